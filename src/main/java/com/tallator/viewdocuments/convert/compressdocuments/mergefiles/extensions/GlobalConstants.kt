/*
 * Gathers app-wide values: string keys, folder names, a few integer codes and a privacy policy
 * address as constants, plus mutable fields that any code can read or change for as long as the
 * process lives.
 */
package com.tallator.viewdocuments.convert.compressdocuments.mergefiles.extensions

import android.graphics.Bitmap
import android.graphics.drawable.Drawable

object GlobalConstants {
    const val SignatureFolder = "SignaturePdf"
    const val UriSignaturePath = "UriSignaturePath"
    const val ReaderOutLoud = "readOutLoud"

    const val FilterImageUri = "FilterImageUri"

    /**
     * These three codes and the two below are all different, and 3 to 5 are not used in this
     * object.
     */
    const val Ads = 0
    const val DocFile = 1
    const val PdfMerge = 2

    const val AddNewItem = 6
    const val Header = 7
    const val FileAlreadyExist = "FileAlreadyExist"
    const val ThemeDark = "ThemeDark"

    const val FileName = "FileName"
    const val FilePath = "FilePath"
    const val FileUri = "FileUri"
    const val FileModel = "FileModel"
    const val FileGrpModel = "FileGrpModel"
    const val OcrResult = "OcrResult"
    const val PrivatePolicyUrl = "http://policy.example/privacy-policy.html"
    const val RateUs = "RateUs"

    const val FilesFolder = "Files"


    const val PdfFilesFolder = "PdfFilesFolder"

    const val ModuleType = "ModuleType"
    /**
     * A fixed MIME string, unlike the lookups in ExtensionFiles.kt.
     */
    const val txtMimeTypeNew = "text/plain"

    const val CropperModel = "CropperModel"
    /**
     * The leading dot marks the folder as hidden in most file listings.
     */
    const val tempFolder = ".temp"


    const val FileURL = "FileURL"
    const val ConvertTo = "ConvertTo"
    const val FileExtension = "FileExtension"
    const val mergerFolder = "PdfMerger"

    const val compressorFolder = "PdfCompressor"

    const val TextFolder = "Text"
    const val convertorFolder = "PdfConvertor"


    /**
     * The var fields below are shared state with no locking, held only in memory, so they go back
     * to these initial values when the process restarts.
     */
    var navigationAdCounter: Int = 0
    var tabAd2Counter: Int = 0
    var savedPdfCounter: Int = 0
    var isFromSplash = false
    var signatureDrawable: Drawable? = null
    /**
     * The bitmaps and the drawable stay referenced here until something sets them back to null.
     */
    var resultedBitmap: Bitmap? = null
    var original: Bitmap? = null
    var comesFromMultipleImages = false
    var comesFromExitDialog = false
    var lastNavigationAdTime: Long = 0L
    const val isFile = "isFile"
    /**
     * fileModel holds the same value as FileModel above, so a value stored under one key is read
     * back under the other.
     */
    const val fileModel = "FileModel"
}
