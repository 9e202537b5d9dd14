/*
 * All public show variants turn their callback into a Runnable and go through show(), so they
 * share one gating rule. One interstitial at a most is held in static state. show() takes it out,
 * and every skip or end of a show calls preloadAdIfNeeded, so a later request usually finds a
 * fresh ad. isLoadingAd keeps load waterfalls from overlapping and isShowingAd blocks nested
 * shows. AppOpenAdManager also reads isShowingAd so it doesn't show over an interstitial.
 */
package ads.nativead;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.util.ArrayList;

import actions.ActionCallback;
import ads.consent.AdConfigLists;
import ads.consent.AdUnitConfig;

/**
 * Interstitials before "apply/save/next". Every request ends by running the caller's callback: at
 * once when no ad is ready (or premium, or an ad was shown less than minGapMillis ago), else when
 * the shown ad is dismissed or fails to show. A request that finds no ad starts a preload.
 */
public final class InterstitialAdManager {
    public static Activity currentActivity;
    public static InterstitialAd interstitialAd;
    /** The units the last load went through, highest tier first. */
    public static ArrayList<AdUnitConfig> adList = new ArrayList<>();
    /** The tier (priorityLevel) of the unit the held ad came from. */
    public static String ecpmType;
    public static boolean isLoadingAd;
    public static boolean isShowingAd;
    public static long lastShowTime;

    private InterstitialAdManager() {
    }

    /**
     * callback::run enters ActionCallback's chain at its top, so whichever link the caller
     * overrode is reached.
     */
    public static void showAdWithRetry(ActionCallback callback, int minGapMillis) {
        show(callback::run, minGapMillis);
    }

    /**
     * This overload takes a plain Runnable, which goes to show() as it is.
     */
    public static void showAdWithRetry(Runnable callback, int minGapMillis) {
        show(callback, minGapMillis);
    }

    public static void showAdWithFallback(ActionCallback callback, int minGapMillis) {
        show(callback::run, minGapMillis);
    }

    public static void showAdWithDelay(ActionCallback callback, int minGapMillis) {
        show(callback::run, minGapMillis);
    }

    public static void showAfterDelay(ActionCallback callback, int minGapMillis) {
        show(callback::run, minGapMillis);
    }

    public static void showAd(ActionCallback callback, int minGapMillis) {
        show(callback::run, minGapMillis);
    }

    public static void postDelayed(ActionCallback callback, int minGapMillis) {
        show(callback::run, minGapMillis);
    }

    public static void preloadAdIfNeeded() {
        final Activity activity = currentActivity;
        if (NativeAdManager.adsOff() || interstitialAd != null || isLoadingAd || activity == null) return;
        isLoadingAd = true;
        // adList is replaced by a fresh waterfall before loading, so it lists this load's units.
        adList = AdConfigLists.waterfall();
        load(activity.getApplicationContext(), adList, 0);
    }

    private static void show(final Runnable callback, final int minGapMillis) {
        final Activity activity = currentActivity;
        final InterstitialAd ad = interstitialAd;
        if (NativeAdManager.adsOff() || ad == null || activity == null || isShowingAd
                || System.currentTimeMillis() - lastShowTime < minGapMillis) {
            callback.run();
            preloadAdIfNeeded();
            return;
        }
        // The ad is taken out before the show, so a second request during the show can't reuse it.
        interstitialAd = null;
        ad.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                isShowingAd = false;
                // Only a dismissal starts the gap. A failed show leaves lastShowTime alone, so the
                // next request may show an ad at once.
                lastShowTime = System.currentTimeMillis();
                callback.run();
                preloadAdIfNeeded();
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                isShowingAd = false;
                callback.run();
                preloadAdIfNeeded();
            }
        });
        isShowingAd = true;
        ad.show(activity);
    }

    private static void load(final Context context, final ArrayList<AdUnitConfig> units, final int i) {
        // Every unit failed, and clearing the flag lets a later request start a new waterfall.
        if (i >= units.size()) {
            isLoadingAd = false;
            return;
        }
        final AdUnitConfig unit = units.get(i);
        InterstitialAd.load(context, unit.unitId, new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd loaded) {
                isLoadingAd = false;
                interstitialAd = loaded;
                ecpmType = unit.priorityLevel;
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                load(context, units, i + 1);
            }
        });
    }
}
