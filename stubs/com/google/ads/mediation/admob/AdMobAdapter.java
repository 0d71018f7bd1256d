// Stand-in for the AdMob mediation adapter class of the Google Mobile Ads SDK, which is not available here.
// It is a stand-in: the code only names it, as the key of a network extras bundle in an AdRequest.
package com.google.ads.mediation.admob;

public final class AdMobAdapter {
    private AdMobAdapter() {
    }
}
