// Stand-in for the Google Mobile Ads SDK (GMA < 24 shape), which is not available here. It is a stand-in:
// an ad service with no fill, so a request's settings change nothing.
package com.google.android.gms.ads;

import android.os.Bundle;

public class AdRequest {
    /** The code of the error every load here ends in: the service had no ad to give. */
    public static final int ERROR_CODE_NO_FILL = 3;

    private AdRequest() {
    }

    public static class Builder {
        /** Extras for one ad network adapter (e.g. the collapsible-banner extra); no network serves here. */
        public Builder addNetworkExtrasBundle(Class<?> adapterClass, Bundle networkExtras) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
