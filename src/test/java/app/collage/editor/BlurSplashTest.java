/*
 * Robolectric tests for two editor tools on a red/blue checkerboard. The blur-shape sheet must
 * keep the photo sharp under its shape's mask and blur it elsewhere, and the splash tool must keep
 * colour only along a finger stroke and turn the rest grey. The blur test draws the sticker's mask
 * and frame into view-sized bitmaps, then classes each photo pixel by the 5x5 neighbourhood of its
 * matching view point. The splash test builds its fragment by hand and maps a stroke from photo to
 * view coordinates before dispatching it. Both tests save and then read the editor's current
 * bitmap.
 */
package app.collage.editor;

import static app.collage.editor.EditorTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.pelbevex.photo.collage.R;
import com.pelbevex.photo.collage.activities.PhotoEditorActivityApp;
import com.pelbevex.photo.collage.module.draw.SplashView;
import com.pelbevex.photo.collage.views.SquareView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BlurSplashTest {

    /** A 200x200 red/blue checkerboard of 4px cells. */
    private static Bitmap checkerboard() {
        Bitmap photo = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < 200; y++) {
            for (int x = 0; x < 200; x++) {
                // (x/4 + y/4) % 2 alternates every 4 pixels on both axes: (0,0) is red, (4,0) blue
                // and (4,4) red again.
                photo.setPixel(x, y, ((x / 4 + y / 4) % 2 == 0) ? Color.RED : Color.BLUE);
            }
        }
        return photo;
    }

    @Test
    public void blurShapeKeepsTheMaskSharpAndBlursTheRestThenReturnsToTheEditor() throws Exception {
        Bitmap photo = checkerboard();
        PhotoEditorActivityApp activity = openEditor(photo, 14);

        // tool 19: the editor's task blurs the current photo and opens the sheet with a beauty shape
        activity.new ShowCompareTask().execute(null);
        // execute(null) starts the task, and the test then polls the fragment's static instance
        // until it is added and its view holds a sticker.
        await(() -> BlurBackgroundFragment.instance != null && BlurBackgroundFragment.instance.isAdded()
                && BlurBackgroundFragment.instance.splashView != null
                && BlurBackgroundFragment.instance.splashView.getSticker() != null);
        BlurBackgroundFragment fragment = BlurBackgroundFragment.instance;
        SquareView view = fragment.splashView;
        SquareView.ShapeSticker sticker = view.getSticker();
        assertNotNull(sticker);
        int vw = view.getWidth(), vh = view.getHeight();
        assertTrue(vw > 0 && vh > 0);

        // where the shape's mask and frame fall on the view
        Bitmap mask = Bitmap.createBitmap(vw, vh, Bitmap.Config.ARGB_8888);
        // Drawing the mask and frame with the sticker's own matrix places them as the view shows
        // them, so their alpha gives per-view-pixel coverage.
        new Canvas(mask).drawBitmap(sticker.bitmap, sticker.matrix, null);
        Bitmap frame = Bitmap.createBitmap(vw, vh, Bitmap.Config.ARGB_8888);
        new Canvas(frame).drawBitmap(sticker.frame, sticker.matrix, null);

        save(fragment, R.id.image_view_save, () -> !fragment.isAdded());
        assertFalse(fragment.isAdded());
        // Saving must detach the sheet and leave the activity's editMode at 1.
        assertEquals(1, activity.editMode);

        Bitmap result = activity.photoEditorView.getCurrentBitmap();
        assertEquals(200, result.getWidth());
        int inside = 0, outside = 0, outsideBlurred = 0;
        for (int y = 0; y < 200; y++) {
            for (int x = 0; x < 200; x++) {
                // Photo pixels map to view pixels by proportional scaling; with a 400x400 view,
                // (50, 50) maps to (100, 100).
                int vx = x * vw / 200, vy = y * vh / 200;
                int minMask = 255, maxMask = 0, maxFrame = 0;
                for (int dy = -2; dy <= 2; dy++) {
                    for (int dx = -2; dx <= 2; dx++) {
                        // Neighbour coordinates are clamped to the view, so points at the edges
                        // still take 25 samples.
                        int px = Math.max(0, Math.min(vw - 1, vx + dx)), py = Math.max(0, Math.min(vh - 1, vy + dy));
                        int a = Color.alpha(mask.getPixel(px, py));
                        minMask = Math.min(minMask, a);
                        maxMask = Math.max(maxMask, a);
                        maxFrame = Math.max(maxFrame, Color.alpha(frame.getPixel(px, py)));
                    }
                }
                // Pixels with any frame alpha within two view pixels are left out of both counts.
                if (maxFrame > 0) continue;
                // Only a fully opaque neighbourhood counts as inside and must match the photo
                // exactly, and only a fully empty one counts as outside; pixels on the mask's
                // border are not checked.
                if (minMask == 255) {
                    inside++;
                    assertEquals("sharp at " + x + "," + y, photo.getPixel(x, y), result.getPixel(x, y));
                } else if (maxMask == 0) {
                    outside++;
                    if (result.getPixel(x, y) != photo.getPixel(x, y)) outsideBlurred++;
                }
            }
        }
        assertTrue("inside " + inside, inside > 100);
        assertTrue("outside " + outside, outside > 1000);
        // With integer division, at least 95 percent of outside pixels must have changed; for
        // example, 2000 outside needs more than 1900 blurred.
        assertTrue(outsideBlurred + " of " + outside, outsideBlurred > outside * 95 / 100);
    }

    @Test
    public void splashStrokeBringsColourBackOnlyWhereItPasses() throws Exception {
        Bitmap photo = checkerboard();
        PhotoEditorActivityApp activity = openEditor(photo, 14);

        // tool 5, as the tool list opens it
        SplashEffectFragment fragment = new SplashEffectFragment();
        // The bitmap and helper are assigned before showSafely, so they are in place before the
        // fragment is shown.
        fragment.originalBitmap = activity.photoEditorView.getCurrentBitmap();
        fragment.helper = activity.detectFailureListener;
        fragment.showSafely(activity.getSupportFragmentManager(), SplashEffectFragment.class.getName());
        await(() -> fragment.drawingView != null && fragment.drawingView.getWidth() > 0);
        // Idling runs any posted setup before the touches are sent.
        shadowOf(Looper.getMainLooper()).idle();
        SplashView view = fragment.drawingView;

        // a horizontal stroke across the middle row of the photo
        float[] from = {20, 100}, to = {180, 100};
        // mapPoints converts both ends in place to view coordinates, so the stroke follows photo
        // row 100 from column 20 to 180.
        view.matrix.mapPoints(from);
        view.matrix.mapPoints(to);
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, from[0], from[1], 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, to[0], to[1], 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, to[0], to[1], 0));

        save(fragment, R.id.imageViewSaveSplash, () -> !fragment.isAdded());
        Bitmap result = activity.photoEditorView.getCurrentBitmap();
        assertEquals(200, result.getWidth());
        // on the stroke: the photo's colour; far from it: grey
        for (int x = 40; x <= 160; x += 7) {
            // The sampled columns 40..160, every 7th, stay clear of the stroke's ends; on row 100
            // they must keep the exact photo colour.
            assertEquals("colour at " + x, photo.getPixel(x, 100), result.getPixel(x, 100));
            for (int y : new int[]{10, 190}) {
                int c = result.getPixel(x, y);
                assertNotEquals(photo.getPixel(x, y), c);
                // Rows 10 and 190 must have changed, with red and blue each within 20 of green,
                // which counts as grey.
                assertTrue("grey at " + x + "," + y, Math.abs(Color.red(c) - Color.green(c)) < 20 && Math.abs(Color.blue(c) - Color.green(c)) < 20);
            }
        }
    }
}
