/*
 * Passes a result model's URI, as a one-item list, to copySelectedImages; a null model or URI is
 * ignored.
 */
package com.tallator.viewdocuments.convert.compressdocuments.mergefiles.ui.bottom_nav_fragments

import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.model.CropModel

internal fun ScannerFragment.copyResultModel(model: CropModel?) {
    model ?: return
    val uri = model.uri ?: return
    copySelectedImages(arrayListOf(uri))
}
