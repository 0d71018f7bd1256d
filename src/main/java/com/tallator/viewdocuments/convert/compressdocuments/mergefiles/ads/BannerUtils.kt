/*
 * Shows a banner in a BannerLayoutBinding, using a shimmer placeholder while the ad loads. It also
 * holds the size helpers that the banner code uses. The placeholder is added at once, and the ad's
 * listener later swaps it for the loaded banner or hides the whole layout on failure.
 */
package com.tallator.viewdocuments.convert.compressdocuments.mergefiles.ads

import android.content.Context
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.R
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.databinding.BannerLayoutBinding

fun Context.loadAndShowBanner(
    binding: BannerLayoutBinding,
    bannerId: String,
    configValue: Int
) {

    // The root is made visible before loading so that the placeholder shows, and it is hidden
    // again only if loading fails.
    binding.root.visibility = View.VISIBLE
    val adContainer = binding.bannerContainer
    // configValue is not read here, so this path always requests an ad.
    adContainer.addView(getBannerShimmerView())

    val adRequest = AdRequest.Builder().build()
    val admobView = AdView(this)
    admobView.adUnitId = bannerId
    admobView.setAdSize(getBannerAdSize())
    admobView.loadAd(adRequest)
    admobView.adListener = object : AdListener() {
        override fun onAdLoaded() {
            // Removing all views drops the shimmer before the loaded banner goes in.
            adContainer.removeAllViews()
            adContainer.addView(admobView)
        }

        override fun onAdFailedToLoad(loadAdError: LoadAdError) {
            super.onAdFailedToLoad(loadAdError)
            adContainer.removeAllViews()
            binding.root.visibility = View.GONE
        }
    }
}

private fun Context.getBannerShimmerView(): ShimmerFrameLayout {
    val shimmerView =
        LayoutInflater.from(this).inflate(R.layout.shimmer_layout_banner, null) as ShimmerFrameLayout
    shimmerView.layoutParams = (FrameLayout.LayoutParams(
        FrameLayout.LayoutParams.MATCH_PARENT,
        this.dpToPixels(50f)
    ))

    shimmerView.startShimmer()

    return shimmerView
}


fun Context.getBannerAdSize(fixedHeight: Boolean = false): AdSize {
    // A fixed height is the standard 50 dp banner.
    if (fixedHeight) return AdSize.BANNER
    val displayMetrics = resources.displayMetrics
    // The screen width in dp, for example 1080 / 2.75 = 392, with a maximum height of 60 dp for
    // the inline adaptive size.
    val bannerWidth = (displayMetrics.widthPixels / displayMetrics.density).toInt()
    return AdSize.getInlineAdaptiveBannerAdSize(bannerWidth, 60)
}

fun Context.dpToPixels(dp: Float): Int {
    val displayMetrics = resources.displayMetrics
    // The result is cut off by toInt instead of rounded, so 137.5 px becomes 137.
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        dp, displayMetrics
    ).toInt()
}
