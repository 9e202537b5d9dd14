/*
 * Robolectric tests of the editor's crop and mirror tools, run with native graphics so bitmap
 * pixels are real. Both start the editor on a 400x300 photo in distinct colour bands and open the
 * tool the way the editor does. Each picks an option, presses the tool's save, and waits until the
 * editor's current bitmap is replaced before checking its size or pixels.
 */
package app.collage.editor;

import static app.collage.editor.EditorTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;

import com.pelbevex.photo.collage.R;
import com.pelbevex.photo.collage.activities.PhotoEditorActivityApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import app.collage.model.RatioItem;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CropMirrorTest {

    /** Opens the editor on a 400x300 photo: left quarter red, second quarter green, right half blue. */
    private static PhotoEditorActivityApp openEditor() throws Exception {
        Bitmap photo = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.BLUE);
        // Columns 0-99 end up red, 100-199 green and 200-399 blue, so a left-right mirror must put
        // red at both edges.
        for (int x = 0; x < 200; x++) {
            for (int y = 0; y < 300; y++) {
                photo.setPixel(x, y, x < 100 ? Color.RED : Color.GREEN);
            }
        }
        PhotoEditorActivityApp activity = EditorTestSupport.openEditor(photo, 14);
        // Confirms the full-width photo reached the editor, so the crop test's wait for a width
        // other than 400 can only end on the cropped result.
        assertEquals(400, activity.photoEditorView.getCurrentBitmap().getWidth());
        return activity;
    }

    @Test
    public void squareCropReturnsA300SquareToTheEditor() throws Exception {
        PhotoEditorActivityApp activity = openEditor();
        // as EditingToolAdapter opens the crop tool (id 12)
        CropFragment.newInstance(activity, activity, activity.photoEditorView.getCurrentBitmap());
        shadowOf(Looper.getMainLooper()).idle();
        CropFragment crop = (CropFragment) activity.getSupportFragmentManager().findFragmentByTag(CropFragment.class.getName());
        assertNotNull(crop);
        // A 1:1 ratio on a 400x300 image gives a square limited by the height: 300x300.
        crop.onRatioSelected(new RatioItem("1:1", 1, 1));
        // Zeroing the crop fragment's click timestamp lets the save tap pass its double-click
        // guard.
        crop.lastClickTime2 = 0;
        crop.getView().findViewById(R.id.imageViewSaveCrop).performClick();
        await(() -> activity.photoEditorView.getCurrentBitmap().getWidth() != 400);

        Bitmap cropped = activity.photoEditorView.getCurrentBitmap();
        assertEquals(300, cropped.getWidth());
        assertEquals(300, cropped.getHeight());
    }

    @Test
    public void leftRightMirrorMakesTheRightHalfMirrorTheLeft() throws Exception {
        PhotoEditorActivityApp activity = openEditor();
        Bitmap before = activity.photoEditorView.getCurrentBitmap();
        // the editor's mirror tool
        activity.new BlurDialogTask().execute(null);
        MirrorFragment mirror = awaitFragment(activity, MirrorFragment.class, m -> true);
        // The mirror view appears after the fragment shows, so the test waits for it before
        // selecting a mode.
        await(() -> mirror.mirrorView != null);
        assertNotNull(mirror.mirrorView);
        // Mode 0 is the left-right mirror whose symmetry the loop below checks.
        mirror.mirror2DListener.onMirrorSelected(0);
        save(mirror, R.id.imageViewSaveMirror, () -> activity.photoEditorView.getCurrentBitmap() != before);

        Bitmap out = activity.photoEditorView.getCurrentBitmap();
        assertTrue(out != before);
        int w = out.getWidth();
        // Only the middle row is sampled. Every 7th column of the left half must equal its
        // reflection, and red at column 2 must reappear at w-3.
        int y = out.getHeight() / 2;
        assertEquals(Color.RED, out.getPixel(2, y));
        for (int x = 0; x < w / 2; x += 7) {
            assertEquals("x=" + x, out.getPixel(x, y), out.getPixel(w - 1 - x, y));
        }
        assertEquals(Color.RED, out.getPixel(w - 3, y));
    }
}
