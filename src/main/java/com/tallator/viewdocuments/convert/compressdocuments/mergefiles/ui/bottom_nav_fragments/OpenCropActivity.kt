/*
 * Launches the crop activity through the fragment's result launcher, so its outcome returns to
 * that launcher's callback.
 */
package com.tallator.viewdocuments.convert.compressdocuments.mergefiles.ui.bottom_nav_fragments

import android.content.Context
import android.content.Intent

import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.ads.OpenApp
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.ui.CropDocumentActivity

internal class OpenCropActivity(
    private val fragment: ScannerFragment,
    private val context: Context,
) {

    fun execute() {
        try {
            fragment.requestCropImage.launch(
                Intent(
                    context,
                    CropDocumentActivity::class.java
                )
            )
        } catch (_: Exception) {
        }
        // Any launch failure is swallowed, and the picker flag is cleared whether or not the
        // launch succeeded.
        OpenApp.imagePickerInProgress = false
    }
}
