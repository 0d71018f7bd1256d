package com.tallator.viewdocuments.convert.compressdocuments.mergefiles.ads

import android.app.Activity
import android.content.Context
import android.os.SystemClock
import android.view.View
import android.widget.FrameLayout
import com.google.android.gms.ads.nativead.NativeAd
import com.seldarix.adsmodule.isAlreadyPurchased
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.extensions.GlobalConstants

/**
 * Renamed for the JVM: it and the extension below both compile to isAlreadyPurchased(Context).
 */
@JvmName("isAlreadyPurchasedFor")
fun isAlreadyPurchased(context: Context?): Boolean = context?.isAlreadyPurchased == true

fun Context.isAlreadyPurchased(): Boolean = isAlreadyPurchased

@JvmName("isInternetAvailableFor")
fun isInternetAvailable(context: Context?): Boolean = Ads.isNetworkAvailable(context)

fun Context.isInternetAvailable(): Boolean = Ads.isNetworkAvailable(this)

/**
 * Keeps a loaded ad as the app-wide native ad that later screens may reuse.
 */
fun setAppNativeAd(ad: NativeAd) {
    nativeAd = ad
}

@JvmName("loadNativeAdFor")
fun loadNativeAd(activity: Activity, adId: String, onLoaded: (NativeAd) -> Unit) {
    activity.getNativeAd(adId, onLoaded)
}

fun Activity.loadNativeAd(adId: String, onLoaded: (NativeAd) -> Unit) {
    getNativeAd(adId, onLoaded)
}

/**
 * Shows a native ad in adFrame: the given one when there is one, else a newly loaded one. When the
 * switch is off, the user purchased, the device is offline or no ad loads, adContainer is hidden
 * and onAdFailed runs.
 */
fun loadNativeAd(
    activity: Activity,
    adContainer: View,
    adFrame: FrameLayout,
    layout: Int,
    adID: String,
    adToggle: Int,
    nativeAd: NativeAd?,
    onNativeAdRefresh: (NativeAd) -> Unit,
    onAdFailed: () -> Unit
) {
    // Only adToggle 1 requests an ad; any other value, a purchase or no network hides the
    // container before any request.
    if (adToggle != 1 || isAlreadyPurchased(activity) || !isInternetAvailable(activity)) {
        adContainer.visibility = View.GONE
        onAdFailed()
        return
    }
    // A passed-in ad is shown as it is; onNativeAdRefresh runs only for a newly loaded one.
    if (nativeAd != null) {
        adContainer.visibility = View.VISIBLE
        activity.setAdView(adFrame, layout, nativeAd)
        return
    }
    activity.getNativeAd(adID, { ad ->
        adContainer.visibility = View.VISIBLE
        activity.setAdView(adFrame, layout, ad)
        onNativeAdRefresh(ad)
    }, onFailed = {
        adContainer.visibility = View.GONE
        onAdFailed()
    })
}

@JvmName("showInterstitialOn")
fun showInterstitial(activity: Activity, context: Activity) {
    context.showInterstitial(activity)
}

/**
 * Shows the preloaded interstitial, if one is held, over activity.
 */
fun Activity.showInterstitial(activity: Activity) {
    // The purchase check uses this; activity is the one the ad is shown over.
    if (isAlreadyPurchased(this)) return
    PreloadInterstitialAd.showPreloadedInterstitial(activity)
}

/**
 * Tab switches show the preloaded interstitial at most once every 30 seconds.
 */
fun showNavigationInterstitial(activity: Activity, context: Activity) {
    val now = SystemClock.elapsedRealtime()
    // 0 means no navigation ad yet, so the first switch always tries one. The time is stored
    // before showing, so the 30 s wait starts even when no ad is held.
    if (GlobalConstants.lastNavigationAdTime != 0L && now - GlobalConstants.lastNavigationAdTime < 30000L) return
    GlobalConstants.lastNavigationAdTime = now
    context.showInterstitial(activity)
}
