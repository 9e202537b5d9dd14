/*
 * Robolectric tests of route 21, which downloads a served frame zip, extracts its layer images
 * into the external cache, and composes the photo's person inside the frame. open() builds the
 * JSON extras the picker would send and waits until the fragment's style list and the editor's
 * photo are ready. One test composes a frame, switches frames and saves, checking files and
 * pixels. The other asks for frame 9, whose zip is missing, and checks that nothing is left on
 * disk and a connection toast is shown.
 */
package app.collage.editor;

import static app.collage.editor.EditorTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.gson.Gson;
import com.pelbevex.photo.collage.R;
import com.pelbevex.photo.collage.activities.PhotoEditorActivityApp;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;

import app.collage2.FrameData;
import templates.MagicFrameItem;

/** the editor's route 21 puts the person of the photo into a frame-art style from the server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MagicFrameTest {
    @Rule
    public final Server server = new Server();
    /**
     * Used only to read the expected toast text.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** Opens the editor at route 21 with frame n of the love style, as the frame-art picker does. */
    private MagicFragment open(Bitmap photo, int n) throws Exception {
        ArrayList<FrameData> frames = new ArrayList<>();
        // A single FrameData whose zip link points at frame n on the stub server.
        frames.add(new FrameData("Love", n, server.getBaseUrl() + "frameart/love/data/" + n + ".zip", ""));
        // DATA_FRAME_MAGIC carries the style as Gson JSON, and DATA_FRAME_MAGIC_POS selects entry
        // 0 of its frame list.
        PhotoEditorActivityApp activity = startEditor(photo, 21, new Intent()
                .putExtra("DATA_FRAME_MAGIC", new Gson().toJson(new MagicFrameItem("Love", 1, "love", frames)))
                .putExtra("DATA_FRAME_MAGIC_POS", 0));
        // the route puts the photo in the editor 1 s after opening: wait for it, so a save is not met by it
        MagicFragment magic = awaitFragment(activity, MagicFragment.class, m -> m.styleAdapter != null
                && m.loadingView.getVisibility() != android.view.View.VISIBLE && activity.photoEditorView.getCurrentBitmap() != null);
        assertNotNull(magic);
        return magic;
    }

    @Test
    public void aServedFrameIsExtractedComposedAndSavedToTheEditor() throws Exception {
        // a red person (12000 px) in the middle of a blue photo
        Bitmap photo = personOnBlue(200, 200, 50, 40, 150, 160);
        MagicFragment f = open(photo, 1);
        // listener is the activity that opened the fragment; the cast gives access to its editor
        // view and click guard.
        PhotoEditorActivityApp activity = (PhotoEditorActivityApp) f.listener;

        // The download goes to FileZip/fileZip.zip, and its layers are extracted under
        // FrameCollage/extracts/FrameCollage/love/<n>.
        File extracted = new File(activity.getExternalCacheDir(), "FrameCollage/extracts/FrameCollage/love/1");
        assertTrue(new File(activity.getExternalCacheDir(), "FileZip/fileZip.zip").isFile());
        assertTrue(new File(extracted, "layer_1.png").isFile());
        assertTrue(new File(extracted, "layer_2.png").isFile());
        // The frame image and stickers are set up after extraction, so the test waits for both.
        await(() -> f.frameView.frameImage != null && !f.frameView.stickers.isEmpty());
        // The zip's two layers, layer_1 and layer_2, both reach the frame view.
        assertEquals(2, f.frameView.allLayers.size());
        // the list is built from key_Frame_Art: <linkStart><root>/<folder>/<data>/<n>.zip
        assertEquals(server.getBaseUrl() + "frameart/love/data/1.zip", f.styleAdapter.items.get(0).frame.path);
        assertEquals(0, f.styleAdapter.selectedPosition);

        // a tap on the second love frame loads that one the same way
        f.styleRecyclerView.measure(0, 0);
        f.styleRecyclerView.layout(0, 0, 1080, 200);
        f.styleRecyclerView.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.layoutImage).performClick();
        await(() -> f.styleAdapter.selectedPosition == 1);
        // Frame 2 is extracted into its own directory next to frame 1's.
        assertTrue(new File(activity.getExternalCacheDir(), "FrameCollage/extracts/FrameCollage/love/2/layer_2.png").isFile());

        Bitmap before = activity.photoEditorView.getCurrentBitmap();
        f.lastClickTime = 0;
        // Both guards are zeroed: the fragment's save button and the editor's handling of the
        // result each check their own timestamp.
        activity.lastClickTime = 0;
        f.getView().findViewById(R.id.imageViewSaveWings).performClick();
        await(() -> activity.photoEditorView.getCurrentBitmap() != before);
        Bitmap out = activity.photoEditorView.getCurrentBitmap();
        // The output takes the mask's size, not the photo's.
        assertEquals(f.frameView.maskBitmap.getWidth(), out.getWidth());
        // the served frame (layer_1, solid) covers the person outside its window (layer_2, the
        // middle 60% of each side); the person shows only inside the window
        int frame = Color.rgb(200, 40, 120), person = 0, w = out.getWidth(), h = out.getHeight();
        assertEquals(frame, out.getPixel(0, 0));
        assertEquals(frame, out.getPixel(w - 1, h - 1));
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                if (out.getPixel(x, y) == Color.RED) {
                    person++;
                    assertTrue(x + "," + y, x >= w / 5 && x < w * 4 / 5 + 1 && y >= h / 5 && y < h * 4 / 5 + 1);
                }
            }
        }
        // At least one red pixel shows the person actually comes through the window.
        assertTrue("person pixels " + person, person > 0);
        // A completed save removes the fragment from the activity.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag(MagicFragment.class.getName()));
    }

    @Test
    public void aMissingZipLeavesNoFileAndSaysTheConnectionFailed() throws Exception {
        Bitmap photo = personOnBlue(200, 200, 50, 40, 150, 160);
        MagicFragment f = open(photo, 9);

        File cache = f.listener.getExternalCacheDir();
        // The failed download must leave neither the zip nor an extract directory, and no frame
        // image.
        assertFalse(new File(cache, "FileZip/fileZip.zip").exists());
        assertFalse(new File(cache, "FrameCollage/extracts/FrameCollage/love/9").exists());
        assertNull(f.frameView.frameImage);
        assertEquals(app.getString(R.string.can_not_connect_internet), ShadowToast.getTextOfLatestToast());
    }
}
