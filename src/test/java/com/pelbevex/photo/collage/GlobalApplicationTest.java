/*
 * Checks GlobalApplication's process-wide state: its static instance, the current activity handed
 * to the ad managers, and the premium flag read from shared preferences. It also checks the
 * app-open ad attempt on returning to the foreground, and that recreating the only screen keeps it
 * alive. Flags on DimensionUtils and AppOpenAdManager are static and shared across tests, so the
 * tests set them up front or reset them afterwards.
 */
package com.pelbevex.photo.collage;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;

import androidx.startup.InitializationProvider;

import com.pelbevex.photo.collage.activities.SettingsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import ads.nativead.AppOpenAdManager;
import ads.nativead.InterstitialAdManager;
import ads.nativead.NativeAdManager;
import dimens.DimensionUtils;

@RunWith(RobolectricTestRunner.class)
public class GlobalApplicationTest {

    @Test
    public void tracksTheCurrentActivityAndReadsThePremiumFlag() {
        // With no @Config, Robolectric uses the application class from the manifest, so the cast
        // holds.
        GlobalApplication app = (GlobalApplication) RuntimeEnvironment.getApplication();
        assertSame(app, GlobalApplication.instance);
        assertFalse(app.isPremium);

        // Driving the activity through create, start and resume is what makes the app record it,
        // and every ad manager's static field must hold that same object.
        Activity activity = Robolectric.buildActivity(Activity.class).create().start().resume().get();
        assertSame(activity, app.currentActivity);
        assertSame(activity, NativeAdManager.activity);
        assertSame(activity, InterstitialAdManager.currentActivity);
        assertSame(activity, AppOpenAdManager.currentActivity);

        // A stored purchase is read at the next start of the process.
        app.getSharedPreferences("purchase_shared_prefernces_save", Context.MODE_PRIVATE)
                .edit().putBoolean("premiumPurchaseDone", true).commit();
        // Calling onCreate again plays the part of a new process start. commit writes
        // synchronously, so the flag is already stored.
        app.onCreate();
        assertTrue(app.isPremium);
        assertTrue(DimensionUtils.isPremium);
        // Reset so that the static flag doesn't carry into later tests.
        DimensionUtils.isPremium = false;
    }

    @Test
    public void comingToTheForegroundTriesTheAppOpenAdUnlessSkipped() {
        // the host's part: a device starts the declared startup provider before any screen
        Robolectric.setupContentProvider(InitializationProvider.class, "com.pelbevex.photo.collage.androidx-startup");
        // a try at the ad takes back a one-time skip, so the flag turning true shows the try
        AppOpenAdManager.showOnResume = false;
        // With the skip flag set for the first launch, showOnResume staying false shows that no
        // attempt was made.
        DimensionUtils.skipAppOpenAd = true;
        ActivityController<SettingsActivity> first = Robolectric.buildActivity(SettingsActivity.class).setup();
        assertFalse(AppOpenAdManager.showOnResume);

        // the app goes to the background, then comes back
        first.pause().stop();
        // Advances the main looper by a second after the stop, so delayed lifecycle work runs
        // before the app comes back.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        DimensionUtils.skipAppOpenAd = false;
        // A new SettingsActivity plays the part of the return; with the skip flag cleared, the
        // attempt sets showOnResume to true.
        Robolectric.buildActivity(SettingsActivity.class).setup();
        assertTrue(AppOpenAdManager.showOnResume);
    }

    @Test
    public void turningTheOnlyScreenKeepsTheProcess() {
        // a turn destroys the screen before its new copy is made; the process ends only with the last screen
        ActivityController<SettingsActivity> screen = Robolectric.buildActivity(SettingsActivity.class).setup().recreate();
        // recreate destroys the screen and builds a new copy, and get() returns that copy, which
        // must still be alive.
        assertFalse(screen.get().isDestroyed());
    }
}
