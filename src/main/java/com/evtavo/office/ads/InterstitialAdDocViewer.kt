package com.evtavo.office.ads

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.evtavo.office.officereader.R

open class InterstitialAdDocViewer {

    @Volatile
    var mInterstitialAd: InterstitialAd? = null
        private set
    var failCounter = 0
    private var adNotFoundListener: (() -> Unit)? = null
    /**
     * Set by loadInterstitialAd; calling showInterstitialAdNew before any load throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var handler: Handler
    private var isAlreadyPerformed = false

    // Fallback run shortly after show(): if the ad neither showed nor failed, treat it as failed.
    private val runnable = Runnable {
        showInterstitialAdLog("checking safe operation ... ")
        if (!isAlreadyPerformed) {
            showInterstitialAdLog("safe operation needed , performing")
            mInterstitialAd = null
            adNotFoundListener?.invoke()
        } else {
            showInterstitialAdLog("safe operation not needed")
        }
    }

    companion object {
        @Volatile
        private var instance: InterstitialAdDocViewer? = null

        fun getInstance(): InterstitialAdDocViewer = instance ?: synchronized(this) {
            instance ?: InterstitialAdDocViewer().also { instance = it }
        }
    }


    fun loadInterstitialAd(context: Context) {
        // Binds the handler to the calling thread's looper; a thread without a looper makes this
        // throw.
        handler = Handler(Looper.myLooper()!!)

        // Skips the request while an ad is cached, so repeated calls never stack loads.
        if (mInterstitialAd == null) {
            showInterstitialAdLog("Loading Ad ...")
            val adRequest = AdRequest.Builder().build()

            InterstitialAd.load(
                context,
                context.getString(R.string.doc_viewer_inter_id),
                adRequest,
                object : InterstitialAdLoadCallback() {
                    override fun onAdFailedToLoad(adError: LoadAdError) {
                        mInterstitialAd = null
                        // Retries up to two more times (three attempts in all), then resets the
                        // counter so a later call starts afresh.
                        if (failCounter < 2) {
                            failCounter++
                            loadInterstitialAd(context)
                        } else {
                            failCounter = 0
                        }
                        showInterstitialAdLog("Ad failed to load because $adError")

                    }

                    override fun onAdLoaded(interstitialAd: InterstitialAd) {
                        mInterstitialAd = interstitialAd
                        showInterstitialAdLog("Ad successfully loaded")
                    }
                })
        } else {
            showInterstitialAdLog("Ad Already Loaded ...")
        }
    }

    private fun showInterstitialAdLog(str: String) {
        Log.d(javaClass.simpleName, str)
    }


    /**
     * Shows the loaded ad. If a fail listener is set, a delayed check invokes it
     * when the ad neither showed nor failed to show.
     */
    fun showInterstitialAdNew(
        activity: Activity,

    ) {
        showInterstitialAdLog("Showing Ad ...")
        // Copied to a local so the ad shown is the one checked, even if the field is cleared on
        // another thread.
        val interstitialAd = mInterstitialAd
        if (interstitialAd != null) {
            showInterstitialAdLog("Ad is not null , Calling show and setting listener ...")
            interstitialAd.fullScreenContentCallback = object : FullScreenContentCallback() {
                override fun onAdDismissedFullScreenContent() {
                    super.onAdDismissedFullScreenContent()
                    showInterstitialAdLog("Ad closed by user")
                    mInterstitialAd = null
                    loadInterstitialAd(activity)
                    setInterstitialShown(false)
                }

                override fun onAdShowedFullScreenContent() {
                    super.onAdShowedFullScreenContent()
                    showInterstitialAdLog("Ad successfully showed")
                    setInterstitialShown(true)
                    isAlreadyPerformed = true
                }

                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                    isAlreadyPerformed = true
                    showInterstitialAdLog("Ad failed to show")
                    mInterstitialAd = null
                    adNotFoundListener?.invoke()
                }
            }
            // Reset before show so the delayed check only counts callbacks from this show.
            isAlreadyPerformed = false
            interstitialAd.show(activity)

            // adNotFoundListener is never assigned a non-null value in this class, so this branch
            // and the delayed check only run if it becomes set.
            if (adNotFoundListener != null) {
                showInterstitialAdLog("applying safe listener ... ")
                // Cancels any earlier pending check before scheduling a new one 1000 ms out.
                handler.removeCallbacks(runnable)
                handler.postDelayed(runnable, 1000)
            } else {
                showInterstitialAdLog("safe listener not required ... ")
            }
        } else {
            showInterstitialAdLog("Ad is null , not showing ...")
            adNotFoundListener?.invoke()

        }
    }


}
