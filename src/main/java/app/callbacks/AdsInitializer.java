/*
 * Starts ads, consent and billing once when the main activity launches, and start claims the
 * activity's loadingFlag first so that only the first call does any work. For a non-premium app
 * whose clearOnCreate is still set, it rebuilds the shared ad unit lists and records AppLovin
 * consent. It then registers an InitCallback with the MobileAdsSettingManager singleton, begins
 * that manager's initialization if no other caller has, and preloads an app-open ad. Every first
 * call then connects a billing client and starts the splash timer, premium or not.
 */
package app.callbacks;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.RemoteException;

import com.pelbevex.photo.collage.GlobalApplication;
import com.pelbevex.photo.collage.R;
import com.pelbevex.photo.collage.activities.MainActivity;
import com.applovin.sdk.AppLovinPrivacySettings;
import com.google.android.gms.internal.ads.d60;
import com.google.android.gms.internal.ads.fp;
import com.google.android.gms.internal.ads.fx;
import com.google.android.gms.internal.ads.m60;
import com.google.android.gms.internal.ads.qn;

import java.util.ArrayList;

import org.json.JSONException;

import ads.consent.AdConfigLists;
import ads.consent.AdUnitConfig;
import ads.consent.InitCallback;
import ads.nativead.AppOpenAdManager;
import app.ads.AdsFeatureFlags;
import app.ads.BackgroundInitTask;
import app.ads.CallingThreadInitTask;
import app.ads.MobileAdsSettingManager;
import app.ads.SignalsCallback;
import app.billing.BillingClientFactory;
import app.collage.FlagSetter;

public final class AdsInitializer {

    /**
     * This is the activity whose loadingFlag, splashDelay, billing client and splash timer fields
     * this initializer reads and fills in.
     */
    public final MainActivity activity;
    public final boolean forceLoad;

    public AdsInitializer(
            final MainActivity activity,
            final boolean forceLoad
    ) {
        this.activity = activity;
        this.forceLoad = forceLoad;
    }

