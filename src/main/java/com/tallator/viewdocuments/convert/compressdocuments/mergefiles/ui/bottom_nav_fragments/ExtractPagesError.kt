/*
 * Handles a failed page extraction on the calling thread by closing the progress dialog, clearing
 * the shared image picker flag and showing the exception message in a toast.
 */
package com.tallator.viewdocuments.convert.compressdocuments.mergefiles.ui.bottom_nav_fragments

import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.ads.OpenApp
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.extensions.showToast

internal class ExtractPagesError(
    private val fragment: ScannerFragment,
    private val e: Exception,
) {

    fun execute() {
        fragment.dismissProgressDialog()
        OpenApp.imagePickerInProgress = false
        // A detached fragment has a null context, so no toast appears, and a null message is
        // printed as "null".
        fragment.context?.showToast("Pdf file Error: " + e.message)
    }
}
