package com.tallator.viewdocuments.convert.compressdocuments.mergefiles.viewmodel

import android.content.Context
import android.os.Environment
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.extensions.getMimeTypeFromExt
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.extensions.getUriPath
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.model.EnumType
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.model.FileModel
import java.io.File

/**
 * Finds the documents (pdf, doc/docx, xls/xlsx, ppt/pptx, txt) on the device's shared storage by
 * walking it; hidden folders and the apps' private Android folder are skipped. Each file carries
 * its content Uri, which sharing hands on.
 */
open class DataReader(private val context: Context) {
    private val documentExtensions = setOf("pdf", "doc", "docx", "xls", "xlsx", "ppt", "pptx", "txt")

    fun getAllDocumentFiles(): List<FileModel> {
        val root = Environment.getExternalStorageDirectory()
        // This walks the whole shared storage on the calling thread.
        return root.walkTopDown()
            .onEnter { it == root || !(it.name.startsWith(".") || (it.parentFile == root && it.name == "Android")) }
            .filter { it.isFile && it.extension.lowercase() in documentExtensions }
            .map { it.toFileModel() }
            .toList()
    }

    private fun File.toFileModel() =
        FileModel(name, absolutePath, lastModified(), length(), getMimeTypeFromExt(name), context.getUriPath(absolutePath)).also {
            it.type = EnumType.File
        }
}
