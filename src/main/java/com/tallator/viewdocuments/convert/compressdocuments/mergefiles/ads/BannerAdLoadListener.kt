/*
 * Callback for banner load success, which receives the shown view, or failure.
 */
package com.tallator.viewdocuments.convert.compressdocuments.mergefiles.ads

import com.google.android.gms.ads.AdView

interface BannerAdLoadListener {
    fun onAdLoad(adView: AdView)
    fun onAdLoadFailed()
}
