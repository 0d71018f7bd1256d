/*
 * Returns document files as FileModel objects by delegating to getAllDocumentFiles, which is
 * inherited from DataReader and built from the Context.
 */
package com.tallator.viewdocuments.convert.compressdocuments.mergefiles.repository

import android.content.Context
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.model.FileModel
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.viewmodel.DataReader

class FileRepository(context: Context) : DataReader(context) {
    fun getAllDocFiles(): List<FileModel> {
        return getAllDocumentFiles()
    }
}
