// Stand-in for Google Mobile Ads (com.google.android.gms.ads), which no package registry serves:
// the interstitial ad. load() always answers that no ad was filled.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenAds;
import com.google.android.gms.ads.FullScreenContentCallback;

public abstract class InterstitialAd {
    private FullScreenContentCallback fullScreenContentCallback;

    public static void load(Context context, String adUnitId, AdRequest request,
                            InterstitialAdLoadCallback loadCallback) {
        FullScreenAds.answerLoad(loadCallback);
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.fullScreenContentCallback = callback;
    }

    /**
     * As in AppOpenAd, the activity is ignored and nothing is shown, unlike the SDK's show().
     */
    public void show(Activity activity) {
        FullScreenAds.answerShow(fullScreenContentCallback);
    }
}
