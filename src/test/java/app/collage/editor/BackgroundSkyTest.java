/*
 * Robolectric tests with native graphics that start the editor on a synthetic photo of a red
 * square on blue, take the sky route and the change-background route, and check the resulting
 * bitmaps pixel by pixel. Each test waits for the route's fragment to reach a ready state and
 * idles the main looper after each click, so posted work runs before the assertions. Both
 * background tests open the editor through openBackgroundEditor, which starts the test server and
 * waits for the delayed photo load. Their results are read from the activity's photoEditorView
 * once the save button has replaced its current bitmap.
 */
package app.collage.editor;

import static app.collage.editor.EditorTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;

import com.pelbevex.photo.collage.activities.PhotoEditorActivityApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import app.collage.ui.BackgroundColorAdapter2;
import fragments.SegmentFragment;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BackgroundSkyTest {

    /** the sky route opens the sky screen; only the pixels labelled sky are cut out so the sky shows there. */
    @Test
    public void skyReplacesOnlyTheSkyPixels() throws Exception {
        // blue background, a red "person" square in the middle (rows 4..15, cols 6..13)
        PhotoEditorActivityApp activity = startEditor(personOnBlue(20, 20, 6, 4, 14, 16), 3);
        // The predicate is polled until the cut-out view has a drawable; reading the fragment any
        // earlier could find an empty view.
        SegmentFragment f = awaitFragment(activity, SegmentFragment.class,
                sky -> sky.backEndImage != null && sky.backEndImage.getDrawable() != null);
        assertNotNull(f);
        assertNotNull(f.backEndImage.getDrawable());
        assertNotNull(f.ivTmp.getDrawable()); // the sky layer behind the cut-out photo

        // The cut-out must match the source in size, because the loop below reads both bitmaps at
        // the same coordinates.
        Bitmap cut = ((BitmapDrawable) f.backEndImage.getDrawable()).getBitmap();
        Bitmap src = f.bitmap;
        assertEquals(src.getWidth(), cut.getWidth());
        assertEquals(src.getHeight(), cut.getHeight());
        int sw = src.getWidth(), sh = src.getHeight();
        int skyPixels = 0;
        for (int y = 0; y < sh; y++) {
            for (int x = 0; x < sw; x++) {
                int p = src.getPixel(x, y);
                // This is the test's own model of the labels: a pixel is the person when red is
                // high and blue is low.
                boolean person = Color.red(p) > 128 && Color.blue(p) < 128;
                // Sky is every non-person pixel in the top half. For a 20x20 source that is rows
                // 0..9 minus columns 6..13 of rows 4..9, so 200 − 48 = 152 pixels.
                boolean labelledSky = y < sh / 2 && !person;
                if (labelledSky) {
                    skyPixels++;
                    // Sky pixels must become fully transparent so the layer behind shows through,
                    // while every other pixel, person or lower background, must keep its exact
                    // colour.
                    assertEquals("sky at " + x + "," + y, Color.TRANSPARENT, cut.getPixel(x, y));
                } else {
                    assertEquals("kept at " + x + "," + y, p, cut.getPixel(x, y));
                }
            }
        }
        // This keeps the test from passing when no pixel was classed as sky and only the kept
        // branch ran.
        assertEquals(true, skyPixels > 0);
    }
    /** The change-background route with a red "person" square on blue, once the cut-out is placed. */
    private static BackgroundEditorFragment openBackgroundEditor() throws Exception {
        // The background editor fills its style list from served backgrounds, so the server is
        // started before the route opens.
        startServer();
        PhotoEditorActivityApp activity = startEditor(personOnBlue(20, 20, 6, 4, 14, 16), 2);
        // Ready means the editor view is visible, the loading view is not, and the activity holds
        // a bitmap; picking colours earlier would act on an unloaded photo.
        BackgroundEditorFragment ed = awaitFragment(activity, BackgroundEditorFragment.class,
                f -> f.photoEditorView != null && f.photoEditorView.getVisibility() == android.view.View.VISIBLE
                && f.loadingView.getVisibility() != android.view.View.VISIBLE
                && activity.photoEditorView.getCurrentBitmap() != null); // the route's delayed (1 s) photo load has run
        assertNotNull(ed);
        return ed;
    }

    /** the change-background route opens the background editor; a picked colour replaces the old background around the person. */
    @Test
    public void colourBackgroundReplacesOnlyOutsideThePerson() throws Exception {
        BackgroundEditorFragment f = openBackgroundEditor();
        // The fragment's listener is the hosting activity, and its photoEditorView receives the
        // saved result.
        PhotoEditorActivityApp activity = (PhotoEditorActivityApp) f.listener;
        // Opening the colour tool and then idling the main looper lets the colour list lay out, so
        // the adapter has items to scan.
        f.colorToolIcon.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        androidx.recyclerview.widget.RecyclerView rv = f.colorRecyclerView;
        BackgroundColorAdapter2.ColorItem pick = null;
        BackgroundColorAdapter2 adapter = (BackgroundColorAdapter2) rv.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            BackgroundColorAdapter2.ColorItem it = (BackgroundColorAdapter2.ColorItem) adapter.items.get(i);
            // This takes the first opaque plain swatch whose red and blue are both under 100 and
            // skips the "Color" entry, so the chosen colour can be told apart from both the red
            // person and the blue background.
            if (!it.label.equals("Color") && it.useColor && Color.alpha(it.color) == 255
                    && Color.red(it.color) < 100 && Color.blue(it.color) < 100) { pick = it; break; }
        }
        assertNotNull(pick);
        f.onColorSelected(pick);
        shadowOf(Looper.getMainLooper()).idle();
        // The save counts as done when the current bitmap reference changes, so the old reference
        // is captured before the click.
        Bitmap before = activity.photoEditorView.getCurrentBitmap();
        save(f, com.pelbevex.photo.collage.R.id.imageViewSaveWings, () -> activity.photoEditorView.getCurrentBitmap() != before);
        Bitmap out = activity.photoEditorView.getCurrentBitmap();
        int ow = out.getWidth(), oh = out.getHeight();
        assertEquals(Color.RED, out.getPixel(ow / 2, oh / 2)); // the person, inside the mask
        int corner = out.getPixel(1, 1); // outside the mask
        // The exact ARGB value of the pick must appear outside the mask, with no blending.
        assertEquals(pick.color, corner);
        for (int y = 0; y < oh; y++) for (int x = 0; x < ow; x++) {
            int p = out.getPixel(x, y);
            // No pixel may still read as the old blue; any such pixel would be background that the
            // mask let through.
            assertEquals("old blue at " + x + "," + y, false, Color.blue(p) > 128 && Color.red(p) < 128);
        }
    }

    /** a picked ratio reshapes the photo area; a picked gradient becomes the background around the person. */
    @Test
    public void ratioAndGradientChangeTheBackground() throws Exception {
        BackgroundEditorFragment f = openBackgroundEditor();
        PhotoEditorActivityApp activity = (PhotoEditorActivityApp) f.listener;
        await(() -> f.styleListAdapter != null); // the served backgrounds fill the style list
        // More than one item shows that the list was filled rather than left with a single entry.
        assertEquals(true, f.styleListAdapter.getItemCount() > 1);
        f.ratioToolIcon.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        f.ratioRecyclerView.findViewHolderForAdapterPosition(1).itemView.performClick(); // 1:1
        shadowOf(Looper.getMainLooper()).idle();
        // After the ratio click and an idle, a square rootLayout shows the relayout took effect.
        assertEquals(f.rootLayout.getWidth(), f.rootLayout.getHeight());

        f.gradientToolIcon.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        f.gradientRecyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Bitmap before = activity.photoEditorView.getCurrentBitmap();
        save(f, com.pelbevex.photo.collage.R.id.imageViewSaveWings, () -> activity.photoEditorView.getCurrentBitmap() != before);
        Bitmap out = activity.photoEditorView.getCurrentBitmap();
        // The saved bitmap keeps the square ratio chosen above.
        assertEquals(out.getWidth(), out.getHeight());
        int corner = out.getPixel(1, 1); // gradient_1 runs from #FF9A9E to #FAD0C4
        // The loose bounds accept any point along the gradient, so the test does not depend on
        // where the corner falls in it.
        assertEquals(true, Color.red(corner) > 240 && Color.green(corner) > 140 && Color.blue(corner) > 150);
        int person = 0;
        // Counting exact Color.RED pixels shows the person survived the save unblended.
        for (int y = 0; y < out.getHeight(); y++) for (int x = 0; x < out.getWidth(); x++) if (out.getPixel(x, y) == Color.RED) person++;
        assertEquals(true, person > 0); // the cut-out stays over it
    }
}
