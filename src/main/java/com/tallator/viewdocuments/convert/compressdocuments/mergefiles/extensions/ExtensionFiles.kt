/*
 * Lists a folder's files as FileModel entries, maps file names and MIME types to each other, and
 * offers small helpers for sizes, dates, names, renaming, media scanning and drawing a PDF page
 * into a bitmap. getAllFilesFrom passes each file name through getMimeTypeFromExt, which picks one
 * of the per-type MIME helpers. getExtensionFromType compares a type against those same helpers to
 * go the other way. None of the functions keep state between calls.
 */
package com.tallator.viewdocuments.convert.compressdocuments.mergefiles.extensions

import android.content.Context
import android.graphics.Bitmap
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.text.format.Formatter
import android.util.Log
import android.webkit.MimeTypeMap
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.model.EnumType
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.model.FileModel
import com.shockwave.pdfium.PdfiumCore
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * mkdir creates only the last folder level, so a missing parent leaves the folder absent and the
 * list empty. Each entry's path is the given path, a slash and the name, so a path ending in "/"
 * gives a doubled slash. Any exception is printed, and the entries gathered so far are returned.
 */
fun getAllFilesFrom(path: String): ArrayList<FileModel> {
    val directoryFilesList = ArrayList<FileModel>()
    val directoryFile = File(path)
    Log.e("files______", "getAllFilesFrom: file Full path ===> $directoryFile")
    try {
        if (directoryFile.exists().not()) {
            directoryFile.mkdir()
        }
        if (directoryFile.isDirectory) {
            val fileArray = File(path).listFiles()
            // listFiles gives null when the folder can't be read, which is handled the same as an
            // empty folder.
            if (fileArray != null) {
                for (aFile in fileArray) {
                    directoryFilesList.add(
                        FileModel(
                            aFile.name,
                            path + "/" + aFile.name,
                            aFile.lastModified(),
                            aFile.length(),
                            getMimeTypeFromExt(aFile.name)
                        ).also {
                            // Every entry starts unselected and typed as a file, subfolders
                            // included.
                            it.isSelected = false
                            it.type = EnumType.File
                        }
                    )
                }
            }
        } else {
            Log.e("files______", "getAllFilesFrom: else condition ")
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
    showLog("getAllFiles: ${directoryFilesList.size}")
    return directoryFilesList
}

/* mime type by file extension, anything unknown is treated as pdf */
internal fun getMimeTypeFromExt(name: String): String {
    // Suffix checks ignore case, so "B.TXT" is a text file.
    val lowerName = name.lowercase()
    // Branches are tried in order; "a.docx" does not end in ".doc", so it reaches the docx branch.
    return when {
        lowerName.endsWith(".txt") -> getTxtMimeType()
        lowerName.endsWith(".doc") -> getDocMimeType()
        lowerName.endsWith(".docx") -> getDocxMimeType()
        lowerName.endsWith(".xls") -> getXlsMimeType()
        lowerName.endsWith(".xlsx") -> getXlsxMimeType()
        lowerName.endsWith(".ppt") -> getPPTMimeType()
        lowerName.endsWith(".pptx") -> getPPTxMimeType()
        else -> getPdfMimeType()
    }
}

fun getPdfMimeType(): String {
    // The string template turns the lookup result into a String; each helper below does the same
    // for its own extension.
    return "${MimeTypeMap.getSingleton().getMimeTypeFromExtension("pdf")}"
}

fun getDocMimeType(): String {
    return "${MimeTypeMap.getSingleton().getMimeTypeFromExtension("doc")}"
}

fun getDocxMimeType(): String {
    return "${MimeTypeMap.getSingleton().getMimeTypeFromExtension("docx")}"
}

fun getPPTMimeType(): String {
    return "${MimeTypeMap.getSingleton().getMimeTypeFromExtension("ppt")}"
}

fun getPPTxMimeType(): String {
    return "${MimeTypeMap.getSingleton().getMimeTypeFromExtension("pptx")}"
}

fun getXlsMimeType(): String {
    return "${MimeTypeMap.getSingleton().getMimeTypeFromExtension("xls")}"
}

fun getXlsxMimeType(): String {
    return "${MimeTypeMap.getSingleton().getMimeTypeFromExtension("xlsx")}"
}

fun getTxtMimeType(): String {
    return "${MimeTypeMap.getSingleton().getMimeTypeFromExtension("txt")}"
}

fun getImageMimeType(): String {
    return "${MimeTypeMap.getSingleton().getMimeTypeFromExtension("png")}"
}

/**
 * Compares against the same helpers, so it reverses getMimeTypeFromExt for the eight listed types;
 * any other type gives "pdf".
 */
fun getExtensionFromType(fileType: String): String {
    return when (fileType) {
        getPdfMimeType() -> "pdf"
        getDocMimeType() -> "doc"
        getDocxMimeType() -> "docx"
        getPPTMimeType() -> "ppt"
        getPPTxMimeType() -> "pptx"
        getXlsMimeType() -> "xls"
        getXlsxMimeType() -> "xlsx"
        getTxtMimeType() -> "txt"
        else -> "pdf"
    }
}

/* to get mime type of any file from its uri*/
fun Context.getMimeTypeFromUri(uri: Uri): String =
    "${this.contentResolver.getType(uri)}"

fun Context.sizeFormatter(size: Long): String =
    Formatter.formatShortFileSize(this, size)

/* Tells whether the size of file is at most 30MB*/
fun isFileSizeOk(filePath: String): Boolean {
    // 3e7 is 30,000,000 bytes; the Long length is compared with this Double, so a file of exactly
    // 30,000,000 bytes passes.
    val maxFileSize = 3e7
    val file = File(filePath)
    return (file.length() <= maxFileSize)
}

/* For changing time from millis to date format*/
fun Long.millisToDate(): Date {
    val result = Calendar.getInstance()
    result.timeInMillis = this
    return result.time
}

/* to format date as dd-MMM-yyyy*/
fun Date.formatToDMY(): String {
    // Locale.ENGLISH keeps month names such as "Mar" in English whatever the device language,
    // while the default time zone still decides the day shown.
    val sdf = SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH)
    return sdf.format(this)
}

//To get file name without its extension
fun String.getFileNameWithoutExtension(): String {
    var newFileName = this
    // Cuts at the last dot: "report.final.pdf" gives "report.final", a name with no dot comes back
    // unchanged, and "name." also comes back whole through the else branch.
    if (this.contains(".")) {
        if (this.lastIndexOf(".") + 1 < this.length) {
            val fileExt =
                this.substring(this.lastIndexOf(".") + 1, this.length)
            newFileName = this.substring(0, this.length - fileExt.length - 1)
        } else {
            newFileName = this.substring(0, this.length)
        }
    }
    return newFileName
}

/* To remove file name from path */
fun String.getFilePathWithoutFileName(): String {
    // The string must contain a "/", otherwise substring gets -1 and throws; "/a/b/c.pdf" gives
    // "/a/b".
    return this.substring(0, this.lastIndexOf("/"))
}

fun File.renameFile(newName: String): File {
    // oldFile is the same path as this file. The new name resolves in the same folder and never
    // overwrites an existing file, and the target is returned whether or not the rename happened,
    // so callers must check that it exists.
    val oldFile = File(parentFile, name)
    val newFile = File(parentFile, newName)

    if (!newFile.exists()) {
        if (oldFile.renameTo(newFile)) {
            Log.d("TAG", "File save successful")
        } else {
            Log.d("TAG", "Rename failed")
        }
    } else {
        Log.d("TAG", "file name already exist")
    }
    return newFile
}

fun File.renameFileTo(to: File): Boolean {
    // A missing source returns false without trying the rename.
    return if (exists()) {
        this.renameTo(to)
    } else false
}

/* to scan a media file*/
fun Context.scanMediaFile(file: File) {
    // Passing null MIME types and a null callback lets the scanner work out the type and report
    // nothing back.
    MediaScannerConnection.scanFile(this, arrayOf(file.toString()), null, null)
}

/**
 * Returns null when the file can't be opened or opening or rendering throws IOException; the page
 * is rendered at its size in points, one pixel per point.
 */
fun Context.getBitmapFromPdf(file: File, pageNo: Int): Bitmap? {
    var bitmap: Bitmap? = null
    var fileDescriptor: ParcelFileDescriptor? = null
    try {
        // Only IOException is caught; any other exception from Pdfium reaches the caller.
        val core = PdfiumCore(this)
        // A file that openFile can't open gives no bitmap.
        fileDescriptor = openFile(file) ?: return null
        val pdfDocument = core.newDocument(fileDescriptor)
        // The page is opened before its size is read and before it is rendered.
        core.openPage(pdfDocument, pageNo)

        val width = core.getPageWidthPoint(pdfDocument, pageNo)
        val height = core.getPageHeightPoint(pdfDocument, pageNo)
        // RGB_565 has no alpha channel, so transparent areas are not kept.
        bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565)

        core.renderPageBitmap(pdfDocument, bitmap, pageNo, 0, 0, width, height)
        core.closeDocument(pdfDocument)
    } catch (e: IOException) {
        // A document that fails to open leaves its descriptor open.
        fileDescriptor?.close()
        e.printStackTrace()
    }
    return bitmap
}

private fun openFile(pdfFile: File): ParcelFileDescriptor? {
    var pfd: ParcelFileDescriptor?
    try {
        // Read-only access is enough for rendering; a missing file is printed and turned into
        // null.
        pfd = ParcelFileDescriptor.open(pdfFile, ParcelFileDescriptor.MODE_READ_ONLY)
    } catch (fnfe: FileNotFoundException) {
        fnfe.printStackTrace()
        pfd = null
    }
    return pfd
}
