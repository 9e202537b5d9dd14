/*
 * Keeps one process-wide AdsManager holding at most one loaded interstitial. loadInterstitial
 * fills that slot asynchronously, and showInterstitial empties it and shows the ad. loadBanner
 * fires a separate AdLoader request whose result this class does not keep. Each show needs a fresh
 * loadInterstitial, since the slot is cleared before showing.
 */
package com.pelbevex.adscontrol;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * Banner and interstitial ads of the legacy screens. showInterstitial always ends by calling the
 * listener: at once when no interstitial is loaded, else when the shown one is dismissed.
 */
public final class AdsManager {
    private static AdsManager instance;

    private InterstitialAd interstitialAd;

    public interface AdListener {
        void onAdFinished();
    }

    /**
     * Creates the single instance on first call; synchronized so threads arriving together still
     * get the same object.
     */
    public static synchronized AdsManager getInstance() {
        if (instance == null) {
            instance = new AdsManager();
        }
        return instance;
    }

    public void loadBanner(final Activity activity, final String adUnitId) {
        new AdLoader.Builder(activity, adUnitId)
                .withAdListener(new com.google.android.gms.ads.AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // A failed banner load is only logged under the tag "AdsManager"; there is
                        // no retry and the caller is not told.
                        Log.d("AdsManager", "Banner not loaded: " + loadAdError.getMessage());
                    }
                })
                .build()
                .loadAd(new AdRequest.Builder().build());
    }

    public void loadInterstitial(final Activity activity, final String adUnitId) {
        InterstitialAd.load(activity, adUnitId, new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd ad) {
                interstitialAd = ad;
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // A failed load also drops a previously loaded ad, so the slot reflects the latest
                // finished request.
                interstitialAd = null;
            }
        });
    }

    public void showInterstitial(final Activity activity, final AdListener listener) {
        // Copied to a local and cleared before showing, so the same ad is never shown twice; a
        // call while one is on screen finds the slot empty and finishes at once.
        final InterstitialAd ad = interstitialAd;
        if (ad == null) {
            listener.onAdFinished();
            return;
        }
        interstitialAd = null;
        // Dismissal and failure to show both call the listener, so the caller's flow goes on
        // either way.
        ad.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                listener.onAdFinished();
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                listener.onAdFinished();
            }
        });
        ad.show(activity);
    }
}
