/*
 * Navigates the scanner fragment up one level in its navigation graph.
 */
package com.tallator.viewdocuments.convert.compressdocuments.mergefiles.ui.bottom_nav_fragments

import androidx.navigation.fragment.findNavController

internal fun ScannerFragment.navigateUpAfterPermission() {
    findNavController().navigateUp()
}
