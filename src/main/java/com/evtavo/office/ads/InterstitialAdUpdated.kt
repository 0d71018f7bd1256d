package com.evtavo.office.ads

import android.app.Activity
import android.content.Context
import android.util.Log
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.seldarix.adsmodule.isAlreadyPurchased
import com.evtavo.office.officereader.R

open class InterstitialAdUpdated {
    private var adFailedCounter = 0
    var mInterstitialAd: InterstitialAd? = null
        private set

    companion object {
        @Volatile
        private var instance: InterstitialAdUpdated? = null
        /**
         * Kept in the companion, so a newer call to showInterstitialAdNew replaces the callback of
         * any earlier one.
         */
        var onInterstitialClosedOrFailed: (() -> Unit)? = null
        fun getInstance(): InterstitialAdUpdated = instance ?: synchronized(this) {
            instance ?: InterstitialAdUpdated().also { instance = it }
        }
    }

    fun loadInterstitialAd(context: Context) {
        // No loads for purchased users or while offline.
        if (!context.isAlreadyPurchased) {
            if (context.isNetworkAvailable()) {
                if (mInterstitialAd == null) {
                    val adRequest = AdRequest.Builder().build()
                    InterstitialAd.load(
                        context,
                        context.getString(R.string.admob_interstitial),
                        adRequest, object : InterstitialAdLoadCallback() {
                            override fun onAdFailedToLoad(adError: LoadAdError) {
                                mInterstitialAd = null
                                // Allows at most two retries; the counter never resets, so once
                                // used up, failures are no longer retried for this instance.
                                if (adFailedCounter < 2) {
                                    loadInterstitialAd(context)
                                    adFailedCounter += 1
                                    Log.e("AdInterstitial", adFailedCounter.toString())
                                }
                            }

                            override fun onAdLoaded(interstitialAd: InterstitialAd) {
                                mInterstitialAd = interstitialAd
                                Log.e("AdInterstitial", "Loaded")
                            }
                        })
                }
            }
        }
    }

    fun showInterstitialAdNew(
        activity: Activity,
        onShow: (() -> Unit)? = null,
        onDone: (() -> Unit)? = null
    ) {
        // Stored before any check so that every path below ends by invoking onDone exactly once.
        onInterstitialClosedOrFailed = onDone
        if (!activity.isAlreadyPurchased) {
            // Blocks a second show while an interstitial is already on screen; onDone still runs.
            if (!isInterstitialShown()) {
                mInterstitialAd?.fullScreenContentCallback =
                    object : FullScreenContentCallback() {
                        override fun onAdDismissedFullScreenContent() {
                            Log.e("AdInterstitial", "onAdDismissedFullScreenContent")
                            mInterstitialAd = null
                            setInterstitialShown(false)
                            // After dismissal the cached ad is dropped and the next one is
                            // preloaded unless the user has purchased since.
                            if (!activity.isAlreadyPurchased) {
                                loadInterstitialAd(activity)
                            }
                            onInterstitialClosedOrFailed?.invoke()
                        }

                        override fun onAdShowedFullScreenContent() {
                            setInterstitialShown(true)
                            onShow?.invoke()
                            super.onAdShowedFullScreenContent()
                        }

                        override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                            // The ad that failed is dropped, so the next load fetches a new one.
                            mInterstitialAd = null
                            setInterstitialShown(false)
                            super.onAdFailedToShowFullScreenContent(adError)
                            onInterstitialClosedOrFailed?.invoke()
                        }
                    }
                // With no cached ad, show is skipped and onDone runs straight away.
                mInterstitialAd?.show(activity) ?: onInterstitialClosedOrFailed?.invoke()
            } else {
                onInterstitialClosedOrFailed?.invoke()
            }
        } else {
            onInterstitialClosedOrFailed?.invoke()
        }
    }
}
