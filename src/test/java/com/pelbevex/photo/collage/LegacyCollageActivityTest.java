/*
 * Checks the older collage screen end to end. Two solid-colour PNGs are served by the shadow
 * content resolver under MediaStore image ids, and the activity builds a collage view inside
 * rlMainMirror from them. The test draws that view and counts sampled pixels of each colour, then
 * switches the ratio tab and checks that the pieces shrink. Finally it presses save and expects
 * the preview screen with a written file. waitFor and the looper idles give the image loading and
 * the saving time to finish between steps.
 */
package com.pelbevex.photo.collage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentUris;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.tabs.TabLayout;
import com.pelbevex.photo.collage.activities.PreviewAndShareActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;

/** the legacy collage started with two MediaStore ids, re-laid by a ratio, then saved. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LegacyCollageActivityTest {

    /**
     * A 200x200 PNG of one solid colour; PNG is lossless, so decoded pixels equal the colour
     * exactly and count() can match them with ==.
     */
    private static byte[] png(int color) {
        Bitmap bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    /**
     * Samples every fourth row and column, about one pixel in sixteen. A count above zero only
     * shows that the colour appears somewhere, and blended edge pixels never match because the
     * comparison is exact.
     */
    private static int count(Bitmap shot, int color) {
        int n = 0;
        for (int y = 0; y < shot.getHeight(); y += 4) {
            for (int x = 0; x < shot.getWidth(); x += 4) {
                if (shot.getPixel(x, y) == color) n++;
            }
        }
        return n;
    }

    private static Bitmap draw(View view) {
        Bitmap shot = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(shot);
        int count = canvas.save();
        view.draw(canvas);
        canvas.restoreToCount(count); // as a parent does: this closes the layers the view leaves open
        return shot;
    }

    /**
     * Polls up to 300 times with 20 ms sleeps, about six seconds, idling the main looper each
     * round so posted results run. On timeout it returns quietly, and the next assertion reports
     * the failure.
     */
    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void showsBothPhotosRelaysOnRatioAndSavesToPreview() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        final byte[] red = png(Color.RED);
        final byte[] blue = png(Color.BLUE);
        // Each supplier returns a fresh stream over the same bytes, so the screen can open a uri
        // more than once and still read the whole image.
        shadowOf(app.getContentResolver()).registerInputStreamSupplier(
                ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 11), () -> new ByteArrayInputStream(red));
        shadowOf(app.getContentResolver()).registerInputStreamSupplier(
                ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 12), () -> new ByteArrayInputStream(blue));
        // The ids match the uris registered for 11 and 12, and the orientation list gives each
        // photo rotation 0 in the same order.
        Intent intent = new Intent(app, CollageActivity.class)
                .putExtra("photo_id_list", new long[]{11, 12})
                .putExtra("photo_orientation_list", new int[]{0, 0});
        final CollageActivity activity = Robolectric.buildActivity(CollageActivity.class, intent).setup().get();
        final ViewGroup container = activity.findViewById(R.id.rlMainMirror);
        // The collage view is added to rlMainMirror only once loading completes, so the test waits
        // for the first child.
        waitFor(() -> container.getChildCount() > 0);
        View collage = container.getChildAt(0);
        shadowOf(Looper.getMainLooper()).idle();

        Bitmap shot = draw(collage);
        assertTrue(count(shot, Color.RED) > 0);
        assertTrue(count(shot, Color.BLUE) > 0);

        CollageActivity.CollageView view = (CollageActivity.CollageView) collage;
        assertEquals(2, view.frames.get(0).pieces.length);
        // The first piece's height before the switch is the reference. Under 2:1 it must halve: a
        // reference of 300 must become 150, within a tolerance of 30.
        float squareHeight = view.frames.get(0).pieces[0].bounds.height();
        ((TabLayout) activity.findViewById(R.id.tabsRatio)).getTabAt(1).select(); // 2:1
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(squareHeight / 2, view.frames.get(0).pieces[0].bounds.height(), squareHeight / 10);
        shot = draw(collage);
        assertTrue(count(shot, Color.RED) > 0);
        assertTrue(count(shot, Color.BLUE) > 0);

        // Saving finishes asynchronously, so the test waits until an activity start is recorded;
        // uri_main carries the path of the written file.
        activity.findViewById(R.id.btnSaveMain).performClick();
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent preview = shadowOf(activity).getNextStartedActivity();
        assertEquals(PreviewAndShareActivity.class.getName(), preview.getComponent().getClassName());
        assertTrue(new File(preview.getStringExtra("uri_main")).isFile());
    }
}
