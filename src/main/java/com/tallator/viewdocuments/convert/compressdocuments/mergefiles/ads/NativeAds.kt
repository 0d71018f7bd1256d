/*
 * Loads one native ad through the Google Mobile Ads AdLoader and reports the outcome to a
 * NativeListener; the companion holds a shared instance and fills ad views that show a star
 * rating.
 */
package com.tallator.viewdocuments.convert.compressdocuments.mergefiles.ads

import android.app.Activity
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.R

class NativeAds {
    companion object {
        private val instance = NativeAds()

        fun nativeAds(): NativeAds = instance

        /**
         * Fills adView like populateNativeAdView and shows the star rating too.
         */
        fun nativeViewWithStarAndMedia(nativeAd: NativeAd, adView: NativeAdView) {
            // The star view is registered on adView before populateNativeAdView runs, so it is in
            // place when the view is filled.
            adView.starRatingView = adView.findViewById(R.id.ad_stars)
            adView.context.populateNativeAdView(nativeAd, adView)
        }
    }

    /**
     * Requests one native ad unless the switch is off, the user purchased or the device is
     * offline; those cases are reported through nativeAdValidate.
     */
    fun loadNativeAdOnBoarding(activity: Activity, remoteConfig: Boolean, adsId: String, listener: NativeListener) {
        // All three cases send the same reason text and make no request.
        if (!remoteConfig || isAlreadyPurchased(activity) || !isInternetAvailable(activity)) {
            listener.nativeAdValidate("remote config off, purchased or offline")
            return
        }
        // An ad that arrives after the activity was destroyed or began finishing is destroyed, and
        // the listener then gets no callback.
        AdLoader.Builder(activity, adsId)
            .forNativeAd { ad ->
                if (activity.isDestroyed || activity.isFinishing) ad.destroy()
                else listener.nativeAdLoaded(ad)
            }
            .withAdListener(object : AdListener() {
                override fun onAdFailedToLoad(error: LoadAdError) {
                    listener.nativeAdFailed(error)
                }
            }).build()
            .loadAd(AdRequest.Builder().build())
    }
}
