/*
 * Finishes a successful extraction by dismissing the progress dialog and passing the saved pages
 * to the fragment, which creates a folder and opens the content screen. It clears the shared image
 * picker flag afterwards.
 */
package com.tallator.viewdocuments.convert.compressdocuments.mergefiles.ui.bottom_nav_fragments

import android.content.Context

import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.ads.OpenApp
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.model.FileModel

internal class ExtractPagesSuccess(
    private val fragment: ScannerFragment,
    private val context: Context,
    private val fileList: ArrayList<FileModel>,
) {

    fun execute() {
        fragment.dismissProgressDialog()
        fragment.createFolderAndSendToContentActivity(
            context,
            fileList
        )
        OpenApp.imagePickerInProgress = false
    }
}
