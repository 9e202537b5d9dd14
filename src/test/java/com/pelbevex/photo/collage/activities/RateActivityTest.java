/*
 * Checks that pressing submit on RateActivity stores is_rated_2 as true in the APP_EDITOR
 * preferences. It also checks that the press starts, for a result, a VIEW intent whose id query
 * parameter is the app's package.
 */
package com.pelbevex.photo.collage.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.pelbevex.photo.collage.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class RateActivityTest {

    @Test
    public void submitStoresRatedAndOpensTheStorePage() {
        RateActivity activity = Robolectric.buildActivity(RateActivity.class).setup().get();

        activity.findViewById(R.id.textViewSubmit).performClick();

        assertTrue(activity.getSharedPreferences("APP_EDITOR", 0).getBoolean("is_rated_2", false));
        // Reading the for-result record shows the store page is opened with
        // startActivityForResult.
        Intent intent = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("com.pelbevex.photo.collage", intent.getData().getQueryParameter("id"));
    }
}
