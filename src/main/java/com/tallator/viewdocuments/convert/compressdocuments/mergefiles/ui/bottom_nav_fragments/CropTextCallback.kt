/*
 * Takes a text string and schedules a DelayedCropAction with the scanner fragment through
 * afterDelay, passing a delay of 1500.
 */
package com.tallator.viewdocuments.convert.compressdocuments.mergefiles.ui.bottom_nav_fragments

import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.extensions.afterDelay

internal class CropTextCallback(private val fragment: ScannerFragment) : (String) -> Unit {
    override fun invoke(text: String) {
        afterDelay(1500L, DelayedCropAction(fragment, text))
    }
}
