package com.tallator.viewdocuments.convert.compressdocuments.mergefiles.extensions

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.net.Uri
import android.os.Environment
import android.provider.OpenableColumns
import android.view.View
import androidx.core.content.FileProvider
import com.itextpdf.text.Document
import com.itextpdf.text.Image
import com.itextpdf.text.Rectangle
import com.itextpdf.text.pdf.PdfWriter
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.R
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

val pdfMimeType: String get() = getPdfMimeType()
val docMimeType: String get() = getDocMimeType()
val docxMimeType: String get() = getDocxMimeType()
val PPTMimeType: String get() = getPPTMimeType()
val PPTxMimeType: String get() = getPPTxMimeType()
val xlsMimeType: String get() = getXlsMimeType()
val xlsxMimeType: String get() = getXlsxMimeType()
val txtMimeType: String get() = getTxtMimeType()
val imageMimeType: String get() = getImageMimeType()

/**
 * The icon shown for a file of this type.
 */
fun getDocDrawable(fileType: String): Int = when (fileType) {
    pdfMimeType -> R.drawable.ic_tab_pdf_with_bg
    docMimeType, docxMimeType -> R.drawable.ic_tab_word_with_bg
    xlsMimeType, xlsxMimeType -> R.drawable.ic_tab_excel_with_bg
    PPTMimeType, PPTxMimeType -> R.drawable.ic_tab_ppt_with_bg
    else -> R.drawable.ic_file
}

/**
 * The app's output folders sit in the shared Documents folder (where the converter's downloads
 * go) and are created on first use.
 */
private fun documentsFolderPath(name: String): String {
    val folder = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS), name)
    if (!folder.exists()) folder.mkdirs()
    return folder.absolutePath
}

fun Context.getMergerFolderPath(): String = documentsFolderPath(GlobalConstants.mergerFolder)

fun Context.getCompressedFolderPath(): String = documentsFolderPath(GlobalConstants.compressorFolder)

fun Context.getTextFolderPath(): String = documentsFolderPath(GlobalConstants.TextFolder)

fun Context.getPdfFilesFolderPath(): String = documentsFolderPath(GlobalConstants.PdfFilesFolder)

fun Context.getSignatureFolderPath(): String = documentsFolderPath(GlobalConstants.SignatureFolder)

fun Context.getConvertedFolderPath(): String = documentsFolderPath(GlobalConstants.convertorFolder)

/**
 * Work files live in the app's cache, out of the user's document lists.
 */
fun Context.getTempFolderPath(): String {
    val folder = File(cacheDir, GlobalConstants.tempFolder)
    if (!folder.exists()) folder.mkdirs()
    return folder.absolutePath
}

@JvmName("mergerFolderPathOf")
fun getMergerFolderPath(context: Context): String = context.getMergerFolderPath()

@JvmName("compressedFolderPathOf")
fun getCompressedFolderPath(context: Context): String = context.getCompressedFolderPath()

@JvmName("textFolderPathOf")
fun getTextFolderPath(context: Context): String = context.getTextFolderPath()

@JvmName("pdfFilesFolderPathOf")
fun getPdfFilesFolderPath(context: Context): String = context.getPdfFilesFolderPath()

@JvmName("signatureFolderPathOf")
fun getSignatureFolderPath(context: Context): String = context.getSignatureFolderPath()

@JvmName("convertedFolderPathOf")
fun getConvertedFolderPath(context: Context): String = context.getConvertedFolderPath()

@JvmName("tempFolderPathOf")
fun getTempFolderPath(context: Context): String = context.getTempFolderPath()

/**
 * A content Uri for the file through the app's FileProvider, or null when the path is outside
 * its roots.
 */
fun Context.getUriPath(filePath: String): Uri? = try {
    FileProvider.getUriForFile(this, "$packageName.provider", File(filePath))
} catch (e: IllegalArgumentException) {
    null
}

@JvmName("uriPathOf")
fun getUriPath(context: Context, filePath: String): Uri? = context.getUriPath(filePath)

/**
 * The display name the provider gives the Uri, else its last path segment.
 */
fun Context.getFileNameByUri(uri: Uri): String {
    if (uri.scheme == "content") {
        try {
            contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use { cursor ->
                if (cursor.moveToFirst()) cursor.getString(0)?.let { return it }
            }
        } catch (e: Exception) {
            showLog("getFileNameByUri: ${e.message}")
        }
    }
    return uri.lastPathSegment?.substringAfterLast('/') ?: ""
}

