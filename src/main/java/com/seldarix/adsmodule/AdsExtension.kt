/*
 * Small Android helpers: they toggle view visibility, convert dp to pixels, check for an active
 * network, read the purchase flag and show toasts. The toast helpers share the top-level toastObj,
 * so a new toast or clearToast cancels the one shown before it.
 */
package com.seldarix.adsmodule

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.view.View
import android.widget.Toast
import com.evtavo.office.ads.Preferences

/**
 * Last toast made by displayToast; it stays null until the first toast, so the cancel calls skip
 * it until then.
 */
var toastObj: Toast? = null
val Context.isAlreadyPurchased: Boolean get() = Preferences.getPrefsInstance().isPurchased

fun View.setVisible() {
    this.visibility = View.VISIBLE
}

fun View.setGone() {
    this.visibility = View.GONE
}

/* convert dps to pixels */
fun dpToPixels(context: Context, dp: Int): Int {
    // Scales by screen density and rounds to the nearest pixel, e.g. 10 dp at density 2.75 gives
    // 27.5, which becomes 28.
    return Math.round(dp * context.resources.displayMetrics.density)
}


val Context.isNetworkAvailable: Boolean
    get() {
        val connectivityManager: ConnectivityManager =
            this.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Above Q, this is true only when the active network reports a cellular, Wi-Fi or ethernet
        // transport. From Q down, it uses the older activeNetworkInfo connected state.
        return if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
            val capabilities =
                connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
            if (capabilities != null) {
                when {
                    capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> {
                        true
                    }
                    capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> {
                        true
                    }
                    capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> {
                        true
                    }
                    else -> false
                }
            } else false
        } else {
            val activeNetworkInfo = connectivityManager.activeNetworkInfo
            if (activeNetworkInfo != null) {
                activeNetworkInfo.isConnected
            } else false
        }
    }


fun Context.displayToast(msg: String) {
    // Cancelling before replacing keeps at most one toast from this helper on screen.
    toastObj?.cancel()
    toastObj = Toast.makeText(this, msg, Toast.LENGTH_SHORT)
    toastObj?.show()
}

fun clearToast() {
    toastObj?.cancel()
}

fun String.showLog() {
}
