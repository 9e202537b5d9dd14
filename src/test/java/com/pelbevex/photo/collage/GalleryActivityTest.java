/*
 * Seeds Robolectric's MediaStore with three image rows in two buckets and starts GalleryActivity.
 * It then reads the GalleryItem tiles of the activity's grid adapter into a map from name to
 * count. Counts are compared as strings, the type GalleryItem.count holds.
 */
package com.pelbevex.photo.collage;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.ContentValues;
import android.provider.MediaStore;
import android.widget.GridView;
import android.widget.ListAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.HashMap;
import java.util.Map;

import gallery.GalleryItem;

/** the legacy gallery lists the MediaStore albums, one tile per bucket with its photo count. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GalleryActivityTest {

    @Test
    public void listsTheAlbumsInMediaStore() {
        Application app = RuntimeEnvironment.getApplication();
        // The test's media store names a bucket by its first folder and keeps the given bucket ids.
        String[] paths = {"DCIM/Camera/", "Pictures/Screenshots/", "DCIM/Camera/"};
        // Two rows share bucket 1 under DCIM/Camera/, so DCIM is expected with "2" and Pictures
        // with "1".
        int[] buckets = {1, 2, 1};
        for (int i = 0; i < paths.length; i++) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.RELATIVE_PATH, paths[i]);
            values.put(MediaStore.Images.Media.BUCKET_ID, buckets[i]);
            // nanoTime gives each inserted row its own display name.
            values.put(MediaStore.Images.Media.DISPLAY_NAME, "p" + System.nanoTime() + ".png");
            app.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        }

        // setup runs the activity through to resume, and the adapter is read at once with no
        // looper idle, so the tiles must be filled by then.
        GalleryActivity activity = Robolectric.buildActivity(GalleryActivity.class).setup().get();

        ListAdapter tiles = ((GridView) activity.findViewById(R.id.gridView)).getAdapter();
        // Keying by name makes the check independent of tile order.
        Map<String, String> albums = new HashMap<>();
        for (int i = 0; i < tiles.getCount(); i++) {
            GalleryItem item = (GalleryItem) tiles.getItem(i);
            albums.put(item.name, item.count);
        }
        Map<String, String> expected = new HashMap<>();
        expected.put("DCIM", "2");
        expected.put("Pictures", "1");
        assertEquals(expected, albums);
    }
}
