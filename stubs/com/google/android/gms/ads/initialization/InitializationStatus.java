// Stand-in for the Google Mobile Ads SDK (GMA < 24 shape), which is not available here. It is a stand-in:
// an ad service with no fill.
package com.google.android.gms.ads.initialization;

/** What MobileAds.initialize hands its listener when it has completed. */
public interface InitializationStatus {
}
