// Stand-in for the Google Mobile Ads SDK (GMA < 24 shape), which is not available here. It is a stand-in:
// an ad service with no fill, so only onAdFailedToLoad is ever called.
package com.google.android.gms.ads;

/** Load events of a banner (AdView) or of an AdLoader. */
public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
