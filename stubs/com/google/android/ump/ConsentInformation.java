// Stand-in for the Google User Messaging Platform (consent) SDK, which is not available here. It is a stand-in:
// consent is never required here.
package com.google.android.ump;

import android.app.Activity;

/** The user's consent state; UserMessagingPlatform.getConsentInformation gives it. */
public interface ConsentInformation {
    void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
            OnConsentInfoUpdateSuccessListener onSuccess, OnConsentInfoUpdateFailureListener onFailure);

    boolean canRequestAds();

    interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError error);
    }
}
