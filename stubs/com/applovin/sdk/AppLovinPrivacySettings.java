// Stand-in for the AppLovin SDK (com.applovin.sdk), which the app gets as a plain stand-in: the
// privacy settings. It keeps the consent flag the app sets, per process.
package com.applovin.sdk;

import android.content.Context;

public final class AppLovinPrivacySettings {
    private static Boolean hasUserConsent;

    private AppLovinPrivacySettings() {
    }

    /**
     * Per process only; the AppLovin SDK persists consent across restarts.
     */
    public static void setHasUserConsent(boolean consent, Context context) {
        hasUserConsent = consent;
    }

    public static boolean hasUserConsent(Context context) {
        return hasUserConsent != null && hasUserConsent;
    }

    public static boolean isUserConsentSet(Context context) {
        return hasUserConsent != null;
    }
}
