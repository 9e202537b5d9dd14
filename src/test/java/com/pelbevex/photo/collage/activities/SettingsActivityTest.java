/*
 * Checks that with no premium purchase recorded, the restore-VIP button on the settings screen
 * starts no activity and shows the vip_warning toast instead.
 */
package com.pelbevex.photo.collage.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import com.pelbevex.photo.collage.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SettingsActivityTest {

    @Test
    public void restoreVipOpensNothingWhenUnpaid() {
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // Zeroing lastClickTime makes the click that follows be judged against time zero, not
        // against the start-up moment.
        activity.lastClickTime = 0;

        activity.findViewById(R.id.settingBtnRestoreVip).performClick();

        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(activity.getString(R.string.vip_warning), ShadowToast.getTextOfLatestToast());
    }
}