@JvmName("fileNameByUriOf")
fun getFileNameByUri(context: Context, uri: Uri): String = context.getFileNameByUri(uri)

/**
 * Copies the stream into outputFile, then calls onCopied.
 */
fun copyFiles(inputStream: InputStream, outputFile: File, onCopied: () -> Unit) {
    FileOutputStream(outputFile).use { inputStream.copyTo(it) }
    onCopied()
}

fun Context.getBitmapFromUri(uri: Uri): Bitmap? = try {
    contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) }
} catch (e: Exception) {
    showLog("getBitmapFromUri: ${e.message}")
    null
}

@JvmName("bitmapFromUriOf")
fun getBitmapFromUri(context: Context, uri: Uri): Bitmap? = context.getBitmapFromUri(uri)

fun getBitmapFromPath(path: String): Bitmap? = BitmapFactory.decodeFile(path)

/**
 * Saves the bitmap as a PNG in the temp folder and returns its file:// Uri.
 */
fun Context.getImageUri(bitmap: Bitmap): Uri? = try {
    val file = File(getTempFolderPath(), "image_${System.currentTimeMillis()}.png")
    FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    Uri.fromFile(file)
} catch (e: Exception) {
    showLog("getImageUri: ${e.message}")
    null
}

@JvmName("imageUriOf")
fun getImageUri(context: Context, bitmap: Bitmap): Uri? = context.getImageUri(bitmap)

/**
 * Draws the view into a bitmap of its size, laying it out at screen width first when it has not
 * been laid out.
 */
fun createBitmapFromView(context: Context, view: View, onCreated: (Bitmap) -> Unit) {
    if (view.width == 0 || view.height == 0) {
        val width = context.resources.displayMetrics.widthPixels
        view.measure(
            View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
    }
    val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
    view.draw(Canvas(bitmap))
    onCreated(bitmap)
}

private fun Bitmap.toPdfImage(): Image {
    val bytes = ByteArrayOutputStream()
    compress(Bitmap.CompressFormat.PNG, 100, bytes)
    return Image.getInstance(bytes.toByteArray())
}

/**
 * Writes the bitmap as a one-page PDF of its own size into folderPath.
 */
fun createBitmapToPdf(context: Context, folderPath: String, bitmap: Bitmap): File {
    val file = File(folderPath, "Page_${System.currentTimeMillis()}.pdf")
    val document = Document(Rectangle(bitmap.width.toFloat(), bitmap.height.toFloat()), 0f, 0f, 0f, 0f)
    PdfWriter.getInstance(document, FileOutputStream(file))
    document.open()
    document.add(bitmap.toPdfImage())
    document.close()
    return file
}

/**
 * Builds one PDF page per image, each page the size of its image, named after the folder: in the
 * temp folder for sharing, else in the saved PDF files folder. The result arrives on the main
 * thread as (true, path) or (false, error message).
 */
fun Context.saveImagesAsPdf(
    folder: File,
    imagePaths: ArrayList<String>,
    isTempFile: Boolean,
    onResult: (Boolean, String) -> Unit
) {
    val outputFolder = if (isTempFile) getTempFolderPath() else getPdfFilesFolderPath()
    CoroutineScope(Dispatchers.IO).launch {
        val result = try {
            val output = File(outputFolder, "${folder.name}.pdf")
            val document = Document()
            PdfWriter.getInstance(document, FileOutputStream(output))
            for (path in imagePaths) {
                val image = Image.getInstance(path)
                document.setPageSize(Rectangle(image.width, image.height))
                document.setMargins(0f, 0f, 0f, 0f)
                if (document.isOpen) document.newPage() else document.open()
                image.setAbsolutePosition(0f, 0f)
                document.add(image)
            }
            document.close()
            Pair(true, output.absolutePath)
        } catch (e: Exception) {
            Pair(false, e.message.toString())
        }
        withContext(Dispatchers.Main) { onResult(result.first, result.second) }
    }
}

/**
 * The day a time in milliseconds falls on, as dd-MMM-yyyy.
 */
fun getDate(time: Long): String = time.millisToDate().formatToDMY()
