package com.tallator.viewdocuments.convert.compressdocuments.mergefiles.app

import android.app.Application

/**
 * The AppClass branch is empty, so this call currently has no effect.
 */
fun Application.loadAppOpen() {
    if (this is AppClass) {
    }
}
