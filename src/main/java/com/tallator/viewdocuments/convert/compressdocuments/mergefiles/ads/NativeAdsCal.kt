/*
 * Loads and shows AdMob native ads inside a FrameLayout. getNativeAd fetches an ad, and
 * populateNativeAdView binds its headline, body, call-to-action, icon and rating into a
 * NativeAdView, which setAdView then places in the frame. loadAndShowNativeAdWithoutMedia ties
 * these together: it reuses the shared top-level nativeAd when one is set, and otherwise shows a
 * shimmer placeholder and loads a new ad. Onboarding screens go through a separate path built on
 * Ads and NativeListener.
 */
package com.tallator.viewdocuments.convert.compressdocuments.mergefiles.ads

import android.app.Activity
import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.RatingBar
import android.widget.TextView

import androidx.constraintlayout.utils.widget.ImageFilterView

import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.android.material.button.MaterialButton
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.R
import com.evtavo.office.ads.isNetworkAvailable

/**
 * Log tag for every message in this file.
 */
var TAG = "native_ads"
/**
 * Holds the Ads instance from the most recent showNativeAdsOnBoarding call.
 */
var onBoardingAds: Ads? = null

/**
 * Shared ad that loadAndShowNativeAdWithoutMedia shows when it is not null, instead of loading a
 * new one.
 */
var nativeAd: NativeAd? = null

fun Activity.setAdView(
    adFrame: FrameLayout,
    layoutRes: Int,
    nativeAd: NativeAd
) {
    // The layout's root must be a NativeAdView, or this cast throws. With a null parent, the
    // frame's layout params are not applied during inflation.
    val adView = layoutInflater.inflate(
        layoutRes, null, false
    ) as NativeAdView
    // The view is bound before it is added, so it never appears in the frame empty.
    populateNativeAdView(nativeAd, adView)
    adFrame.removeAllViews()
    adFrame.addView(adView)
}

/**
 * Any exception is printed and swallowed. A null frame still inflates the shimmer but shows
 * nothing, and with showShimmer false the placeholder is added without animating.
 */
