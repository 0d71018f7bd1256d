/*
 * Loads a picked image and opens the crop screen on it. The path is first resolved to a URI and
 * then decoded into a bitmap. The bitmap is stored in a shared global field before the crop
 * activity is launched on the main thread. A failure at either step clears the image picker flag
 * and opens nothing.
 */
package com.tallator.viewdocuments.convert.compressdocuments.mergefiles.ui.bottom_nav_fragments

import android.content.Context

import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.ads.OpenApp
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.extensions.getBitmapFromUri
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.extensions.getUriPath
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.extensions.GlobalConstants

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class LoadCropBitmap(
    private val context: Context,
    private val filePath: String,
    private val fragment: ScannerFragment,
) {

    suspend fun execute() {
        // An unresolvable path clears the image picker flag and returns early.
        val uriPath = getUriPath(
            context,
            filePath
        )
            ?: run { OpenApp.imagePickerInProgress = false; return }
        val bitmap = getBitmapFromUri(
            context,
            uriPath
        )
        bitmap?.let {
            // This assignment happens before the launch, so the global bitmap is already set when
            // the crop activity is started.
            GlobalConstants.original = it
            withContext(Dispatchers.Main) {
                OpenCropActivity(
                    fragment, context
                ).execute()
            }
        } ?: run {
            OpenApp.imagePickerInProgress = false
        }
    }

}
