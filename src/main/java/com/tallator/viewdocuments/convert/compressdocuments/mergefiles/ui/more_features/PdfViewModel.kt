/*
 * Renders every page of a PDF file into screen-width bitmaps on the IO dispatcher and publishes
 * the outcome as read states through LiveData. extractPagesFromPdf must run first: it posts
 * Loading, stores the whole bitmap list, then posts page 0. showPdfPage later picks pages from
 * that stored list. Errors become Failure states, with password-related ones given a fixed
 * message.
 */
package com.tallator.viewdocuments.convert.compressdocuments.mergefiles.ui.more_features

import android.content.Context
import android.graphics.Bitmap
import android.graphics.pdf.PdfRenderer
import android.os.ParcelFileDescriptor
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.itextpdf.text.exceptions.BadPasswordException
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.R
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.extensions.log
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File

class PdfViewModel : ViewModel() {
    /**
     * Starts as Neutral; the public currentPdf exposes it read-only.
     */
    internal val _currentPdf = MutableLiveData<PdfReadState>(PdfReadState.Neutral)
    val currentPdf: LiveData<PdfReadState> = _currentPdf

    /**
     * Holds every rendered page; showPdfPage reads it through the private read-only view below.
     */
    private val _pdfBitmapList = MutableLiveData<ArrayList<Bitmap>>(arrayListOf())
    private val pdfBitmapList: LiveData<ArrayList<Bitmap>> = _pdfBitmapList

    fun extractPagesFromPdf(context: Context, path: String) {
        viewModelScope.launch(Dispatchers.IO) {
            _currentPdf.postValue(PdfReadState.Loading)
            try {
                val bitmapList = getBitmapListFromPdf(context, File(path))
                // postValue applies later on the main thread, so showPdfPage called straight
                // afterwards can still see the empty list.
                _pdfBitmapList.postValue(bitmapList)
                // When nothing was rendered, no page state is posted, so any Failure posted by the
                // helper stays current.
                if (bitmapList.isNotEmpty()) {
                    _currentPdf.postValue(
                        PdfReadState.PdfPageBitmap(
                            PdfBitmapModel(
                                pageIndex = 0,
                                pageBitmap = bitmapList[0]
                            )
                        )
                    )
                }
            } catch (e: Exception) {
                log(message = "exception: ${e.message}")
                // Case-insensitive match, so messages containing "Password" or "PASSWORD" also
                // count.
                if (e.message?.lowercase()?.contains("password") == true || (e is BadPasswordException)) {
                    _currentPdf.postValue(PdfReadState.Failure(Throwable(message = "File is Password protected!")))
                } else {
                    _currentPdf.postValue(PdfReadState.Failure(e))
                }
            }


        }
    }

    fun showPdfPage(index: Int) {
        // The list is read on the calling thread; if it is null, nothing happens.
        pdfBitmapList.value?.let {
            viewModelScope.launch(Dispatchers.IO) {
                if (it.isNotEmpty()) {
                    // Out-of-range requests are ignored, e.g. index 5 in a 5-page file leaves the
                    // current page shown.
                    if (index < 0 || index >= it.size)
                        return@launch

                    val bitmap = it[index]
                    _currentPdf.postValue(
                        PdfReadState.PdfPageBitmap(
                            PdfBitmapModel(
                                pageIndex = index,
                                pageBitmap = bitmap
                            )
                        )
                    )
                }
            }
        }
    }

    /**
     * Renders pages in order; on an exception it posts a Failure itself and returns the pages
     * finished so far instead of rethrowing.
     */
    private fun getBitmapListFromPdf(context: Context, pdfFile: File): ArrayList<Bitmap> {
        val bitmapList = arrayListOf<Bitmap>()
        // Held out here so that a failure part way closes what it left open.
        var fileDescriptor: ParcelFileDescriptor? = null
        var pdfRenderer: PdfRenderer? = null
        var page: PdfRenderer.Page? = null
        try {
            fileDescriptor =
                ParcelFileDescriptor.open(pdfFile, ParcelFileDescriptor.MODE_READ_ONLY)
            pdfRenderer = PdfRenderer(fileDescriptor)

            // PdfRenderer allows only one open page at a time, so each page is closed before the
            // next opens.
            for (i in 0 until pdfRenderer.pageCount) {
                page = pdfRenderer.openPage(i)

                val displayMetrics = context.resources.displayMetrics
                val width = displayMetrics.widthPixels
                // Screen width, and the height that keeps the page's shape, e.g. an A4 page on a
                // 1080-pixel-wide screen gives 1080x1527.
                val height = width * page.height / page.width

                // ARGB_8888 uses 4 bytes per pixel, so a 1080x1527 page takes about 6.6 MB, and
                // every page is kept at once.
                val bitmap = Bitmap.createBitmap(
                    width,
                    height,
                    Bitmap.Config.ARGB_8888
                )
                // With no clip or transform, the page is scaled to fill the whole bitmap.
                page.render(
                    bitmap,
                    null,
                    null,
                    PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY
                )

                bitmapList.add(bitmap)
                page.close()
                // Cleared so the catch block does not close an already closed page.
                page = null
            }
            pdfRenderer.close()
        } catch (e: Exception) {
            // The page before its renderer; the renderer closes the descriptor too.
            page?.close()
            pdfRenderer?.close()
            fileDescriptor?.close()
            log(message = "exception: ${e.message}")
            // Same password rule as the caller, but the message comes from a string resource.
            if (e.message?.lowercase()?.contains("password") == true || (e is BadPasswordException)) {
                _currentPdf.postValue(
                    PdfReadState.Failure(
                        Throwable(
                            message = context.getString(
                                R.string.file_password_protected
                            )
                        )
                    )
                )
            } else {
                _currentPdf.postValue(PdfReadState.Failure(e))
            }
        }

        return bitmapList
    }


}
