/*
 * Starts the app through Launcher as the device would, advancing looper time with runFor; 11
 * seconds is enough for the splash to finish. Started screens are read from the home activity's
 * shadow, one intent per click, and the exit dialog from ShadowDialog. The purchase flag set in
 * shared preferences decides whether home stays or hands over to PurchaseActivity.
 */
package com.pelbevex.photo.collage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Splash to home (premium lapse) and the home buttons and exit dialog, from the manifest's
 * launcher intent as the device starts it.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {
    /**
     * The package prefix that the intents' component class names are compared against.
     */
    private static final String PKG = "com.pelbevex.photo.collage.activities.";

    @Test
    public void firstLaunchEndsTheSplashOnTheHomeScreenUnpaid() throws Exception {
        Activity home = Launcher.launch();
        Launcher.runFor(Duration.ofSeconds(11));
        // On a first, unpaid launch nothing else is started: home stays, and the pro-version
        // button shows.
        assertNull(shadowOf(home).getNextStartedActivity());
        assertTrue(home.findViewById(R.id.viewMainCollage).isShown());
        assertTrue(home.findViewById(R.id.llViewProVersion).isShown());
    }

    @Test
    public void premiumFlagWithoutPurchaseOpensPurchaseScreen() throws Exception {
        // premiumPurchaseDone set to true with no matching purchase is the lapse case, in which
        // home starts PurchaseActivity with PREMIUM_END set to true.
        RuntimeEnvironment.getApplication()
                .getSharedPreferences("purchase_shared_prefernces_save", Context.MODE_PRIVATE)
                .edit().putBoolean("premiumPurchaseDone", true).commit();
        Activity home = Launcher.launch();
        Launcher.runFor(Duration.ofSeconds(11));
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(PKG + "PurchaseActivity", next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("PREMIUM_END", false));
    }

    private static Intent click(Activity home, int id) throws Exception {
        // Sleeps 450 ms of real time before each click, apart from the looper time that runFor
        // advances.
        Thread.sleep(450);
        home.findViewById(id).performClick();
        // runFor with zero runs what the click posted without moving the clock, so the started
        // intent can be read.
        Launcher.runFor(Duration.ZERO);
        return shadowOf(home).getNextStartedActivity();
    }

    @Test
    public void homeButtonsStartTheirScreensAndBackAsksBeforeExit() throws Exception {
        // The media permission is granted before launch; with it, the collage and editor clicks
        // are expected to start PhotoPickerAppActivity directly.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_MEDIA_IMAGES");
        Activity home = Launcher.launch();
        Launcher.runFor(Duration.ofSeconds(11));

        Intent collage = click(home, R.id.viewMainCollage);
        assertEquals(PKG + "PhotoPickerAppActivity", collage.getComponent().getClassName());
        assertEquals("GO_COLLAGE", collage.getStringExtra("MAIN_ACTIVITY"));
        // The collage entry lets the picker take up to 9 photos, the editor entry only 1.
        assertEquals(9, collage.getIntExtra("MAX_COUNT", 0));
        Intent editor = click(home, R.id.viewMainEditor);
        assertEquals("GO_EDIT", editor.getStringExtra("MAIN_ACTIVITY"));
        assertEquals(1, editor.getIntExtra("MAX_COUNT", 0));
        assertEquals("GO_FREE_STYLE", click(home, R.id.viewMyScrapbook).getStringExtra("MAIN_ACTIVITY"));
        assertEquals(PKG + "TemplateCollageActivity", click(home, R.id.viewTemplate).getComponent().getClassName());
        assertEquals(PKG + "CreationActivity", click(home, R.id.viewMyGallery).getComponent().getClassName());
        assertEquals(PKG + "SettingsActivity", click(home, R.id.imageViewSettings).getComponent().getClassName());

        // Back on home opens a dialog instead of finishing. The latest dialog must be showing with
        // the exit title.
        home.onBackPressed();
        Dialog exit = ShadowDialog.getLatestDialog();
        assertTrue(exit.isShowing());
        View title = exit.findViewById(R.id.textViewTittleExit);
        assertEquals(home.getString(R.string.dialog_exit_title), ((TextView) title).getText().toString());
    }
}
