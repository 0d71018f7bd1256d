// Stand-in for the Google Mobile Ads SDK (GMA < 24 shape), which is not available here. It is a stand-in:
// an ad service with no fill, so no full-screen ad is ever shown and these are never called.
package com.google.android.gms.ads;

/** Show events of a full-screen ad (interstitial, app open). */
public abstract class FullScreenContentCallback {
    public void onAdShowedFullScreenContent() {
    }

    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }
}
