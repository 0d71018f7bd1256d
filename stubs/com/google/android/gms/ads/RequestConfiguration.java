// Stand-in for the Google Mobile Ads SDK (GMA < 24 shape), which is not available here. It is a stand-in:
// an ad service with no fill, so the configuration changes nothing.
package com.google.android.gms.ads;

import java.util.List;

public class RequestConfiguration {
    private RequestConfiguration() {
    }

    public static class Builder {
        public Builder setTestDeviceIds(List<String> testDeviceIds) {
            return this;
        }

        public RequestConfiguration build() {
            return new RequestConfiguration();
        }
    }
}
