/*
 * Checks TemplateAllMagicActivity against the local test server. The served frame-art list becomes
 * three categories in server order, each with its own pager page. Thumbnail URLs are resolved
 * under the server base, and the list is cached under key_Frame_Art. The test then taps a frame in
 * the first category's MagicPickerFragment. It checks that the photo picker starts with the frame
 * as JSON, its index and the GO_FRAME_MAGIC tag, and that this screen finishes.
 */
package com.pelbevex.photo.collage.activities;

import static app.collage.editor.EditorTestSupport.awaitNow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.pelbevex.photo.collage.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.callbacks.BaseCollageActivity;
import app.collage.editor.EditorTestSupport;
import app.magic.MagicPickerFragment;
import app.resource.PrefsStore;
import templates.MagicFrameItem;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TemplateAllMagicActivityTest {
    @Rule
    public final EditorTestSupport.Server server = new EditorTestSupport.Server();

    @Test
    public void showsOnePagePerServedCategoryAndAFrameOpensThePicker() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(BaseCollageActivity.getRequiredPermissions());
        TemplateAllMagicActivity activity = Robolectric.buildActivity(TemplateAllMagicActivity.class).setup().get();
        // titleAdapter stays null until the fetched list is applied, so the test waits for it
        // before reading any category.
        awaitNow(() -> activity.titleAdapter != null);

        assertEquals(3, activity.titleAdapter.getItemCount());
        assertEquals("Love", activity.titleAdapter.list.get(0).name);
        assertEquals("Spring", activity.titleAdapter.list.get(1).name);
        assertEquals("Party", activity.titleAdapter.list.get(2).name);
        assertEquals(3, activity.viewPager.getAdapter().getCount());
        // Thumbnails come back as full URLs under the server's base; this is the second Love
        // frame's.
        assertEquals(server.getBaseUrl() + "frameart/love/thumb/Theme_2.jpg",
                activity.titleAdapter.list.get(0).frames.get(1).thumbnailPath);
        assertNotNull(new PrefsStore(activity).get("key_Frame_Art"));

        // A tap on the second Love frame opens the picker (the ad facade runs the callback at once)
        // and closes this screen. The tap goes through the page's own 400 ms guard, not the activity's.
        awaitNow(() -> !activity.getSupportFragmentManager().getFragments().isEmpty());
        // Each category page is a fragment, and the first one holds the Love frames, as the folder
        // check below confirms.
        MagicPickerFragment page = (MagicPickerFragment) activity.getSupportFragmentManager().getFragments().get(0);
        RecyclerView grid = page.getView().findViewById(R.id.recyclerViewTemplate);
        // A RecyclerView creates no view holders until it is measured and laid out. The 1080 x
        // 1920 layout makes holders exist for both items so findViewHolderForAdapterPosition can
        // return one.
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 1920);
        assertEquals(2, grid.getAdapter().getItemCount());
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        awaitNow(() -> shadowOf(activity).peekNextStartedActivity() != null);

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(PhotoPickerAppActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("GO_FRAME_MAGIC", started.getStringExtra("MAIN_ACTIVITY"));
        // The intent must carry exactly the Gson form of the page's magicItem, so any change to
        // that object's fields shows here.
        assertEquals(new Gson().toJson(page.magicItem, MagicFrameItem.class), started.getStringExtra("DATA_FRAME_MAGIC"));
        assertEquals("love", page.magicItem.folder);
        // Position 1 is the tapped grid item, passed through unchanged.
        assertEquals(1, started.getIntExtra("DATA_FRAME_MAGIC_POS", -1));
        assertTrue(activity.isFinishing());
    }
}
