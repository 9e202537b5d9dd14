/*
 * Robolectric tests that run PhotoLoadTask on a real temp file and record its listener callbacks
 * in order. One checks that a JPEG tagged with a 90-degree EXIF rotation comes back with width and
 * height swapped. The other checks that a file holding no image gives start, error, finish.
 */
package tasks;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Looper;

import androidx.exifinterface.media.ExifInterface;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import app.collage.loading.EditorLoader;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoLoadTaskTest {

    /**
     * Events are recorded as "start", the loaded Bitmap itself, "error" or "finish", so both
     * success and failure give three entries. The loop polls up to 100 times, 20 ms apart (about
     * two seconds), idling the main looper each time so callbacks posted there run. It stops at
     * three events and returns whatever arrived, so a timeout shows up as a failed assertion
     * rather than a hang.
     */
    private static List<Object> load(String path) throws Exception {
        final List<Object> events = new ArrayList<>();
        Context context = RuntimeEnvironment.getApplication();
        new PhotoLoadTask(context, new EditorLoader.Listener() {
            public void onStart() { events.add("start"); }
            public void onLoaded(Bitmap bitmap) { events.add(bitmap); }
            public void onError() { events.add("error"); }
            public void onFinish() { events.add("finish"); }
        }).execute(path);
        for (int i = 0; i < 100 && events.size() < 3; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return events;
    }

    @Test
    public void loadsThePhotoUprightByItsExifOrientation() throws Exception {
        File file = File.createTempFile("photo", ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A 40x20 image; with the rotate-90 orientation tag added below, the task is expected
            // to hand back 20x40.
            Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ExifInterface exif = new ExifInterface(file.getPath());
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_ROTATE_90));
        exif.saveAttributes();

        List<Object> events = load(file.getPath());

        // Index 0, the start event, is not checked; index 1 must be the bitmap itself.
        assertEquals(3, events.size());
        Bitmap bitmap = (Bitmap) events.get(1);
        assertEquals(20, bitmap.getWidth());
        assertEquals(40, bitmap.getHeight());
        assertEquals("finish", events.get(2));
    }

    @Test
    public void aFileThatIsNoImageGivesAnError() throws Exception {
        // The temp file is empty, so decoding fails; finish must still follow error, and no bitmap
        // event appears.
        File file = File.createTempFile("photo", ".txt");
        assertEquals("[start, error, finish]", load(file.getPath()).toString());
    }
}