fun Activity.showShimmer(frame: FrameLayout?, shimmerLayoutId: Int, showShimmer: Boolean = true) {
    try {
        frame?.removeAllViews()
        val inflater = this.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val shimmer = inflater.inflate(shimmerLayoutId, null) as ShimmerFrameLayout
        frame?.addView(shimmer)

        if (showShimmer) {
            shimmer.startShimmer()
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
/**
 * The layout must provide these ids with matching types: a TextView headline, a TextView body, a
 * MaterialButton call-to-action and a RatingBar for stars. A missing or differently typed view
 * throws when its field is filled. Only the icon uses a safe cast, so a non-ImageFilterView icon
 * is simply left blank.
 */
fun Context.populateNativeAdView(nativeAd: NativeAd, adView: NativeAdView) {
    adView.headlineView = adView.findViewById<View>(R.id.ad_headline)
    adView.bodyView = adView.findViewById(R.id.ad_body)
    adView.callToActionView = adView.findViewById(R.id.ad_call_to_action)
    adView.iconView = adView.findViewById(R.id.ad_app_icon)
    adView.starRatingView = adView.findViewById(R.id.ad_stars)

    // Set the headline
    (adView.headlineView as TextView).text = nativeAd.headline

    // Set the body text if available
    if (nativeAd.body == null) {
        // INVISIBLE keeps the body's space in the layout. The icon uses GONE, so its space
        // collapses.
        adView.bodyView?.visibility = View.INVISIBLE
    } else {
        adView.bodyView?.visibility = View.VISIBLE
        (adView.bodyView as TextView).text = nativeAd.body
    }

    // Set the call-to-action text if available
    if (nativeAd.callToAction == null) {
        adView.callToActionView?.visibility = View.INVISIBLE
    } else {
        adView.callToActionView?.visibility = View.VISIBLE
        (adView.callToActionView as MaterialButton).text = nativeAd.callToAction
    }

    // Set the app icon if available
    if (nativeAd.icon == null) {
        adView.iconView?.visibility = View.GONE
    } else {
        adView.iconView?.visibility = View.VISIBLE
        (adView.iconView as? ImageFilterView)?.setImageDrawable(nativeAd.icon?.drawable)
    }

    // Set the star rating if available
    adView.starRatingView?.let {
        val starRating = nativeAd.starRating
        if (starRating != null) {
            it.visibility = View.VISIBLE
            (it as RatingBar).rating = starRating.toFloat()
        } else {
            it.visibility = View.INVISIBLE
        }
    }

    // Associate the native ad view with the native ad object
    adView.nativeAd = nativeAd

}

fun Activity.getNativeAd(
    nativeId: String, onLoaded: (NativeAd) -> Unit,
    onFailed: (() -> Unit)? = null
) {
    val videoOptions = VideoOptions.Builder().setStartMuted(true).build()
    // An ad that arrives after the activity is destroyed, finishing or being recreated is
    // destroyed, and onLoaded is not called for it.
    val builder = AdLoader.Builder(this, nativeId)
        .forNativeAd {
            // Drop the ad if the activity can no longer show it
            if (isDestroyed || isFinishing || isChangingConfigurations) {
                it.destroy()
            } else {
                onLoaded.invoke(it)
            }
        }

    // Video starts muted, and the AdChoices badge sits in the top-right corner.
    val adOptions =
        NativeAdOptions.Builder().setVideoOptions(videoOptions).setAdChoicesPlacement(NativeAdOptions.ADCHOICES_TOP_RIGHT).build()
    builder.withNativeAdOptions(adOptions)

    val adLoader = builder.withAdListener(object : AdListener() {
        override fun onAdLoaded() {
            super.onAdLoaded()
            Log.e(TAG, "onAdLoaded: Success")
            // Besides the ad handed over by forNativeAd, this also passes the shared top-level
            // nativeAd to onLoaded when one is stored.
            nativeAd?.let { onLoaded(it) }
        }

        override fun onAdFailedToLoad(error: LoadAdError) {
            val errorMessage = "${error.domain}, code: ${error.code}, message: ${error.message}"
            Log.e(TAG, "onAdFailedToLoad: $errorMessage")
            // onFailed is optional, so a failed load with no handler only logs.
            onFailed?.invoke()
        }
    }).build()

    adLoader.loadAd(AdRequest.Builder().build())
}

fun Activity.loadAndShowNativeAdWithoutMedia(
    adFrame: FrameLayout,
    layoutRes: Int,
    shimmerLayoutRes: Int,
    nativeId: String,
    remoteConfig: Boolean,
    onLoaded: ((NativeAd) -> Unit)? = null,
) {
    // If remote config is off, there is no network, or the user has purchased, the frame is hidden
    // and nothing loads.
    if (!remoteConfig || !isNetworkAvailable(this) || isAlreadyPurchased(this)) {
        Log.e(TAG, "native ads :remoteConfig is false/no internet connection/or purchased")
        adFrame.visibility = View.GONE
        return
    }
    val timerMs = 500L
    // The first block passed to TimerClass.timerFun is empty; all of the ad work is in the second
    // block.
    TimerClass.timerFun(timerMs, {
    }, {
        // A stored ad is shown directly, and onLoaded is not invoked in that case.
        nativeAd?.let {
            setAdView(adFrame, layoutRes, it)
        } ?: kotlin.run {
            // Network is checked again because it may have dropped since the first check.
            if (isNetworkAvailable(this)) {
                showShimmer(adFrame, shimmerLayoutRes, true)
                // onLoaded runs before the ad view is attached. On failure the shimmer is cleared
                // and the frame is hidden.
                getNativeAd(nativeId, { loadedAd ->
                    onLoaded?.invoke(loadedAd)
                    setAdView(adFrame, layoutRes, loadedAd)
                }, onFailed = {
                    adFrame.removeAllViews()
                    adFrame.visibility = View.GONE
                })
            } else {
                adFrame.visibility = View.GONE
            }

        }
    })
}
fun showNativeAdsOnBoarding(
    activity: Activity,
    frameLayout: FrameLayout?,
    textView: TextView?,
    remoteConfig: Boolean,
    adsId: String,
    layout: Int,
) {
    onBoardingAds = Ads.appAdsInit(activity)
    onBoardingAds?.nativeAds()?.loadNativeAdOnBoarding(
        activity,
        remoteConfig,
        adsId,
        object : NativeListener {
            override fun nativeAdLoaded(nativeAd: NativeAd?) {
                textView?.visibility = View.GONE
                val adView =
                    activity.layoutInflater.inflate(layout, null) as NativeAdView
                // The !! throws if the listener reports a null ad.
                NativeAds.nativeViewWithStarAndMedia(nativeAd!!, adView)
                frameLayout?.removeAllViews()
                frameLayout?.addView(adView)
            }

            // Hides both the text view and the frame.
            override fun nativeAdValidate(reason: String) {
                textView?.visibility = View.GONE
                frameLayout?.visibility = View.GONE
            }

            override fun nativeAdFailed(error: LoadAdError) {

            }
        }) }
