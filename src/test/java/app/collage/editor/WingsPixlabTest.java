/*
 * Checks the Wings, Spiral and Pixlab editor tools against a local resource server held as a JUnit
 * rule. The photo is blue with a red "person" that the editor cuts out. The tests wait for
 * fragments and adapters filled from the server, click list rows, save, and then count or sample
 * pixels in the editor's new bitmap. One test stops the server midway to show that a list already
 * fetched is read from a cache.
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
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.pelbevex.photo.collage.R;
import com.pelbevex.photo.collage.activities.PhotoEditorActivityApp;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;


@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WingsPixlabTest {
    /**
     * As a rule, the server's lifecycle wraps each test; the cache test also calls stop() itself
     * partway through.
     */
    @Rule
    public final Server server = new Server();

    /** A blue 200x200 photo with a red "person" (over the 10000 pixels the cut-out needs) in the middle, opened by the given route. */
    private PhotoEditorActivityApp openEditor(int route) throws Exception {
        return EditorTestSupport.openEditor(personOnBlue(200, 200, 50, 30, 150, 170), route);
    }

    /**
     * Counts pixels whose red, green and blue each lie within 7 of the target's, ignoring alpha,
     * so slightly blended pixels still count. For example, for 0xe67ec0 (red 230, green 126, blue
     * 192) a pixel matches with red 223..237, green 119..133 and blue 185..199. It reads every
     * pixel, so it costs width × height getPixel calls.
     */
    private static int count(Bitmap b, int rgb) {
        int n = 0;
        for (int y = 0; y < b.getHeight(); y++) for (int x = 0; x < b.getWidth(); x++) {
            int p = b.getPixel(x, y);
            if (Math.abs(Color.red(p) - Color.red(rgb)) < 8 && Math.abs(Color.green(p) - Color.green(rgb)) < 8
                    && Math.abs(Color.blue(p) - Color.blue(rgb)) < 8) n++;
        }
        return n;
    }

    /** route 5 opens Wings; a wing pair from the spiral endpoint is drawn around the photo in the saved bitmap. */
    @Test
    public void wingsFromTheSpiralEndpointAreDrawnIntoTheSavedBitmap() throws Exception {
        // Route 5 opens the editor straight into WingsFragment. The wait needs both the wing list
        // from the server and the cut-out person set in objectView.
        PhotoEditorActivityApp activity = openEditor(5);
        WingsFragment f = awaitFragment(activity, WingsFragment.class,
                w -> w.wingsAdapter != null && w.objectView.getDrawable() != null);
        assertNotNull(f.objectView.getDrawable()); // the cut-out person
        assertNotNull(f.wingsAdapter);
        // The four items are the entries the test server returns for the spiral list.
        assertEquals(4, f.wingsAdapter.getItemCount());

        // first wing of "wings": the row's image takes the click
        ((app.collage.ui.BackgroundChangeAdapter.BackgroundViewHolder) row(f.wingsRecycler, 0)).imageLayout.performClick();
        // The click loads the wing asynchronously, so the test waits until the front view is
        // visible and then expects the back view visible too.
        await(() -> f.frontEndView.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, f.backEndView.getVisibility());

        // Kept for the by-reference save wait, as in the other editor tests.
        Bitmap before = activity.photoEditorView.getCurrentBitmap();
        save(f, R.id.imageViewSaveWings, () -> activity.photoEditorView.getCurrentBitmap() != before);
        Bitmap out = activity.photoEditorView.getCurrentBitmap();
        assertTrue(out != before);
        // the front wing's colour is drawn where the photo had only blue and red
        assertTrue("front wing", count(out, 0xe67ec0) > 100);
        // More than 100 near-blue pixels show the photo remains under the wings, while the count
        // above shows the front wing's colour was added.
        assertTrue("photo kept", count(out, Color.BLUE) > 100);
    }

    /** the spiral list fetched once is kept under key_Spiral; the Spiral tool opened later lists it with the server gone. */
    @Test
    public void spiralListComesFromTheCacheOnceFetched() throws Exception {
        PhotoEditorActivityApp activity = openEditor(5);
        WingsFragment w = awaitFragment(activity, WingsFragment.class, f -> f.wingsAdapter != null);
        assertNotNull(w.wingsAdapter);
        // Dismissing and idling closes Wings and lets its queued work finish before the server
        // stops. Any list shown afterwards cannot come from a new fetch.
        w.dismissSafely();
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();

        // Tool 22 of creativeRecycler opens WingsFragment again, this time titled "Spiral".
        tapTool(activity, activity.creativeRecycler, 22); // "Spiral"
        shadowOf(Looper.getMainLooper()).idle();
        // The fragment is looked up by tag with no wait. After the idle it must already exist with
        // its adapter filled, and with the server stopped the four items can only come from the
        // stored list.
        WingsFragment spiral = (WingsFragment) activity.getSupportFragmentManager().findFragmentByTag(WingsFragment.class.getName());
        assertEquals("Spiral", spiral.title);
        assertEquals(4, spiral.wingsAdapter.getItemCount());
    }

    /** tool 24 opens Pixlab; a style from the pixlab endpoint and a tint colour show in the saved bitmap. */
    @Test
    public void pixlabStyleAndTintAreDrawnIntoTheSavedBitmap() throws Exception {
        // Route 14 lands on the editor; creative tool 24 then opens PixlabFragment, and the wait
        // needs both the style list and the fragment's bitmap.
        PhotoEditorActivityApp activity = openEditor(14);
        tapTool(activity, activity.creativeRecycler, 24);
        PixlabFragment f = awaitFragment(activity, PixlabFragment.class, p -> p.styleAdapter != null && p.bitmap != null);
        assertNotNull(f.styleAdapter);
        assertEquals(2, f.styleAdapter.getItemCount());

        // Selecting the first style loads its drip image. Tinting waits until that drawable is set
        // and the loading view is hidden.
        clickRow(f.styleRecycler, 0);
        await(() -> f.styleDrip.getDrawable() != null && f.loadingView.getVisibility() != View.VISIBLE);
        RecyclerView colors = f.getView().findViewById(R.id.recyclerViewColor);
        app.collage.ui.ColorAdapter palette = (app.collage.ui.ColorAdapter) colors.getAdapter();
        // The colour list has no field on the fragment, so it is found by id. The loop takes the
        // first palette entry that passes distinct; it has no upper bound, so the palette must
        // hold at least one such colour.
        int pick = 0;
        while (!distinct(((app.collage.ui.ColorAdapter.ColorItem) palette.colors.get(pick)).color)) pick++;
        int tint = ((app.collage.ui.ColorAdapter.ColorItem) palette.colors.get(pick)).color;
        clickRow(colors, pick);
        shadowOf(Looper.getMainLooper()).idle();

        // Kept for the by-reference save wait.
        Bitmap before = activity.photoEditorView.getCurrentBitmap();
        save(f, R.id.imageViewSaveSplash, () -> activity.photoEditorView.getCurrentBitmap() != before);
        Bitmap out = activity.photoEditorView.getCurrentBitmap();
        assertTrue(out != before);
        // the style, tinted, over the photo's centre; the tint as background beside the photo
        assertEquals(tint, out.getPixel(out.getWidth() / 2, out.getHeight() / 2));
        // Column 0 at mid-height lies beside the photo, so the tint must also fill the background
        // there, as it fills the tinted style at the centre.
        assertEquals(tint, out.getPixel(0, out.getHeight() / 2));
        assertTrue("photo kept", count(out, Color.BLUE) > 100);
    }

    /**
     * Accepts only opaque colours with red and green above 60 and a channel sum under 600. Pure
     * blue fails (red 0), pure red fails (green 0) and white fails (sum 765), while (200, 150, 80)
     * passes with a sum of 430. This keeps the tint apart from the photo's colours in the checks
     * above.
     */
    private static boolean distinct(int c) {
        return Color.alpha(c) == 255 && Color.red(c) > 60 && Color.green(c) > 60 && Color.red(c) + Color.green(c) + Color.blue(c) < 600;
    }
}
