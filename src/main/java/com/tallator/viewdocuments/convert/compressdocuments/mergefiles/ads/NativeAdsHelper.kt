package com.tallator.viewdocuments.convert.compressdocuments.mergefiles.ads

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import com.facebook.shimmer.ShimmerFrameLayout

/**
 * Loads one native ad into a frame, with a shimmer until it arrives; if none loads, the whole ad
 * root is hidden.
 */
class NativeAdsHelper(private val activity: Activity) {
    fun setNativeAd(shimmer: ShimmerFrameLayout, frame: FrameLayout, layoutRes: Int, adId: String, root: View) {
        shimmer.startShimmer()
        // On success only the shimmer goes; on failure the whole root is hidden, so no empty ad
        // space remains.
        activity.getNativeAd(adId, { ad ->
            shimmer.stopShimmer()
            shimmer.visibility = View.GONE
            activity.setAdView(frame, layoutRes, ad)
        }, onFailed = {
            shimmer.stopShimmer()
            root.visibility = View.GONE
        })
    }
}
