/*
 * Loads and shows one interstitial ad through a single shared instance. loadInterstitialAd reads
 * the ad unit id from a string resource and requests an ad. On success it keeps the ad and hands
 * it to the caller; on failure it calls onFailedToLoad. showInterstitialAd shows the kept ad with
 * a callback that clears it and calls onDismiss once the ad is dismissed or fails to show. With no
 * ad kept, it calls onDismiss straight away, so a load has to finish before a show can display
 * anything.
 */
package com.tallator.viewdocuments.convert.compressdocuments.mergefiles.ads

import android.app.Activity
import android.content.Context
import android.util.Log
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.R

class SplashSimpleInterstitialAd {
    companion object {
        const val TAG = "SplashInterstitial"

        @Volatile
        private var instance: SplashSimpleInterstitialAd? = null

        fun getInstance(): SplashSimpleInterstitialAd = instance ?: synchronized(this) {
            instance ?: SplashSimpleInterstitialAd().also { instance = it }
        }

    }

    /**
     * Holds the last loaded ad until it is dismissed or fails to show; only this class assigns it,
     * so callers can test it but not replace it.
     */
    var mInterstitialAd: InterstitialAd? =null
        private set


    /**
     * A failed load leaves mInterstitialAd untouched, so an ad loaded earlier can still be shown.
     */
    fun loadInterstitialAd(context: Context, onFailedToLoad: () -> Unit, onAdLoaded: (InterstitialAd) -> Unit) {
        val adUnitId = context.resources.getString(R.string.splashFail_interstitial_id)
        Log.e(TAG, "loadInterstitialAd: simple  id $adUnitId")
        val adRequest = AdRequest.Builder().build()
        InterstitialAd.load(
            context, adUnitId, adRequest, object : InterstitialAdLoadCallback() {
                override fun onAdFailedToLoad(adError: LoadAdError) {
                    Log.e(TAG, "-> " + adError.message + ", error code -> " + adError.responseInfo)
                    onFailedToLoad()

                }

                override fun onAdLoaded(interstitialAd: InterstitialAd) {
                    // The ad is stored before onAdLoaded runs, so that callback can call
                    // showInterstitialAd and find it.
                    mInterstitialAd = interstitialAd
                    onAdLoaded(interstitialAd)
                    Log.e(TAG, "Interstitial AdLoaded____")

                }
            })
    }

    fun showInterstitialAd(activity: Activity, onDismiss: () -> Unit) {
        if (mInterstitialAd != null) {
            mInterstitialAd?.fullScreenContentCallback = object : FullScreenContentCallback() {
                override fun onAdDismissedFullScreenContent() {
                    mInterstitialAd = null
                    onDismiss()
                }

                override fun onAdShowedFullScreenContent() {
                    super.onAdShowedFullScreenContent()

                }

                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                    mInterstitialAd = null
                    onDismiss()
                }
            }
            mInterstitialAd?.show(activity)
        } else {
            onDismiss()
        }
    }



}
