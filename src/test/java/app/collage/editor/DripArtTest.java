/*
 * Robolectric tests of the drip tool (route 6) and the art tool (route 7), both of which cut the
 * person out of a photo and compose artwork around it. After a style is picked and saved, the
 * editor's new bitmap is sampled every two pixels. Each sample is compared with what each layer
 * bitmap says belongs there, once the layer is mapped through the image matrix its view drew it
 * with. The server rule supplies the style and background lists.
 */
package app.collage.editor;

import static app.collage.editor.EditorTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.view.View;

import com.pelbevex.photo.collage.R;
import com.pelbevex.photo.collage.activities.PhotoEditorActivityApp;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import utils.BitmapUtils;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DripArtTest {
    /**
     * The rule restarts the stub server for every test and sets the base-URL property before the
     * activity starts.
     */
    @Rule
    public final Server server = new Server();

    /** A blue photo with a red 120x120 "person" in the middle, started in the editor by start route. */
    private static PhotoEditorActivityApp openEditor(int route) throws Exception {
        // personOnBlue(200, 200, 40, 40, 160, 160) paints red over rows and columns 40 to 159, the
        // 120x120 block.
        return startEditor(personOnBlue(200, 200, 40, 40, 160, 160), route);
    }

    /** The pixel of layer bitmap b (drawn through m) under (x, y), or null where b's 3x3 neighbourhood there is not uniform. */
    private static Integer layerAt(Matrix m, Bitmap b, int x, int y) {
        // Inverting the view's image matrix turns an output pixel into layer-bitmap coordinates.
        // Mapping the pixel centre (x + 0.5) avoids landing on a neighbour through rounding.
        Matrix inv = new Matrix();
        m.invert(inv);
        float[] pt = {x + 0.5f, y + 0.5f};
        inv.mapPoints(pt);
        // Math.floor rather than an int cast, so points just left of or above the bitmap become -1
        // instead of 0 and count as outside.
        int bx = (int) Math.floor(pt[0]), by = (int) Math.floor(pt[1]);
        Integer c = null;
        for (int dy = -1; dy <= 1; dy++) for (int dx = -1; dx <= 1; dx++) {
            int px = bx + dx, py = by + dy;
            // Positions outside the bitmap count as 0, fully transparent, so the area around a
            // layer reads as "nothing drawn".
            int p = px < 0 || py < 0 || px >= b.getWidth() || py >= b.getHeight() ? 0 : b.getPixel(px, py);
            // Any difference within the 3x3 block returns null, so samples near colour edges,
            // where scaling may blend pixels, are left out.
            if (c != null && c != p) return null;
            c = p;
        }
        return c;
    }

    /**
     * Checks the saved bitmap layer by layer: the top art wherever it is opaque, else the cut-out
     * person, else the back art (if any), else nothing: the photo's blue background never shows.
     * Returns how many sample points fell on {top, person, back}.
     */
    private static int[] checkLayers(Bitmap out, Matrix[] m, Bitmap top, Bitmap person, Bitmap back) {
        // n counts the checked samples per layer: index 0 top, 1 person, 2 back.
        int[] n = new int[3];
        for (int y = 0; y < out.getHeight(); y += 2) for (int x = 0; x < out.getWidth(); x += 2) {
            Integer t = layerAt(m[0], top, x, y), p = layerAt(m[1], person, x, y);
            // Without a back layer the value is 0, whose alpha is 0, so the back branch is never
            // taken.
            Integer b = back == null ? Integer.valueOf(0) : layerAt(m[2], back, x, y);
            // A sample on the edge of any layer is skipped entirely.
            if (t == null || p == null || b == null) continue;
            int o = out.getPixel(x, y);
            assertNotEquals(Color.BLUE, o);
            // Order matters: an opaque top pixel wins outright, and the person and back are
            // consulted only where the top is fully transparent. Samples with partial top alpha
            // are not checked.
            if (Color.alpha(t) == 255) {
                n[0]++;
                assertEquals("top at " + x + "," + y, (int) t, o);
            } else if (Color.alpha(t) == 0 && Color.alpha(p) == 255) {
                n[1]++;
                assertEquals("person at " + x + "," + y, (int) p, o);
            } else if (Color.alpha(t) == 0 && Color.alpha(b) > 0) {
                n[2]++;
                // Back pixels are compared only within 2 on alpha and 3 on red and blue, not
                // exactly, and green is not compared.
                assertEquals("back at " + x + "," + y, Color.alpha(b), Color.alpha(o), 2);
                assertEquals(Color.red(b), Color.red(o), 3);
                assertEquals(Color.blue(b), Color.blue(o), 3);
            } else if (Color.alpha(t) == 0) {
                // Nothing is drawn here, so the output must be fully transparent.
                assertEquals("empty at " + x + "," + y, 0, Color.alpha(o));
            }
        }
        return n;
    }

    /** the drip route cuts the person out, a picked drip style goes over it, and the flattened layers return to the editor. */
    @Test
    public void dripStyleOverThePersonReturnsToTheEditor() throws Exception {
        PhotoEditorActivityApp activity = openEditor(6);
        // The fragment is ready when the cut-out person is shown, loading is hidden, more than one
        // background has arrived from the server, and the editor holds its bitmap.
        DripFragment f = awaitFragment(activity, DripFragment.class, d -> d.imageDripView != null && d.imageDripView.getDrawable() != null
                && d.loadingView.getVisibility() != View.VISIBLE && d.backgroundItems.size() > 1
                && activity.photoEditorView.getCurrentBitmap() != null);
        assertNotNull(f);
        assertEquals(f.backgroundItems.size(), f.backgroundAdapter.getItemCount()); // backgrounds from the drip endpoint
        // Row 2 is expected to use drip/3.png, the asset passed to checkLayers below.
        f.recyclerViewStyle.findViewHolderForAdapterPosition(2).itemView.performClick();
        // The matrices are copied before saving, so the checks use the transforms the views had
        // when the style was chosen.
        Matrix[] m = {new Matrix(f.styleDripView.getImageMatrix()), new Matrix(f.imageDripView.getImageMatrix()), null};
        Bitmap before = activity.photoEditorView.getCurrentBitmap();
        // Saving ends with the fragment removed, so !isAdded() marks completion.
        save(f, R.id.imageViewSaveDrip, () -> !f.isAdded());
        Bitmap out = activity.photoEditorView.getCurrentBitmap();
        assertNotEquals(before, out);
        // The output matches the compose frame's width, so sample coordinates line up with the
        // views' pixel space.
        assertEquals(f.dripFrameLayout.getWidth(), out.getWidth());
        int[] n = checkLayers(out, m, BitmapUtils.loadFromAssets(activity, "drip/3.png"), f.resultBitmap, null);
        // More than 500 hits on each layer proves both actually appear, not that every sample was
        // skipped as an edge.
        assertTrue(n[0] + " style, " + n[1] + " person", n[0] > 500 && n[1] > 500);
    }

    /** the art route cuts the person out; a picked art frame goes behind and in front of it, and the result returns to the editor. */
    @Test
    public void artLayersAroundThePersonReturnToTheEditor() throws Exception {
        PhotoEditorActivityApp activity = openEditor(7);
        ArtDialogFragment f = awaitFragment(activity, ArtDialogFragment.class, a -> a.imageDripView != null && a.imageDripView.getDrawable() != null
                && a.frontDripView.getDrawable() != null && a.backDripView.getDrawable() != null
                && a.loadingView.getVisibility() != View.VISIBLE
                && activity.photoEditorView.getCurrentBitmap() != null);
        assertNotNull(f);
        // Row 2 is expected to use the art_3 front and back assets loaded below.
        f.styleRecycler.findViewHolderForAdapterPosition(2).itemView.performClick();
        Matrix[] m = {new Matrix(f.frontDripView.getImageMatrix()), new Matrix(f.imageDripView.getImageMatrix()),
                new Matrix(f.backDripView.getImageMatrix())};
        Bitmap before = activity.photoEditorView.getCurrentBitmap();
        save(f, R.id.imageViewSaveDrip, () -> !f.isAdded());
        Bitmap out = activity.photoEditorView.getCurrentBitmap();
        assertNotEquals(before, out);
        assertEquals(f.backgroundFrame.getWidth(), out.getWidth());
        int[] n = checkLayers(out, m, BitmapUtils.loadFromAssets(activity, "art/front/art_3_front.png"), f.resultBitmap,
                BitmapUtils.loadFromAssets(activity, "art/back/art_3_back.png"));
        // The front art must cover more than 100 samples, while the person and back layers must
        // each cover more than 500.
        assertTrue(n[0] + " front, " + n[1] + " person, " + n[2] + " back", n[0] > 100 && n[1] > 500 && n[2] > 500);
    }
}
