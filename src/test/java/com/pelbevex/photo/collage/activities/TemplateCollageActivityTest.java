/*
 * Covers the two sources TemplateCollageActivity uses for template groups. With the test server
 * running, the served groups appear in order with URLs resolved against the server, and they are
 * cached under key_Template_Frame. A tap on a grid item starts TemplateActivity with the whole
 * group as JSON and the item's position. With the server stopped and a JSON list stored in
 * PrefsStore, that list is shown instead, and its paths are kept as written.
 */
package com.pelbevex.photo.collage.activities;

import static app.collage.editor.EditorTestSupport.awaitNow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.collage.editor.EditorTestSupport;
import app.resource.PrefsStore;
import json.GsonParser;
import model.TemplateData;
import template.TemplateAdapter;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TemplateCollageActivityTest {
    @Rule
    public final EditorTestSupport.Server server = new EditorTestSupport.Server();

    @Test
    public void showsTheServersGroupsCachesThemAndAnItemOpensTheTemplate() throws Exception {
        TemplateCollageActivity activity = Robolectric.buildActivity(TemplateCollageActivity.class).setup().get();
        // titleAdapter is set only once the served list has been applied, so its presence marks
        // the load as done.
        awaitNow(() -> activity.titleAdapter != null);

        assertEquals(2, activity.titleAdapter.getItemCount());
        assertEquals("Classic", activity.titleAdapter.list.get(0).name);
        assertEquals("Modern", activity.titleAdapter.list.get(1).name);
        TemplateData classic = activity.titleAdapter.list.get(0);
        assertEquals(server.getBaseUrl() + "template/classic/thumb/1.jpg", classic.items.get(0).thumb);
        // Layers and overlays are separate lists: the first Classic template has two layer images
        // and one overlay, all under its frame/1 folder.
        assertEquals(2, classic.items.get(0).layers.size());
        assertEquals(server.getBaseUrl() + "template/classic/frame/1/layer_frame.png", classic.items.get(0).overlays.get(0));
        assertNotNull(new PrefsStore(activity).get("key_Template_Frame"));

        // The first page shows the group's templates; a tap on the second opens it.
        TemplateAdapter page = (TemplateAdapter) activity.getSupportFragmentManager().getFragments().get(0);
        RecyclerView grid = page.recyclerView;
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 1920);
        assertEquals(2, grid.getAdapter().getItemCount());
        // lastClickTime here is the page's own click guard, zeroed so that the tap is not dropped.
        page.lastClickTime = 0;
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        awaitNow(() -> shadowOf(activity).peekNextStartedActivity() != null);

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(TemplateActivity.class.getName(), started.getComponent().getClassName());
        // DATA_COLLAGE holds the whole group, not just the tapped item, and POS_DATA_COLLAGE picks
        // the item within it.
        assertEquals(new GsonParser().toJson(classic, TemplateData.class), started.getStringExtra("DATA_COLLAGE"));
        assertEquals(1, started.getIntExtra("POS_DATA_COLLAGE", -1));
    }

    @Test
    public void aCachedListIsShownWithoutTheServer() throws Exception {
        // With the server stopped before the cache is written and the activity built, anything
        // shown can come only from the cache.
        server.stop();
        new PrefsStore(RuntimeEnvironment.getApplication()).put("key_Template_Frame",
                "[{\"name\":\"Cached\",\"items\":[{\"thumb\":\"t.jpg\",\"layers\":[\"a.png\"],\"overlays\":[\"f.png\"]}]}]");
        TemplateCollageActivity activity = Robolectric.buildActivity(TemplateCollageActivity.class).setup().get();
        // No awaitNow is needed here: one idle of the main looper is enough for the cached list to
        // appear.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, activity.titleAdapter.getItemCount());
        assertEquals("Cached", activity.titleAdapter.list.get(0).name);
        assertEquals("a.png", activity.titleAdapter.list.get(0).items.get(0).layers.get(0));
    }
}
