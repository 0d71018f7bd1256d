package com.tallator.viewdocuments.convert.compressdocuments.mergefiles.ads

import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAd

/**
 * Outcome of NativeAds.loadNativeAdOnBoarding: loaded, not requested (with the reason), or failed.
 */
interface NativeListener {
    fun nativeAdLoaded3rd(nativeAd: NativeAd?)
    fun nativeAdValidate3rd(source: String)
    fun nativeAdFailed3rd(error: LoadAdError)
}
