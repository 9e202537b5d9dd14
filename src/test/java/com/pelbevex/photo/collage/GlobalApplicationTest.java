package com.pelbevex.photo.collage;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ads.nativead.AppOpenAdManager;
import ads.nativead.InterstitialAdManager;
import ads.nativead.NativeAdManager;
import dimens.DimensionUtils;

@RunWith(RobolectricTestRunner.class)
public class GlobalApplicationTest {

    @Test
    public void tracksTheCurrentActivityAndReadsThePremiumFlag() {
        GlobalApplication app = (GlobalApplication) RuntimeEnvironment.getApplication();
        assertSame(app, GlobalApplication.instance);
        assertFalse(app.isPremium);

        Activity activity = Robolectric.buildActivity(Activity.class).create().start().resume().get();
        assertSame(activity, app.currentActivity);
        assertSame(activity, NativeAdManager.activity);
        assertSame(activity, InterstitialAdManager.currentActivity);
        assertSame(activity, AppOpenAdManager.currentActivity);

        // A stored purchase is read at the next start of the process.
        app.getSharedPreferences("purchase_shared_prefernces_save", Context.MODE_PRIVATE)
                .edit().putBoolean("premiumPurchaseDone", true).commit();
        app.onCreate();
        assertTrue(app.isPremium);
        assertTrue(DimensionUtils.isPremium);
        DimensionUtils.isPremium = false;
    }
}
