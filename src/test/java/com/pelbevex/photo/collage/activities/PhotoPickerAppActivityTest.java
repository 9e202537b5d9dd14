/*
 * Feeds the photo picker from an in-memory SQLite images table registered under the MediaStore
 * authority. It then checks folder grouping, a three-photo pick sent to the collage, a single pick
 * sent to the editor, and the limits on next and max count. Before each test six rows are
 * inserted, each backed by an empty file in a temporary folder. open waits for the loader's
 * folders and then past the window in which taps are ignored. tap returns the path at that
 * position in the all-photos folder, which the tests compare with what is sent on.
 */
package com.pelbevex.photo.collage.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;

import model.PhotoDirectory;
import photos.PhotoItem;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PhotoPickerAppActivityTest {
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    /** MediaStore's images table, as the picker's loader queries it. */
    public static class MediaProvider extends ContentProvider {
        /**
         * Created in onCreate with a null path, so the table lives in memory and is rebuilt for
         * each registered provider.
         */
        SQLiteDatabase db;

        @Override
        public boolean onCreate() {
            db = SQLiteDatabase.create(null);
            db.execSQL("create table images(_id integer primary key, _data text, bucket_id text,"
                    + " bucket_display_name text, date_added integer, mime_type text)");
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // Passes the loader's projection, selection, arguments and sort order straight to SQL,
            // with no grouping.
            return db.query("images", projection, selection, args, null, null, sortOrder);
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Appends the new row id to the URI, so each insert returns a distinct item URI.
            return ContentUris.withAppendedId(uri, db.insert("images", null, values));
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Before
    public void insertImages() throws Exception {
        Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);
        // Pairs of bucket and file name: three in Camera, two in Screenshots and a PDF in Docs.
        String[][] images = {{"Camera", "a.jpg"}, {"Screenshots", "b.png"}, {"Camera", "c.jpg"},
                {"Screenshots", "d.png"}, {"Camera", "e.jpg"}, {"Docs", "f.pdf"}};
        for (int i = 0; i < images.length; i++) {
            File file = new File(dir.getRoot(), images[i][1]);
            // Creates an empty file so each stored path exists on disk.
            new FileOutputStream(file).close();
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DATA, file.getPath());
            // The bucket id is the name's hashCode, so rows with equal names share one bucket.
            values.put(MediaStore.Images.Media.BUCKET_ID, images[i][0].hashCode());
            values.put(MediaStore.Images.Media.BUCKET_DISPLAY_NAME, images[i][0]);
            // date_added rises with the index, so e.jpg is the newest; the folder test expects it
            // first in Camera, which shows newest-first ordering.
            values.put(MediaStore.Images.Media.DATE_ADDED, 1000 + i);
            // Index 5 is the PDF, even indices are JPEG and odd ones PNG, giving five images and
            // one non-image.
            values.put(MediaStore.Images.Media.MIME_TYPE, i == 5 ? "application/pdf" : i % 2 == 0 ? "image/jpeg" : "image/png");
            org.robolectric.RuntimeEnvironment.getApplication().getContentResolver()
                    .insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        }
    }

    private PhotoPickerAppActivity open(int maxCount, boolean multiple, String mainActivity) throws Exception {
        // ORIGINAL_PHOTOS is an empty JSON list, so nothing starts out selected, and with the
        // camera off every grid position is a photo.
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), PhotoPickerAppActivity.class)
                .putExtra("MAX_COUNT", maxCount).putExtra("ORIGINAL_PHOTOS", "[]")
                .putExtra("MULTIPLE_SELECT", multiple).putExtra("column", 4)
                .putExtra("SHOW_CAMERA", false).putExtra("MAIN_ACTIVITY", mainActivity);
        PhotoPickerAppActivity activity = Robolectric.buildActivity(PhotoPickerAppActivity.class, intent).setup().get();
        // The loader reads MediaStore on its own thread and posts the folders back.
        for (int i = 0; i < 200 && activity.folders.isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Past the 400 ms in which the screen ignores taps.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return activity;
    }

    private String tap(PhotoPickerAppActivity activity, int position) {
        // The row must already be laid out, since findViewHolderForAdapterPosition only returns
        // attached holders.
        activity.photoRecyclerView.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Reads the path from folder 0, the all-photos folder, at the same position the grid
        // showed.
        return ((PhotoDirectory) activity.folders.get(0)).photos.get(position).path;
    }

    @Test
    public void listsFoldersAndSendsThreePicksToTheCollage() throws Exception {
        PhotoPickerAppActivity activity = open(9, true, "GO_COLLAGE");
        // Three folders: all photos, Camera and Screenshots. Docs is absent because its only entry
        // is the PDF.
        assertEquals(3, activity.folders.size());
        PhotoDirectory all = (PhotoDirectory) activity.folders.get(0);
        PhotoDirectory camera = (PhotoDirectory) activity.folders.get(1);
        PhotoDirectory screenshots = (PhotoDirectory) activity.folders.get(2);
        // All photos counts five, so the PDF row is filtered out by its mime type.
        assertEquals(5, all.photos.size());
        assertEquals("Camera", camera.name);
        assertEquals(3, camera.photos.size());
        assertTrue(camera.photos.get(0).path.endsWith("e.jpg"));
        assertEquals("Screenshots", screenshots.name);
        assertEquals(2, screenshots.photos.size());
        assertEquals(5, activity.photoRecyclerView.getAdapter().getItemCount());

        // Picks positions 0, 2 and 4, with the paths recorded in tap order.
        String first = tap(activity, 0);
        String second = tap(activity, 2);
        String third = tap(activity, 4);
        // Each pick adds one thumbnail to the selected strip.
        assertEquals(3, activity.selectedLayout.getChildCount());
        activity.lastClickTime = 0; // past the rapid-click window that starts when the screen opens
        activity.findViewById(com.pelbevex.photo.collage.R.id.btn_next_photo).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.pelbevex.photo.collage.activities.CollageActivity", started.getComponent().getClassName());
        // The default passed is true, so this passes only if false was actually sent.
        assertFalse(started.getBooleanExtra("is_scrap_book", true));
        // KEY_DATA_RESULT is a JSON list of PhotoItem, and its order matches the tap order.
        List<PhotoItem> photos = new Gson().fromJson(started.getStringExtra("KEY_DATA_RESULT"),
                TypeToken.getParameterized(List.class, PhotoItem.class).getType());
        assertEquals(3, photos.size());
        assertEquals(first, photos.get(0).path);
        assertEquals(second, photos.get(1).path);
        assertEquals(third, photos.get(2).path);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void singlePickOpensTheEditor() throws Exception {
        PhotoPickerAppActivity activity = open(1, false, "GO_EDIT");
        // In single-pick mode the tap itself starts the editor with that path, and no next button
        // is needed.
        String path = tap(activity, 1);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(PhotoEditorActivityApp.class.getName(), started.getComponent().getClassName());
        assertEquals(path, started.getStringExtra("SELECTED_PHOTOS"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void nextNeedsOnePickAndPicksStopAtMaxCount() throws Exception {
        PhotoPickerAppActivity activity = open(2, true, "GO_COLLAGE");
        activity.lastClickTime = 0; // past the rapid-click window that starts when the screen opens
        activity.findViewById(com.pelbevex.photo.collage.R.id.btn_next_photo).performClick();
        // Next with nothing picked shows a toast and starts nothing.
        assertEquals("Select at least 1 photo", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        tap(activity, 0);
        tap(activity, 1);
        tap(activity, 2);
        // The third tap beyond MAX_COUNT 2 is refused with a toast, so both the adapter's
        // selection and the strip stay at two.
        assertEquals("You can select up to 2 photos", ShadowToast.getTextOfLatestToast());
        assertEquals(2, activity.photoAdapter.selectedPhotos.size());
        assertEquals(2, activity.selectedLayout.getChildCount());
    }
}
