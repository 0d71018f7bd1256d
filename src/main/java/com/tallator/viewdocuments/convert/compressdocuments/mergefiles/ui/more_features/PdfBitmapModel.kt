/*
 * Pairs a page index with that page's bitmap; both fields are mutable.
 */
package com.tallator.viewdocuments.convert.compressdocuments.mergefiles.ui.more_features

import android.graphics.Bitmap

data class PdfBitmapModel(
    var pageIndex: Int,
    var pageBitmap: Bitmap
)
