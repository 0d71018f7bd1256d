// Stand-in for the Google User Messaging Platform (consent) SDK, which is not available here. It is a stand-in:
// consent is never required here, so no form is ever shown.
package com.google.android.ump;

public interface ConsentForm {
    interface OnConsentFormDismissedListener {
        /** formError is null when nothing went wrong. */
        void onConsentFormDismissed(FormError formError);
    }
}
