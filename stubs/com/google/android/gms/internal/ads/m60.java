// Stand-in for an internal class of Google Mobile Ads (com.google.android.gms.internal.ads), which
// no package registry serves; the app's inlined ad-SDK start (AdsInitializer) names it by its
// shrunk name. Smallest declaration: the SDK's log.
package com.google.android.gms.internal.ads;

import android.util.Log;

public final class m60 {
    private static final String TAG = "Ads";

    private m60() {
    }

    public static void b(String message) {
        Log.d(TAG, message);
    }

    public static void h(String message, Throwable error) {
        Log.e(TAG, message, error);
    }
}