    public final void start() {
        final var activity = this.activity;
        final var forceLoad = this.forceLoad;
        // getAndSet makes the check and the claim one atomic step. Of two racing calls, only the
        // one that sees false continues, and the other skips even the billing and splash setup.
        final var alreadyStarted = activity.loadingFlag.getAndSet(true);
        if (alreadyStarted) return;

        final Application application = activity.getApplication();
        if (application instanceof GlobalApplication) {

            final GlobalApplication globalApplication = (GlobalApplication) application;

            // clearOnCreate is cleared before anything else, so a later start from a new activity
            // in the same application skips the rebuild and the registration.
            if (!globalApplication.isPremium && globalApplication.clearOnCreate) {
                globalApplication.clearOnCreate = false;
                final Context currentActivity = globalApplication.currentActivity;
                // With no current activity the lists keep their old contents and only the SDK
                // setup below runs.
                if (currentActivity != null) {
                    final ArrayList<AdUnitConfig> primaryUnits = AdConfigLists.primaryUnits;
                    // All five lists are emptied before refilling, so repeated rebuilds never pile
                    // up duplicates. tertiaryUnits and spareUnits stay empty afterwards.
                    primaryUnits.clear();
                    final ArrayList<AdUnitConfig> secondaryUnits = AdConfigLists.secondaryUnits;
                    secondaryUnits.clear();
                    AdConfigLists.tertiaryUnits.clear();
                    AdConfigLists.spareUnits.clear();
                    final ArrayList<AdUnitConfig> backupUnits = AdConfigLists.backupUnits;
                    backupUnits.clear();

                    currentActivity.getResources().getString(R.string.admob_app_id);

                    final var ad1 = new AdUnitConfig();
                    ad1.unitId = "ca-app-pub-0000000000000000/1111111111";
                    ad1.priorityLevel = "ALL_PRICES_ECPM";
                    ad1.price = 120000;
                    primaryUnits.add(ad1);

                    final var ad2 = new AdUnitConfig();
                    ad2.unitId = "ca-app-pub-0000000000000000/2222222222";
                    ad2.priorityLevel = "ALL_PRICES_ECPM";
                    secondaryUnits.add(ad2);

                    final var ad3 = new AdUnitConfig();
                    ad3.unitId = "ca-app-pub-0000000000000000/3333333333";
                    ad3.priorityLevel = "ALL_PRICES_ECPM";
                    ad3.price = 45000;
                    backupUnits.add(ad3);
                }

                final Context applicationContext = globalApplication.getApplicationContext();
                final var flagSetter = new FlagSetter(forceLoad);

                try {
                    // keeps the JSONException handler valid for the compiler
                    if (false) {
                        throw (JSONException) null;
                    }
                    AppLovinPrivacySettings.setHasUserConsent(true, applicationContext);

                } catch (JSONException e) {

                    e.printStackTrace();
                }

                final var onConsentGatheredListener = new InitCallback(flagSetter);
                final var mobileAdsConsentManager = MobileAdsSettingManager.getInstance();

                register:
                {
                    // Inside the lock there are three outcomes. If an init is in progress, the
                    // listener is queued. If init has finished, the listener is called at once
                    // with the current status. Otherwise this call marks itself as the initializer
                    // and queues the listener, and only this last case falls through to the setup
                    // below.
                    synchronized (mobileAdsConsentManager.lock) {

                        if (mobileAdsConsentManager.isInitializing) {
                            mobileAdsConsentManager.listeners.add(onConsentGatheredListener);
                            break register;
                        }

                        if (mobileAdsConsentManager.isInitialized) {
                            onConsentGatheredListener.onInitializationComplete(mobileAdsConsentManager.currentStatus());
                            break register;
                        }

                        mobileAdsConsentManager.isInitializing = true;
                        mobileAdsConsentManager.listeners.add(onConsentGatheredListener);
                    }

                    // Client setup runs after the first lock is released but under settingsLock,
                    // so other callers can still queue listeners while it runs.
                    synchronized (mobileAdsConsentManager.settingsLock) {

                        try {

                            mobileAdsConsentManager.createClient(applicationContext);
                            mobileAdsConsentManager.client.registerCallback(new SignalsCallback(mobileAdsConsentManager));
                            mobileAdsConsentManager.client.setAdapterCreator(new fx());

                        } catch (RemoteException e) {

                            // A RemoteException is logged and setup goes on to the thread choice,
                            // so initialization is still attempted.
                            m60.h("MobileAdsSettingManager initialization failed", e);
                        }

                        qn.a(applicationContext);

                        initThread:
                        {
                            // The background path needs both fp.a and the L9 flag to be true. The
                            // task then goes to d60.a, and the labelled break skips the
                            // calling-thread paths.
                            if ((Boolean) fp.a.e()) {
                                if ((Boolean) AdsFeatureFlags.instance.flags.a(qn.L9)) {
                                    m60.b("Initializing on bg thread");
                                    d60.a.execute(new BackgroundInitTask(
                                            mobileAdsConsentManager, applicationContext));
                                    break initThread;
                                }
                            }

                            // If fp.b and L9 are both true, a CallingThreadInitTask goes to d60.b.
                            // If fp.b is true without L9, or fp.b is false, initialize runs
                            // directly on this thread.
                            if ((Boolean) fp.b.e()) {

                                if ((Boolean) AdsFeatureFlags.instance.flags.a(qn.L9)) {
                                    d60.b.execute(new CallingThreadInitTask(
                                            mobileAdsConsentManager, applicationContext));
                                } else {
                                    m60.b("Initializing on calling thread");
                                    mobileAdsConsentManager.initialize(applicationContext);
                                }
                            } else {

                                m60.b("Initializing on calling thread");
                                mobileAdsConsentManager.initialize(applicationContext);
                            }
                        }
                    }
                }

                // Every path out of the registration block reaches this call, including the queued
                // and already-initialized ones.
                AppOpenAdManager.preloadAd();
            }
        }

        (activity.billingClient = BillingClientFactory.newBillingClient(activity, new PurchaseAndBitmapListener(activity)))
                .startConnection(new BillingSetupListener(activity));

        // A no-argument Handler binds to the calling thread's Looper, so start must run on a
        // thread that has one, such as the main thread.
        new Handler().post(new androidx.appcompat.widget.x1_2(activity, 2));
        final var settings = activity.splashDelay;
        final Application splashApplication = activity.getApplication();
        // splashDelay counts seconds, so a value of 3 gives a 3000 ms timer.
        final long delayMillis = settings * 1000L;

        (activity.frameAdapter = new MainSplashTimer(activity, delayMillis, splashApplication, delayMillis)).start();
    }
}
