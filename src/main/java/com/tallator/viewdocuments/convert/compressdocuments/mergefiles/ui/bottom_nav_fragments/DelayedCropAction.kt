package com.tallator.viewdocuments.convert.compressdocuments.mergefiles.ui.bottom_nav_fragments

/**
 * The step that runs once the delay after recognition has passed: the cropped image's text is
 * handed to the result screen, or the user is told none was found.
 */
internal class DelayedCropAction(
    private val fragment: ScannerFragment,
    private val text: String,
) : () -> Unit {

    override fun invoke() {
        // Skipped when the scanner screen has gone while the delay ran.
        if (fragment.isAdded) {
            ShowOcrResult(fragment, text).invoke()
        }
    }
}
