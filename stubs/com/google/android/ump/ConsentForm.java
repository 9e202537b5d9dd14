// Stand-in for the User Messaging Platform consent SDK (com.google.android.ump), which no package
// registry serves: the consent form.
package com.google.android.ump;

public interface ConsentForm {
    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }
}
