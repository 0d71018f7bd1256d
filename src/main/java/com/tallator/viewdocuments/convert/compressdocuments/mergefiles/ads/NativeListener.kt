package com.tallator.viewdocuments.convert.compressdocuments.mergefiles.ads

import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAd

/**
 * Outcome of NativeAds.loadNativeAdOnBoarding: loaded, not requested (with the reason), or failed.
 */
interface NativeListener {
    /**
     * Nullable here, though NativeAds only ever passes a loaded ad.
     */
    fun nativeAdLoaded(nativeAd: NativeAd?)
    fun nativeAdValidate(reason: String)
    fun nativeAdFailed(error: LoadAdError)
}
