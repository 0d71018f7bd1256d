// Stand-in for the Google Mobile Ads SDK (GMA < 24 shape), which is not available here. It is a stand-in:
// an ad service with no fill.
package com.google.android.gms.ads;

/** An error reported by the ad service: a code, a message and the domain it comes from. */
public class AdError {
    private final int code;
    private final String message;
    private final String domain;

    public AdError(int code, String message, String domain) {
        this.code = code;
        this.message = message;
        this.domain = domain;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getDomain() {
        return domain;
    }

    @Override
    public String toString() {
        return "AdError(code=" + code + ", message=" + message + ", domain=" + domain + ")";
    }
}
