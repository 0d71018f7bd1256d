/*
 * Keeps one interstitial ad in a process-wide SplashHighInterstitialAd reached through
 * getInstance. loadInterstitialAd requests an ad for the given id, then either stores it and hands
 * it to onAdLoaded or calls onFailedToLoad. showInterstitialAd shows the stored ad, drops it on
 * dismissal or show failure and then calls onDismiss. With no stored ad, showing falls through to
 * SplashSimpleInterstitialAd.getInstance() and passes onDismiss on to it.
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

class SplashHighInterstitialAd {
    var mInterstitialAd: InterstitialAd? = null
        private set

    /**
     * Each call starts a new request with no check for a held ad; a later success replaces
     * mInterstitialAd, and a failure leaves any earlier ad in place.
     */
    fun loadInterstitialAd(id: String, context: Context, onFailedToLoad: () -> Unit, onAdLoaded: (InterstitialAd) -> Unit) {
        InterstitialAd.load(context, id, AdRequest.Builder().build(), object : InterstitialAdLoadCallback() {
            override fun onAdFailedToLoad(adError: LoadAdError) {
                Log.e(TAG,"-> " + adError.message + ", error code -> " + adError.responseInfo)
                onFailedToLoad()
                Log.e(TAG, "Interstitial :Failed")

            }

            override fun onAdLoaded(ad: InterstitialAd) {
                // Stored before onAdLoaded runs, so that callback can call showInterstitialAd at
                // once.
                mInterstitialAd = ad
                onAdLoaded(ad)
                Log.e(TAG, "Interstitial AdLoaded____")
            }
        })
    }
    fun showInterstitialAd(activity: Activity, onDismiss: () -> Unit) {
        Log.e(TAG, "showInterstitialAd: ")
        if (mInterstitialAd != null) {
            Log.e(TAG, "showInterstitialAd: ")
            // A show failure drops the ad and runs onDismiss, as a dismissal does.
            mInterstitialAd?.fullScreenContentCallback = object : FullScreenContentCallback() {
                override fun onAdDismissedFullScreenContent() {
                    // Perform action when the ad is dismissed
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
            Log.e(TAG, "showInterstitialAd: fail to show high")
            SplashSimpleInterstitialAd.getInstance().showInterstitialAd(activity) {
                onDismiss()
            }

        }
    }

    companion object {
        const val TAG  = "SplashInterstitialeee"
        @Volatile
        private var instance: SplashHighInterstitialAd? = null

        fun getInstance(): SplashHighInterstitialAd {
            // Double-checked locking: the volatile read skips the lock once the instance is set,
            // and the second check inside synchronized keeps two threads from making separate
            // instances.
            return instance ?: synchronized(this) {
                instance ?: SplashHighInterstitialAd().also {
                    instance = it
                }
            }
        }
    }
}
