// Stand-in for the Google Mobile Ads SDK (GMA < 24 shape), which is not available here. It is a stand-in:
// an ad service with no fill, so no response ever carries an ad and none of these is made.
package com.google.android.gms.ads;

/** What the ad networks answered to a request; LoadAdError.getResponseInfo() is null here. */
public final class ResponseInfo {
    private ResponseInfo() {
    }
}
