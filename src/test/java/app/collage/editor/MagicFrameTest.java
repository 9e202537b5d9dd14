package app.collage.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.provider.MediaStore;

import com.google.gson.Gson;
import com.pelbevex.photo.collage.R;
import com.pelbevex.photo.collage.activities.MediaFilesProvider;
import com.pelbevex.photo.collage.activities.PhotoEditorActivityApp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import app.ads.EnumHelper;
import app.callbacks.BaseCollageActivity;
import app.collage2.FrameData;
import resourceserver.ResourceServer;
import templates.MagicFrameItem;

/** J16: the editor's route 21 puts the person of the photo into a frame-art style from the server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MagicFrameTest {
    private ResourceServer server;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void startServer() throws Exception {
        server = ResourceServer.start(ResourceServer.DEFAULT_DATA, 0);
        System.setProperty("resource.base.url", server.getBaseUrl());
    }

    @After
    public void stopServer() {
        server.stop();
        System.clearProperty("resource.base.url");
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(5);
        }
    }

    /** Opens the editor at route 21 with frame n of the love style, as the frame-art picker does. */
    private MagicFragment open(Bitmap photo, int n) throws Exception {
        Robolectric.setupContentProvider(MediaFilesProvider.class, MediaStore.AUTHORITY);
        shadowOf(app).grantPermissions(BaseCollageActivity.getRequiredPermissions());
        File file = new File(app.getFilesDir(), "magic.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ArrayList<FrameData> frames = new ArrayList<>();
        frames.add(new FrameData("Love", n, server.getBaseUrl() + "frameart/love/data/" + n + ".zip", ""));
        Intent intent = new Intent(app, PhotoEditorActivityApp.class)
                .putExtra("SELECTED_PHOTOS", file.getAbsolutePath())
                .putExtra("MAIN_ACTIVITY", EnumHelper.actionToDoName(21))
                .putExtra("DATA_FRAME_MAGIC", new Gson().toJson(new MagicFrameItem("Love", 1, "love", frames)))
                .putExtra("DATA_FRAME_MAGIC_POS", 0);
        PhotoEditorActivityApp activity = Robolectric.buildActivity(PhotoEditorActivityApp.class, intent).setup().get();
        MagicFragment[] magic = new MagicFragment[1];
        await(() -> (magic[0] = (MagicFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(MagicFragment.class.getName())) != null && magic[0].styleAdapter != null
                && magic[0].loadingView.getVisibility() != android.view.View.VISIBLE);
        assertNotNull(magic[0]);
        return magic[0];
    }

    @Test
    public void aServedFrameIsExtractedComposedAndSavedToTheEditor() throws Exception {
        // blue photo with a red person (12000 px) in the middle
        Bitmap photo = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.BLUE);
        for (int y = 40; y < 160; y++) for (int x = 50; x < 150; x++) photo.setPixel(x, y, Color.RED);
        MagicFragment f = open(photo, 1);
        PhotoEditorActivityApp activity = (PhotoEditorActivityApp) f.listener;

        File extracted = new File(activity.getExternalCacheDir(), "FrameCollage/extracts/FrameCollage/love/1");
        assertTrue(new File(activity.getExternalCacheDir(), "FileZip/fileZip.zip").isFile());
        assertTrue(new File(extracted, "layer_1.png").isFile());
        assertTrue(new File(extracted, "layer_2.png").isFile());
        await(() -> f.frameView.frameImage != null && !f.frameView.stickers.isEmpty());
        assertEquals(2, f.frameView.allLayers.size());
        // the list is built from key_Frame_Art: <linkStart><root>/<folder>/<data>/<n>.zip
        assertEquals(server.getBaseUrl() + "frameart/love/data/1.zip", f.styleAdapter.items.get(0).frame.path);
        assertEquals(0, f.styleAdapter.selectedPosition);

        // a tap on the second love frame loads that one the same way
        f.styleRecyclerView.measure(0, 0);
        f.styleRecyclerView.layout(0, 0, 1080, 200);
        f.styleRecyclerView.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.layoutImage).performClick();
        await(() -> f.styleAdapter.selectedPosition == 1);
        assertTrue(new File(activity.getExternalCacheDir(), "FrameCollage/extracts/FrameCollage/love/2/layer_2.png").isFile());

        Bitmap before = activity.photoEditorView.getCurrentBitmap();
        f.lastClickTime = 0;
        activity.lastClickTime = 0;
        f.getView().findViewById(R.id.imageViewSaveWings).performClick();
        await(() -> activity.photoEditorView.getCurrentBitmap() != before);
        Bitmap out = activity.photoEditorView.getCurrentBitmap();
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
        assertTrue("person pixels " + person, person > 0);
        assertNull(activity.getSupportFragmentManager().findFragmentByTag(MagicFragment.class.getName()));
    }

    @Test
    public void aMissingZipLeavesNoFileAndSaysTheConnectionFailed() throws Exception {
        Bitmap photo = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.BLUE);
        for (int y = 40; y < 160; y++) for (int x = 50; x < 150; x++) photo.setPixel(x, y, Color.RED);
        MagicFragment f = open(photo, 9);

        File cache = f.listener.getExternalCacheDir();
        assertFalse(new File(cache, "FileZip/fileZip.zip").exists());
        assertFalse(new File(cache, "FrameCollage/extracts/FrameCollage/love/9").exists());
        assertNull(f.frameView.frameImage);
        assertEquals(app.getString(R.string.can_not_connect_internet), ShadowToast.getTextOfLatestToast());
    }
}
