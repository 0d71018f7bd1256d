package com.tallator.viewdocuments.convert.compressdocuments.mergefiles.app

import android.app.Application

/**
 * Starts loading the app-open ad through the AppClass's OpenApp.
 */
fun Application.loadAppOpen() {
    // Any other Application type does nothing, and so does an AppClass whose appOpen is null.
    if (this is AppClass) {
        appOpen?.fetchAd()
    }
}
