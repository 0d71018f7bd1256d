/*
 * Turns every page of a PDF file into a saved image, then hands the outcome to one of three
 * handlers on the main thread. An iText reader supplies the page count. Each page is rendered to a
 * bitmap, saved through the fragment and appended to the caller's list. A non-empty list goes to
 * the success handler, and an empty list or a general failure goes to the error handler. An
 * IOException goes to the I/O handler, which treats password failures apart.
 */
package com.tallator.viewdocuments.convert.compressdocuments.mergefiles.ui.bottom_nav_fragments

import android.content.Context

import com.itextpdf.text.pdf.PdfReader
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.extensions.getBitmapFromPdf
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.model.FileModel

import java.io.File
import java.io.IOException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class ExtractPagesFromPdfJob(
    private val file: File,
    private val context: Context,
    private val fileList: ArrayList<FileModel>,
    private val fragment: ScannerFragment,
) {

    suspend fun execute() {
        try {
            val reader = PdfReader(file.absolutePath)
            val pageCount = reader.numberOfPages
            // Closed once the count is read, so a failure in the loop below can't leave it open.
            reader.close()
            // Pages are indexed from zero. A null bitmap or a null save result skips that page
            // without notice, so a 10-page file can yield fewer than 10 entries.
            for (i in 0 until pageCount) {
                val pageBitmap = context.getBitmapFromPdf(file, i)
                pageBitmap?.let {
                    fragment.saveBitmap(
                        context,
                        it
                    )?.let { page -> fileList.add(page) }
                }
            }
            // When no page was saved, the error handler closes the progress dialog and clears the
            // picker flag.
            if (fileList.isNotEmpty()) {
                // The check runs on the list that was passed in, so entries it held before this
                // call also count as success.
                withContext(Dispatchers.Main) {
                    ExtractPagesSuccess(
                        fragment, context, fileList
                    ).execute()
                }
            } else {
                withContext(Dispatchers.Main) {
                    ExtractPagesError(
                        fragment, Exception("no page could be read")
                    ).execute()
                }
            }
        } catch (e: IOException) {
            // This branch comes before the general Exception branch, so an IOException such as a
            // password failure reaches the I/O handler rather than the plain error handler.
            withContext(Dispatchers.Main) {
                ExtractPagesIoError(
                    fragment, e, context
                ).execute()
            }
        } catch (e: Exception) {
            withContext(Dispatchers.Main) {
                ExtractPagesError(
                    fragment, e
                ).execute()
            }
        }
    }
}
