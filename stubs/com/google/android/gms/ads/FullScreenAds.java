// Stand-in for Google Mobile Ads (com.google.android.gms.ads), which no package registry serves:
// what the full-screen formats share. No ad ever loads: a load answers onAdFailedToLoad (no fill)
// on the main thread, as the real SDK answers its callbacks there; showing an ad that is somehow
// held answers that it was dismissed.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public final class FullScreenAds {
    private FullScreenAds() {
    }

    public static <T> void answerLoad(final AdLoadCallback<T> callback) {
        if (callback == null) return;
        new Handler(Looper.getMainLooper()).post(() -> callback.onAdFailedToLoad(LoadAdError.noFill()));
    }

    public static void answerShow(final FullScreenContentCallback callback) {
        if (callback == null) return;
        // Only dismissal is sent; Google Mobile Ads first reports onAdShowedFullScreenContent.
        new Handler(Looper.getMainLooper()).post(callback::onAdDismissedFullScreenContent);
    }
}
