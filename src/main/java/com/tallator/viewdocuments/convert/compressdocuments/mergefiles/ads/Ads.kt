/*
 * Starts the Mobile Ads SDK at most once and offers helpers for native ads and connectivity
 * checks. appAdsInit records the object in appAds on its first call, so later calls skip the setup
 * and just return the same object.
 */
package com.tallator.viewdocuments.convert.compressdocuments.mergefiles.ads

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.util.Log
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration

object Ads {
 private var  appAds: Ads? = null

    fun appAdsInit(activity: Activity) : Ads {
        // appAds stays non-null after the first call, so initialization with test device ids runs
        // once per process.
        if (appAds == null) {
            appAds=this
            initializeMobileAds(activity)
            Log.d("adsInit", "   AdsClass")
        }
        return appAds!!
    }

    private fun initializeMobileAds(activity: Activity) {
        try {
            // Passes the application context rather than the activity, and ignores the completion
            // callback.
            MobileAds.initialize(activity.applicationContext) {}
            MobileAds.setRequestConfiguration(  RequestConfiguration.Builder().setTestDeviceIds(
                listOf(
                    "1F85A8189EAC809173ABDFFD0476AAB0",
                    "768536172E25769793FBDAC13DF72AB0",
                    "F825A22300B1331731B3579287A1668E",
                    "F825A22300B1331731B3579287A1668E"
                )
            ).build())
        } catch (e: Exception) {
            // A failure during setup is only printed, and appAds is still set, so initialization
            // is not retried.
            e.printStackTrace()
        }
    }
    fun nativeAds() : NativeAds {
        return NativeAds.nativeAds()
    }

    /**
     * A null context counts as offline.
     */
    fun isNetworkAvailable(context: Context?): Boolean {
        if (context == null) return false

        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        // From Android Q the active network's capabilities are checked, and only cellular, Wi-Fi
        // or Ethernet transports count as connected.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val activeNetwork = connectivityManager.activeNetwork ?: return false
            val networkCapabilities = connectivityManager.getNetworkCapabilities(activeNetwork) ?: return false

            return when {
                networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> true
                networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> true
                networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> true
                else -> false
            }
        } else {
            // Older versions rely on the active NetworkInfo, and no active network gives false.
            return connectivityManager.activeNetworkInfo?.isConnected == true
        }
    }
}
