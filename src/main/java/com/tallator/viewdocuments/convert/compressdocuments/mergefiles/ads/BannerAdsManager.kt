/*
 * Loads AdMob banners into FrameLayout containers and keeps the last banner view and container so
 * they can be cleared or shown again. loadBanner picks the ad size and request from adType, places
 * the banner in the container only once it has loaded, and reports to an optional listener.
 * destroyBanner and againShowBanner act on the frameView and adView saved by the latest loadBanner
 * call. loadBanner1 is a simpler path that shows a fixed or adaptive banner straight away, gated
 * by purchase state, a config value and network access.
 */
package com.tallator.viewdocuments.convert.compressdocuments.mergefiles.ads

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.Log
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.extensions.beGone
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.extensions.beVisible
import com.evtavo.office.ads.isNetworkAvailable

object BannerAdsManager {
    /**
     * Holds only the latest banner, because each loadBanner call overwrites it.
     */
    internal var adView: AdView? = null
    private var frameView: FrameLayout? = null
    internal val TAG = com.evtavo.office.ads.BannerAdsManager::class.java.name
    /**
     * The context must be an AppCompatActivity or the cast throws.
     */
    private fun getAdSize(context: Context, frameLayout: FrameLayout): AdSize {
        val display = (context as AppCompatActivity).windowManager.defaultDisplay
        val outMetrics = DisplayMetrics()
        display.getMetrics(outMetrics)

        val density = outMetrics.density

        // A container not yet laid out reports width 0, so the screen width is used instead; for
        // example 1080 px at density 2.75 gives an adaptive width of 392 dp.
        var adWidthPixels = frameLayout.width.toFloat()
        if (adWidthPixels == 0f) {
            adWidthPixels = outMetrics.widthPixels.toFloat()
        }

        val adWidth = (adWidthPixels / density).toInt()
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, adWidth)
    }

    fun loadBanner(
            context: Activity,
            container: FrameLayout,
            adType: String,
            adPlace: String,
            adUnitId: String,
            listener : BannerAdLoadListener?,
    ) {
        // The callbacks below place this call's own view; adView may hold a newer one by then.
        val banner = AdView(context)
        adView = banner
        adView!!.adUnitId = adUnitId
        frameView = container

        val adRequest: AdRequest
        // Adaptive and collapsible types both use the anchored adaptive size, and any other string
        // gets the fixed BANNER size.
        if (adType == Constant.APP_BANNER_AD) {
            adView!!.setAdSize(getAdSize(context, container))
            adRequest = AdRequest.Builder().build()
        } else if (adType == Constant.APP_COLLAPSABLE_BANNER_AD) {
            adView!!.setAdSize(getAdSize(context, container))

            val extras = Bundle()
            // adPlace is sent as the value of the "collapsible" network extra through the AdMob
            // adapter.
            extras.putString("collapsible", adPlace)
            adRequest = AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter::class.java, extras).build()
        } else {
            adView!!.setAdSize(AdSize.BANNER)
            adRequest = AdRequest.Builder().build()
        }
        Log.d(TAG, "onAdLoaded: banner load request sent")
        adView!!.loadAd(adRequest)
        adView!!.adListener = object : AdListener() {
            // On failure the container is left as it was and only the listener is told.
            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                super.onAdFailedToLoad(loadAdError)
                listener?.onAdLoadFailed()
                Log.d(TAG, "onAdFailedToLoad: code:" + loadAdError.code + " message:" + loadAdError.message)
                Log.d("error____", "onAdFailedToLoad: code:" + loadAdError.code + " message:" + loadAdError.message)
            }

            override fun onAdLoaded() {
                super.onAdLoaded()
                Log.d("error____", "onAdLoaded: banner loaded")
                // Clearing first removes any earlier banner or placeholder so that only this
                // banner is shown.
                container.removeAllViews()
                container.addView(banner)
                container.invalidate()
                listener?.onAdLoad(banner)
            }
        }
    }

    /**
     * Empties the saved container but keeps adView, so againShowBanner can put it back.
     */
    fun destroyBanner() {

        if (frameView != null && frameView != null) {
            frameView!!.removeAllViews()
        }
    }

    /**
     * Moves the last banner back into the last container, which is emptied first.
     */
    fun againShowBanner() {

        if (frameView != null && adView != null) {
            if (frameView != null) {

                frameView!!.removeAllViews()
            }
            if (frameView != null) {
                frameView!!.addView(adView)
            }
        }
    }

    /**
     * Unlike loadBanner, the banner view is added at once with no listener, so the container shows
     * it before it has loaded.
     */
    fun Context.loadBanner1(id: String,
                            container: FrameLayout,configValue : Int,
                            fixedHeight: Boolean = true) {
        // When isAlreadyPurchased() returns true the container is hidden and nothing is requested.
        if (isAlreadyPurchased()) {
            container.beGone()
        }else{
            // Only a configValue of 1 turns this banner on; any other value hides the container.
            if (configValue == 1) {
                if (isNetworkAvailable()) {
                    container.beVisible()
                    val adRequest = AdRequest.Builder().build()
                    val adView = AdView(this)
                    adView.adUnitId = id
                    // With the default fixedHeight of true this is the standard 50 dp banner.
                    adView.setAdSize(getBannerAdSize(fixedHeight))
                    adView.loadAd(adRequest)
                    container.addView(adView)
                } else {
                    container.beGone()
                }
            } else {
                container.beGone()
            }
        }

    }

}

/**
 * The member extension loadBanner1 can only be called inside BannerAdsManager's scope, so this
 * top-level function opens that scope with `with` for any caller.
 */
fun Context.loadBanner(id: String, container: FrameLayout, configValue: Int, fixedHeight: Boolean = true) {
    with(BannerAdsManager) { loadBanner1(id, container, configValue, fixedHeight) }
}
