/*
 * Holds one interstitial ad in the shared companion slot mInterstitial and shows it from any
 * screen. loadInterStitialAd requests an ad only while the slot is empty and fills it on success.
 * Each show method attaches a content callback and shows the ad; on dismissal or show failure it
 * clears the slot, resets setInterstitialShown and calls onDismissed. When no ad is held,
 * onDismissed runs at once, so callers can always put their next step in it.
 * showPreloadedInterstitial reloads with the default unit id after dismissal, while
 * showSplashInterstitial reloads with the id it was given.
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
import com.evtavo.office.ads.setInterstitialShown

class PreloadInterstitialAd {
    companion object {
        var mInterstitial: InterstitialAd? = null
        /**
         * When id is omitted it comes from the preload_interstitial_id string of the context
         * passed in; a held ad makes the call return without a request.
         */
        fun loadInterStitialAd(context: Context, id:  String= context.resources.getString(R.string.preload_interstitial_id)) {
            if(mInterstitial!=null){
                return
            }
            InterstitialAd.load(
                context,
                id,
                AdRequest.Builder().build(),
                object : InterstitialAdLoadCallback() {
                    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                        // No retry is made here; the slot stays empty until another load call.
                        mInterstitial = null
                    }

                    override fun onAdLoaded(interstitialAd: InterstitialAd) {
                        Log.d("preloadedadall", "onAdLoaded: "+id)
                        mInterstitial = interstitialAd
                    }
                })
        }

        fun showPreloadedInterstitial(activity: Activity, onDismissed:(() -> Unit)? = null){
            if (mInterstitial != null) {
                // The callback is set before show so that the show, dismiss and failure events
                // reach it.
                mInterstitial?.fullScreenContentCallback = object: FullScreenContentCallback() {
                    override fun onAdDismissedFullScreenContent() {
                        super.onAdDismissedFullScreenContent()
                        // onDismissed runs before the slot is cleared, so code it runs still sees
                        // the old ad in mInterstitial.
                        onDismissed?.invoke()
                        mInterstitial = null
                        setInterstitialShown(false)
                        // Reloads with the default id, even if the shown ad was loaded with
                        // another id.
                        loadInterStitialAd(activity)
                    }

                    override fun onAdShowedFullScreenContent() {
                        setInterstitialShown(true)
                        super.onAdShowedFullScreenContent()
                    }

                    // Unlike dismissal, a show failure does not start a new load.
                    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                        super.onAdFailedToShowFullScreenContent(adError)
                        onDismissed?.invoke()
                        setInterstitialShown(false)
                        mInterstitial = null
                    }
                }
                mInterstitial?.show(activity)
            } else {
                onDismissed?.invoke()
            }
        }

        fun showSplashInterstitial(id:String, activity: Activity, onDismissed:(() -> Unit)? = null){
            if (mInterstitial != null) {
                mInterstitial?.fullScreenContentCallback = object: FullScreenContentCallback() {
                    override fun onAdDismissedFullScreenContent() {
                        super.onAdDismissedFullScreenContent()
                        onDismissed?.invoke()
                        Log.d("preloadedadall", "ondismiddes: ")
                        mInterstitial = null
                        setInterstitialShown(false)
                        // Reloads with the id passed to this method rather than the default.
                        loadInterStitialAd(activity, id)
                    }

                    override fun onAdShowedFullScreenContent() {
                        setInterstitialShown(true)
                        super.onAdShowedFullScreenContent()
                    }

                    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                        super.onAdFailedToShowFullScreenContent(adError)
                        onDismissed?.invoke()
                        Log.d("preloadedadall", adError.message.toString())
                        mInterstitial = null
                        setInterstitialShown(false)

                    }
                }
                mInterstitial?.show(activity)
            } else {
                onDismissed?.invoke()
            }
        }
    }
}
