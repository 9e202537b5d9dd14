/*
 * Robolectric tests for the interstitial and banner ad managers, which keep their state in static
 * fields. setUp builds an activity, adds one primary ad unit and points both managers at that
 * activity. tearDown clears the unit list, both activity references and the premium and loading
 * flags, since otherwise they would carry into the next test. Each test idles the main looper so
 * queued load results arrive before it asserts.
 */
package ads.nativead;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.FrameLayout;

import com.pelbevex.photo.collage.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import actions.ActionCallback;
import ads.consent.AdConfigLists;
import ads.consent.AdUnitConfig;
import dimens.DimensionUtils;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class InterstitialAdManagerTest {
    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        final AdUnitConfig unit = new AdUnitConfig();
        unit.unitId = "ca-app-pub-0000000000000000/1111111111";
        unit.priorityLevel = "ALL_PRICES_ECPM";
        AdConfigLists.primaryUnits.add(unit);
        InterstitialAdManager.currentActivity = activity;
        NativeAdManager.activity = activity;
    }

    @After
    public void tearDown() {
        AdConfigLists.primaryUnits.clear();
        InterstitialAdManager.currentActivity = null;
        NativeAdManager.activity = null;
        DimensionUtils.isPremium = false;
        InterstitialAdManager.isLoadingAd = false;
    }

    @Test
    public void aRequestWithNoAdReadyRunsTheCallbackAtOnceAndPreloads() {
        // An array so the anonymous callback and the lambda can both increment the same counter.
        final int[] runs = {0};
        // As PreviewAndShareActivity.onBackPressed asks for it.
        InterstitialAdManager.showAdWithRetry(new ActionCallback() {
            @Override
            public void onFinish() {
                runs[0]++;
            }
        }, 5000);

        assertEquals(1, runs[0]);
        // The callback already ran synchronously, yet a load was started for the next request.
        assertTrue(InterstitialAdManager.isLoadingAd);
        shadowOf(Looper.getMainLooper()).idle();
        // Every unit answered "no fill": nothing is held, and the next request runs at once too.
        assertFalse(InterstitialAdManager.isLoadingAd);
        assertNull(InterstitialAdManager.interstitialAd);
        InterstitialAdManager.showAdWithRetry(() -> runs[0]++, 30000);
        assertEquals(2, runs[0]);
    }

    @Test
    public void premiumLoadsNoAdAndHidesTheBanner() {
        // Premium is set before both calls, so neither the banner nor the interstitial starts a
        // load.
        DimensionUtils.isPremium = true;
        final FrameLayout banner = new FrameLayout(activity);

        NativeAdManager.showFunctionBanner(banner, R.layout.loading_ads_banner, R.layout.native_admob_banner);
        InterstitialAdManager.preloadAdIfNeeded();

        assertEquals(android.view.View.GONE, banner.getVisibility());
        assertFalse(InterstitialAdManager.isLoadingAd);
    }

    @Test
    public void aBannerNoUnitFillsEndsHidden() {
        final FrameLayout banner = new FrameLayout(activity);

        NativeAdManager.showFunctionBanner(banner, R.layout.loading_ads_banner, R.layout.native_admob_banner);
        // The banner is visible right after the call, before any load result has come back.
        assertEquals(android.view.View.VISIBLE, banner.getVisibility());
        // Idling delivers the no-fill answers, which hide the banner.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(android.view.View.GONE, banner.getVisibility());
    }
}
