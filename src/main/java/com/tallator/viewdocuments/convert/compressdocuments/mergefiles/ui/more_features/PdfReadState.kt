/*
 * States for reading a PDF: idle, loading, failed with an optional error, or one page's bitmap
 * delivered.
 */
package com.tallator.viewdocuments.convert.compressdocuments.mergefiles.ui.more_features

sealed class PdfReadState {
    object Neutral : PdfReadState()
    object Loading : PdfReadState()
    class Failure(val error: Throwable?) : PdfReadState()
    class PdfPageBitmap(val model: PdfBitmapModel) : PdfReadState()
}
