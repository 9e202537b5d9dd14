/*
 * Builds a ViewPager and a RecyclerTabLayout by hand in a plain activity. It wires them to
 * StickerPagerAdapter and StickerTabAdapter over one shared empty list, as the editor does, and
 * then swaps in two loaded sticker packs. It checks that the pager creates a page per pack. It
 * also checks that tapping the second tab moves both the pager and the tab adapter's current
 * position to 1.
 */
package com.pelbevex.photo.collage.adapters;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.collage.ui.StickerPagerAdapter;
import sticker.StickerGroup;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class StickerTabsTest {

    @Test
    public void loadedPacksFillThePagerAndATabOpensItsPage() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout root = new LinearLayout(activity);
        ViewPager pager = new ViewPager(activity);
        pager.setId(View.generateViewId());
        RecyclerTabLayout tabs = new RecyclerTabLayout(activity, null);
        root.addView(tabs, 1000, 150);
        root.addView(pager, 1000, 800);
        activity.setContentView(root);
        // As the editor does: both adapters start from one empty list, then the loaded packs go in.
        ArrayList<StickerGroup> empty = new ArrayList<>();
        // The sticker-click callback does nothing, since the test looks only at paging.
        StickerPagerAdapter pages = new StickerPagerAdapter(activity, empty, url -> { });
        pager.setAdapter(pages);
        StickerTabAdapter tabAdapter = new StickerTabAdapter(pager, activity, empty);
        tabs.setUpWithAdapter(tabAdapter);
        tabs.setPositionThreshold(0.5f);

        ArrayList<StickerGroup> groups = new ArrayList<>(Arrays.asList(
                new StickerGroup("http://127.0.0.1/a.png", new ArrayList<>(Arrays.asList("http://127.0.0.1/a1.png"))),
                new StickerGroup("http://127.0.0.1/b.png", new ArrayList<>())));
        // The pager receives the packs through setPages, while the tab adapter's groups field is
        // replaced and then refreshed with notifyDataSetChanged.
        pages.setPages(groups);
        tabAdapter.groups = groups;
        tabAdapter.notifyDataSetChanged();
        // Idling runs the posted adapter updates. The root is then measured at 1000 x 950, which
        // is 150 for the tabs plus 800 for the pager, so the pager builds its pages and the tab
        // list builds its view holders.
        shadowOf(Looper.getMainLooper()).idle();
        root.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(950, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1000, 950);

        // ViewPager keeps one page on each side of the current page by default, so both of the two
        // pages exist as children.
        assertEquals(2, pager.getChildCount());
        tabs.findViewHolderForAdapterPosition(1).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, pager.getCurrentItem());
        // Both the pager and the tab adapter must follow the tap; the tab adapter keeps its own
        // currentPosition.
        assertEquals(1, tabAdapter.currentPosition);
    }
}
