// Stand-in for Google UMP ConsentForm (not the real SDK): only its dismissed-listener type.
package com.google.android.ump;

public interface ConsentForm {
    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }
}
