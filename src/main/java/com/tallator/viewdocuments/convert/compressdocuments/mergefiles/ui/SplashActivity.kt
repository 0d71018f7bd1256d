package com.tallator.viewdocuments.convert.compressdocuments.mergefiles.ui

import android.content.Context

const val TAG = "SplashActivity"

/**
 * A top-level mutable Context; holding an Activity here would keep it alive.
 */
var appcontext: Context? = null
