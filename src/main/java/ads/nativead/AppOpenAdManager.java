/*
 * Keeps at most one loaded app-open ad in static state shared across screens. preloadAd walks the
 * tier waterfall through load() until a unit fills. showAdIfAvailable uses up the held ad, and
 * once the show ends it preloads the next. isLoadingAd keeps two waterfalls from running at once.
 * isShowingAd, together with InterstitialAdManager.isShowingAd, keeps two full-screen ads from
 * overlapping. currentActivity must be set before any load can start.
 */
package ads.nativead;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.ArrayList;

import adcallback.AppOpenAdCallback;
import ads.consent.AdConfigLists;
import ads.consent.AdUnitConfig;

/**
 * The app-open ad of the splash and of every return to the foreground. showAdIfAvailable always
 * ends by calling the callback: at once when no ad is ready (or premium, or off around an external
 * screen), else when the shown ad is dismissed or fails to show.
 */
public final class AppOpenAdManager {
    /**
     * This supplies the context for loads, and while it is null preloadAd does nothing.
     */
    public static Activity currentActivity;
    public static AppOpenAd appOpenAd;
    public static boolean hasLoadedAd;
    public static boolean isLoadingAd;
    public static boolean isShowingAd;
    public static long lastShowTime;
    /** How long the splash may wait for an app-open ad. */
    public static int timeoutMillis = 10000;
    /** Off while an external screen (camera, share, store) is open. */
    public static boolean enabled = true;
    /** False skips the next show only (the return from the camera). */
    public static boolean showOnResume = true;
    /** The tier (priorityLevel) of the unit the held ad came from. */
    public static String ecpmType;

    private AppOpenAdManager() {
    }

    public static void preloadAd() {
        final Activity activity = currentActivity;
        // Returns early when an ad is held or a waterfall is running, so the preload after every
        // show or skip never starts a second load.
        if (NativeAdManager.adsOff() || appOpenAd != null || isLoadingAd || activity == null) return;
        isLoadingAd = true;
        // The application context keeps the async load from referring to an activity that may
        // finish first.
        load(activity.getApplicationContext(), AdConfigLists.waterfall(), 0);
    }

    public static void showAdIfAvailable(final Activity activity, final AppOpenAdCallback callback) {
        final AppOpenAd ad = appOpenAd;
        // The one-shot skip is read and reset before any check, so a skip set for the camera
        // return is spent even when ads are off or none is ready.
        final boolean skipOnce = !showOnResume;
        showOnResume = true;
        // The interstitial check keeps an app-open ad from opening over an interstitial that is on
        // screen.
        if (NativeAdManager.adsOff() || !enabled || skipOnce || ad == null || activity == null
                || isShowingAd || InterstitialAdManager.isShowingAd) {
            callback.onComplete();
            preloadAd();
            return;
        }
        // Clearing the held ad before the show means a call made during the show finds none and
        // completes at once. The next ad comes from the preload after this show ends.
        appOpenAd = null;
        hasLoadedAd = false;
        ad.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                isShowingAd = false;
                lastShowTime = System.currentTimeMillis();
                callback.onComplete();
                preloadAd();
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                isShowingAd = false;
                callback.onComplete();
                preloadAd();
            }
        });
        // This is set before show() so that a call arriving during the show is turned away.
        isShowingAd = true;
        ad.show(activity);
    }

    private static void load(final Context context, final ArrayList<AdUnitConfig> units, final int i) {
        // Past the last unit, the waterfall has failed, and clearing the flag lets the next
        // preloadAd start again from the top. Example: with units [A, B], A and B both fail, i
        // becomes 2 and loading stops with no ad.
        if (i >= units.size()) {
            isLoadingAd = false;
            return;
        }
        final AdUnitConfig unit = units.get(i);
        AppOpenAd.load(context, unit.unitId, new AdRequest.Builder().build(),
                AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAdLoaded(AppOpenAd loaded) {
                        isLoadingAd = false;
                        appOpenAd = loaded;
                        hasLoadedAd = true;
                        ecpmType = unit.priorityLevel;
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        load(context, units, i + 1);
                    }
                });
    }
}
