/*
 * Seeds the collage directory with three files whose modification times increase, then opens the
 * creations screen and checks that its list is newest first. It then clicks the delete icon of the
 * middle row and checks that both the file and its list entry are gone.
 */
package com.pelbevex.photo.collage.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.pelbevex.photo.collage.R;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.collage.ImageFiles;
import creation.CreationFileEntry;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CreationActivityTest {

    @Test
    public void listsSavedPicturesNewestFirstAndDeleteRemovesOne() throws Exception {
        List<File> files = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            File file = new File(ImageFiles.getCollageDirectory(), "FrameArtCollage_" + i + ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                // The content is 200 zero bytes, not a real image; the test only relies on paths
                // and times.
                out.write(new byte[200]);
            }
            // Times of 1,000,000, 2,000,000 and 3,000,000 ms make file 2 the newest, so it must
            // come first.
            file.setLastModified(1_000_000L * (i + 1));
            files.add(file);
        }

        CreationActivity activity = Robolectric.buildActivity(CreationActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        List<CreationFileEntry> items = activity.adapter.items;
        assertEquals(files.get(2).getPath(), items.get(0).path);
        assertEquals(files.get(1).getPath(), items.get(1).path);
        assertEquals(files.get(0).getPath(), items.get(2).path);

        // Laying out the list creates its view holders; without this step
        // findViewHolderForAdapterPosition returns null.
        activity.recyclerView.measure(1080, 1920);
        activity.recyclerView.layout(0, 0, 1080, 1920);
        activity.recyclerView.findViewHolderForAdapterPosition(1).itemView
                .findViewById(R.id.imageViewDelete).performClick();

        assertFalse(files.get(1).exists());
        // items still refers to the list read earlier, so the entry must be removed from that list
        // in place, and the oldest file moves up to index 1.
        assertEquals(2, items.size());
        assertEquals(files.get(0).getPath(), items.get(1).path);
    }
}
