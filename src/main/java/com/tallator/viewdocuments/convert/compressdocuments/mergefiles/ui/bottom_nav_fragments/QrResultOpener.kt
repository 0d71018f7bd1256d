/*
 * Handles a boolean answer for a result string, opening the string in an ACTION_VIEW intent from
 * the scanner fragment.
 */
package com.tallator.viewdocuments.convert.compressdocuments.mergefiles.ui.bottom_nav_fragments

import android.content.Intent
import android.net.Uri
import android.webkit.URLUtil

class QrResultOpener(private val strResult: String, private val fragment: ScannerFragment) :
    (Boolean) -> Unit {
    override fun invoke(confirmed: Boolean) {
        // False, or a string URLUtil rejects, does nothing.
        if (confirmed && URLUtil.isValidUrl(strResult)) {
            val uri = Uri.parse(strResult)
            val intent = Intent(Intent.ACTION_VIEW, uri)
            fragment.startActivity(intent)
        }
    }
}
