/*
 * Presents recognised text as a no-argument callback. After it closes the progress dialog, it
 * opens the OCR screen with the text under the "OcrResult" extra, or shows a toast when the text
 * is empty.
 */
package com.tallator.viewdocuments.convert.compressdocuments.mergefiles.ui.bottom_nav_fragments

import android.content.Intent

import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.extensions.showToast
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.ui.OCRActivity

internal class ShowOcrResult(
    private val fragment: ScannerFragment,
    private val text: String,
) : () -> Unit {

    override fun invoke() {
        fragment.dismissProgressDialog()
        if (text.isNotEmpty()) {
            // A detached fragment has a null context, so neither the screen nor the toast appears.
            fragment.context?.let {
                Intent(
                    it,
                    OCRActivity::class.java
                ).apply {
                    putExtra(
                        "OcrResult",
                        text
                    )
                }.also {
                    fragment.startActivity(it)
                }
            }
        } else {
            fragment.context?.showToast("No Text Found")
        }
    }
}
