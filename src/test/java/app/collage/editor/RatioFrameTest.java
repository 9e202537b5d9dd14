/*
 * Drives the photo editor under Robolectric with native graphics to check two saved results: a
 * 9:16 ratio crop on a chosen solid colour, and a frame fetched from a local resource server and
 * laid over the photo. Each test opens the editor on a square red photo, taps a tool in one of the
 * activity's tool lists and waits for that tool's fragment. It then makes its choices, saves, and
 * waits until the editor's current bitmap is a different object before reading pixels. The pure
 * red photo keeps photo pixels easy to tell apart from background or frame pixels.
 */
package app.collage.editor;

import static app.collage.editor.EditorTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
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
import app.collage.ui.BackgroundColorAdapter2;
import resourceserver.ResourceServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RatioFrameTest {

    /** Opens the editor on a 300x300 red photo. */
    private static PhotoEditorActivityApp openEditor() throws Exception {
        // The photo is square, so at 9:16 it fills the width and leaves bands of colour above and
        // below it.
        Bitmap photo = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.RED);
        return EditorTestSupport.openEditor(photo, 14);
    }

    @Test
    public void ratio916WithAColourCentresThePhotoOnThatColour() throws Exception {
        PhotoEditorActivityApp activity = openEditor();
        // The bitmap is kept so the save can be detected by reference: each save wait ends once
        // getCurrentBitmap returns a different object.
        Bitmap before = activity.photoEditorView.getCurrentBitmap();
        tapTool(activity, activity.editRecycler, 17);
        // awaitFragment returns the fragment once the predicate holds, which here means once
        // cropFrame is set; the ratio and colour calls below come after that.
        RatioCropFragment ratio = awaitFragment(activity, RatioCropFragment.class, f -> f.cropFrame != null);
        assertNotNull(ratio);
        ratio.onRatioSelected(new RatioItem("9:16", 9, 16));
        BackgroundColorAdapter2.ColorItem blue = null;
        BackgroundColorAdapter2 colours = (BackgroundColorAdapter2) ratio.colorRecycler.getAdapter();
        // The loop takes the first item that uses a colour, is fully opaque and has red below 100.
        // Such a colour can never equal the photo's red (255, 0, 0), so the scans below can't
        // mistake background for photo.
        for (int i = 0; i < colours.getItemCount() && blue == null; i++) {
            BackgroundColorAdapter2.ColorItem it = (BackgroundColorAdapter2.ColorItem) colours.items.get(i);
            if (it.useColor && Color.alpha(it.color) == 255 && Color.red(it.color) < 100) blue = it;
        }
        assertNotNull(blue);
        ratio.onColorSelected(blue);
        // Drains the main looper so work posted by the colour choice has run before saving.
        shadowOf(Looper.getMainLooper()).idle();
        save(ratio, R.id.image_view_save, () -> activity.photoEditorView.getCurrentBitmap() != before);

        Bitmap out = activity.photoEditorView.getCurrentBitmap();
        assertNotEquals(before, out);
        int w = out.getWidth(), h = out.getHeight();
        // 9/16 is 0.5625; the output's width over height must be within 0.01 of it.
        assertEquals(9f / 16f, (float) w / h, 0.01f);
        // the square photo spans the width, centred, with the colour above and below it
        int top = 0, bottom = h - 1;
        while (out.getPixel(w / 2, top) != Color.RED) assertEquals(blue.color, out.getPixel(w / 2, top++));
        while (out.getPixel(w / 2, bottom) != Color.RED) assertEquals(blue.color, out.getPixel(w / 2, bottom--));
        // The scans walk the centre column down from the top and up from the bottom, asserting
        // each non-red pixel is the chosen colour and stopping at the first red one. A square
        // photo scaled to width w is w rows tall, so the red run must be w rows long within 2. For
        // example, an output of 900x1600 gives about 900 red rows and bands of about 350.
        assertEquals(w, bottom - top + 1, 2);
        // Centring: the top band and the bottom band differ by at most one row.
        assertEquals(top, h - 1 - bottom, 1);
    }

    @Test
    public void aServedFrameIsDrawnOverThePhotoEdges() throws Exception {
        // The server must be running before the frame tool asks for its list, and the finally
        // block stops it even when an assertion fails.
        ResourceServer server = startServer();
        try {
            PhotoEditorActivityApp activity = openEditor();
            Bitmap before = activity.photoEditorView.getCurrentBitmap();
            // Tool 13 of addRecycler opens FrameFragment, and the wait holds until its style
            // adapter exists with position 1 selected.
            tapTool(activity, activity.addRecycler, 13);
            FrameFragment frame = awaitFragment(activity, FrameFragment.class,
                    f -> f.styleAdapter != null && f.styleAdapter.selectedPosition == 1);
            assertNotNull(frame.styleAdapter);
            assertEquals(1, frame.styleAdapter.selectedPosition);
            save(frame, R.id.imageViewSaveSplash, () -> activity.photoEditorView.getCurrentBitmap() != before);

            Bitmap out = activity.photoEditorView.getCurrentBitmap();
            assertNotEquals(before, out);
            int w = out.getWidth(), h = out.getHeight();
            // The centre pixel is still the photo's red, so the frame covers only the edges.
            assertEquals(Color.RED, out.getPixel(w / 2, h / 2));
            int border = 0xFF998A2E; // the served frame_1's ring (stubs/resourceserver/data/frame)
            // A pixel two columns in from the left and one three rows up from the bottom, both in
            // the middle, must match the served frame's ring colour. This shows the frame is drawn
            // over the photo's edges.
            assertEquals(border, out.getPixel(2, h / 2));
            assertEquals(border, out.getPixel(w / 2, h - 3));
        } finally {
            stopServer(server);
        }
    }
}
