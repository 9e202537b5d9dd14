package com.pelbevex.adscontrol;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.initialization.InitializationStatus;

import java.util.Date;

/** Application class that initializes ads and shows app open ads when the app comes to the foreground. */
public class AdsApplication extends androidx.multidex.MultiDexApplication implements Application.ActivityLifecycleCallbacks, LifecycleObserver {

    /**
     * Target activity for app open ads. It is set by the start/resume callbacks below and cleared
     * on any activity destroy, so it can be null until another activity starts or resumes.
     */
    private Activity currentActivity;

    /**
     * Static so showAdIfAvailable can reach it without an instance. A subclass assigns it in its
     * onCreate, and it must be set before the first activity starts, because the callbacks below
     * dereference it.
     */
    public static AppOpenAdManager appOpenAdManager;

    private static void onAdsInitialized(InitializationStatus initializationStatus) {
    }


    /**
     * Show the ad if one isn't already showing.
     */
    public static void showAdIfAvailable(
            final Activity activity, final AdCompleteListener listener) {
        // The listener runs at once when no ad is ready, or later when the shown ad is dismissed
        // or fails to show.
        appOpenAdManager.showAd(activity, listener);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Registered first so currentActivity is tracked before any ON_START reaches
        // onMoveToForeground.
        registerActivityLifecycleCallbacks(this);

        // The initialization status is ignored, and nothing here waits for initialization before
        // loading.
        MobileAds.initialize(this, initializationStatus -> {
            onAdsInitialized(initializationStatus);
        });

        // ProcessLifecycleOwner listens for the whole application lifecycle.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    /** LifecycleObserver method that shows the app open ad when the app moves to foreground. */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    protected void onMoveToForeground() {
        // Show the ad (if available) when the app moves to foreground.
        appOpenAdManager.showAdWithoutCallback(currentActivity);
    }

    /**
     * Interface definition for a callback to be invoked when an app open ad is complete.
     */
    public interface AdCompleteListener {
        void onComplete();
    }

    /**
     * Inner class that loads and shows app open ads.
     */
    public class AppOpenAdManager {

        private AppOpenAd appOpenAd = null;
        /**
         * Stops a second load request while one is in flight. Either load callback clears it.
         */
        private boolean isLoading = false;
        /**
         * Set just before show() and cleared in the dismiss and failure callbacks.
         * onActivityStarted reads it.
         */
        private boolean isShowingAd = false;

        /**
         * Keep track of the time an app open ad is loaded to ensure you don't show an expired ad.
         */
        private long loadTime = 0;

        private String adUnitId;

        public AppOpenAdManager(String adUnitId) {
            this.adUnitId = adUnitId;
        }

        /**
         * Check if ad was loaded less than n hours ago.
         */
        private boolean wasLoadedWithin(long numHours) {
            // loadTime starts at 0, so before any load the difference is the full epoch time and
            // the check fails.
            long dateDifference = (new Date()).getTime() - this.loadTime;
            long numMilliSecondsPerHour = 3600000;
            // Example: numHours 4 gives 3,600,000 * 4 = 14,400,000 ms.
            return (dateDifference < (numMilliSecondsPerHour * numHours));
        }

        /** Check if ad exists and can be shown. */
        private boolean isAdAvailable() {
            // Ads loaded more than four hours ago are treated as unavailable.
            return appOpenAd != null && wasLoadedWithin(4);
        }

        /**
         * Load an ad.
         */
        private void loadAd(Context context) {
            // Do not load ad if there is an unused ad or one is already loading.
            if (isLoading || isAdAvailable()) {
                return;
            }

            // Set before the asynchronous load so calls arriving before a callback return early.
            isLoading = true;
            AdRequest request = new AdRequest.Builder().build();
            AppOpenAd.load(
                    context, adUnitId, request, 1,
                    new AppOpenAd.AppOpenAdLoadCallback() {
                        @Override
                        public void onAdLoaded(AppOpenAd ad) {
                            appOpenAd = ad;
                            isLoading = false;
                            // Stamped only on success. This starts the four-hour availability
                            // window.
                            loadTime = (new Date()).getTime();

                            Log.d("AppOpenAdManager", "onAdLoaded.");
                        }

                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            // Clearing the flag lets the next showAd retry the load. appOpenAd
                            // keeps its previous value.
                            isLoading = false;

                            Log.d("AppOpenAdManager", "onAdFailedToLoad: " + loadAdError.getMessage());
                        }
                    });
        }

        /**
         * Shows the ad if one isn't already showing, without a completion callback.
         */
        private void showAdWithoutCallback(Activity activity) {
            showAd(activity, new AdCompleteListener() {
                @Override
                public void onComplete() {
                }
            });
        }

        /**
         * Shows the ad if one isn't already showing.
         */
        private void showAd(final Activity activity, final AdCompleteListener listener) {
            // If the app open ad is already showing, do not show the ad again.
            if (isShowingAd) {
                Log.d("AppOpenAdManager", "The app open ad is already showing.");
                listener.onComplete();
                return;
            }

            // If the app open ad is not available yet, invoke the callback then load the ad.
            if (!isAdAvailable()) {
                Log.d("AppOpenAdManager", "The app open ad is not ready yet.");
                // The caller continues immediately instead of waiting for the load that starts
                // next.
                listener.onComplete();
                loadAd(activity);
                return;
            }

            Log.d("AppOpenAdManager", "Will show ad.");
            appOpenAd.setFullScreenContentCallback(
                    new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            // Called when fullscreen content is dismissed.
                            // Set the reference to null so isAdAvailable() returns false.
                            appOpenAd = null;
                            isShowingAd = false;

                            Log.d("AppOpenAdManager", "onAdDismissedFullScreenContent.");
                            listener.onComplete();
                            // Preloads the next ad so the next foreground can show one.
                            loadAd(activity);
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                            // Called when fullscreen content failed to show.
                            // Set the reference to null so isAdAvailable() returns false.
                            appOpenAd = null;
                            isShowingAd = false;

                            Log.d("AppOpenAdManager", "onAdFailedToShowFullScreenContent: " + adError.getMessage());
                            listener.onComplete();
                            loadAd(activity);
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                            Log.d("AppOpenAdManager", "onAdShowedFullScreenContent.");
                        }
                    });
            // Set before show() so the activity started for the ad does not replace
            // currentActivity in onActivityStarted.
            isShowingAd = true;
            appOpenAd.show(activity);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) { }

    @Override
    public void onActivityStarted(Activity activity) {
        // Only track the started activity while no app open ad is showing.
        if (!appOpenAdManager.isShowingAd) {
            currentActivity = activity;
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Unlike onActivityStarted, this overwrites the target even while an ad is showing.
        currentActivity = activity;
    }

    @Override
    public void onActivityStopped(Activity activity) {}

    @Override
    public void onActivityPaused(Activity activity) {}

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {}

    @Override
    public void onActivityDestroyed(Activity activity) {
        currentActivity = null;
    }
}
