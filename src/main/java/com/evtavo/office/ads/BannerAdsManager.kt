package com.evtavo.office.ads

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
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.ads.BannerAdLoadListener

object BannerAdsManager {
    private val TAG = BannerAdsManager::class.java.name
    private var adView: AdView? = null
    private var frameView: FrameLayout? = null

    /**
     * Requires an AppCompatActivity context; any other Context makes the cast throw
     * ClassCastException.
     */
    private fun getAdSize(context: Context, adContainer: FrameLayout): AdSize {
        val defaultDisplay = (context as AppCompatActivity).windowManager.defaultDisplay
        val outMetrics = DisplayMetrics()
        defaultDisplay.getMetrics(outMetrics)
        val density = outMetrics.density
        var adWidthPixels = adContainer.width.toFloat()
        // A container that has not been laid out yet reports width 0, so the full screen width is
        // used instead.
        if (adWidthPixels == 0f) {
            adWidthPixels = outMetrics.widthPixels.toFloat()
        }
        // The adaptive size is asked for in dp, e.g. 1080 px at density 2.75 gives 392 dp.
        val adWidth = (adWidthPixels / density).toInt()
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, adWidth)
    }

    fun loadBanner(
        context: Activity,
        container: FrameLayout,
        adType: String,
        adPlace: String,
        adUnitId: String,
        listener: BannerAdLoadListener? = null
    ) {
        // Each call replaces the single shared AdView and container, so only the latest banner is
        // kept for againShowBanner; the callbacks below place this call's own view.
        val banner = AdView(context)
        adView = banner
        adView!!.adUnitId = adUnitId
        frameView = container
        val adRequest = when (adType) {
            "adaptive_banner" -> {
                val adSize = getAdSize(context, container)
                adView!!.setAdSize(adSize)
                val adRequestBuilder = AdRequest.Builder()


                adRequestBuilder.build()

            }

            "collapsible_banner" -> {
                val adSize = getAdSize(context, container)
                adView!!.setAdSize(adSize)
                val adRequestBuilder = AdRequest.Builder()
                val extras = Bundle()
                // The collapsible extra carries adPlace as its value, so adPlace decides where the
                // banner collapses from.
                extras.putString("collapsible", adPlace)
                adRequestBuilder.addNetworkExtrasBundle(AdMobAdapter::class.java, extras)
                adRequestBuilder.build()

            }

            else -> {
                val adSize: AdSize = AdSize.BANNER
                adView!!.setAdSize(adSize)
                val adRequestBuilder = AdRequest.Builder()

                adRequestBuilder.build()

            }
        }
        Log.d(TAG, "onAdLoaded: banner load request sent")
        // The listener is attached after loadAd; the load is asynchronous, so callbacks arriving
        // on the main thread still see it.
        adView!!.loadAd(adRequest)
        adView!!.adListener = object : AdListener() {
            override fun onAdFailedToLoad(adError: LoadAdError) {
                super.onAdFailedToLoad(adError)
                listener?.onAdLoadFailed()
                Log.d(TAG, "onAdFailedToLoad: code:"+adError.code+" message:"+adError.message)
                Log.d("error____", "onAdFailedToLoad: code:"+adError.code+" message:"+adError.message)
            }

            override fun onAdLoaded() {
                super.onAdLoaded()
               Log.d("error____", "onAdLoaded: banner loaded")
                // The container is only cleared once an ad has loaded, so a failed load leaves its
                // current content in place.
                container.removeAllViews()
                container.addView(banner)
                container.invalidate()
                listener?.onAdLoad(banner)
            }
        }
    }

    /**
     * Only detaches the banner from the container; the AdView itself is kept so againShowBanner
     * can attach it again.
     */
    fun destroyBanner() {
        frameView?.removeAllViews()
    }

    fun againShowBanner() {
        // Does nothing until loadBanner has run at least once.
        if (frameView != null && adView != null) {
            frameView?.removeAllViews()
            frameView?.addView(adView)
        }
    }
}
