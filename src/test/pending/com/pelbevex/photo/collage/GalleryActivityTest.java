package com.pelbevex.photo.collage;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.database.MatrixCursor;
import android.provider.MediaStore;
import android.widget.GridView;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import gallery.GalleryItem;

/** J07: the legacy gallery lists the MediaStore albums, one tile per bucket with its photo count. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GalleryActivityTest {

    @Test
    public void listsTheAlbumsInMediaStore() {
        MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media._ID,
                MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.Images.Media.BUCKET_ID,
                MediaStore.Images.Media._ID, MediaStore.Images.Media.ORIENTATION});
        cursor.addRow(new Object[]{3, "Camera", 100, 3, 0});
        cursor.addRow(new Object[]{2, "Screenshots", 200, 2, 0});
        cursor.addRow(new Object[]{1, "Camera", 100, 1, 90});
        Application app = ApplicationProvider.getApplicationContext();
        shadowOf(app.getContentResolver()).setCursor(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, cursor);

        GalleryActivity activity = Robolectric.buildActivity(GalleryActivity.class).setup().get();

        GridView grid = activity.findViewById(R.id.gridView);
        assertEquals(2, grid.getAdapter().getCount());
        GalleryItem camera = (GalleryItem) grid.getAdapter().getItem(0);
        assertEquals("Camera", camera.name);
        assertEquals("2", camera.count);
        assertEquals("Screenshots", ((GalleryItem) grid.getAdapter().getItem(1)).name);
    }
}
