/*
 * Reports an I/O failure from page extraction. It closes the progress dialog, then shows a
 * password message for iText's BadPasswordException and the exception text for any other
 * IOException. It clears the image picker flag last.
 */
package com.tallator.viewdocuments.convert.compressdocuments.mergefiles.ui.bottom_nav_fragments

import android.content.Context

import com.itextpdf.text.exceptions.BadPasswordException
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.R
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.ads.OpenApp
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.extensions.showToast

import java.io.IOException

internal class ExtractPagesIoError(
    private val fragment: ScannerFragment,
    private val exception: IOException,
    private val context: Context,
    ) {

    fun execute() {
        fragment.dismissProgressDialog()
        if (exception is BadPasswordException) {
            // The text comes from the passed context but is shown through the fragment's context,
            // so a detached fragment shows nothing.
            fragment.context?.showToast(context.getString(R.string.file_password_protected))
        } else {
            fragment.context?.showToast("Problem with page format " + exception.message)
        }
        OpenApp.imagePickerInProgress = false

    }

}
