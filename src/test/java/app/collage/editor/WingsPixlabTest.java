package app.collage.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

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

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.ads.EnumHelper;
import app.callbacks.BaseCollageActivity;
import resourceserver.ResourceServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WingsPixlabTest {
    private ResourceServer server;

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
            Thread.sleep(10);
        }
    }

    /** A blue 60x60 photo with a red "person" square in the middle, opened in the editor by the given route. */
    private PhotoEditorActivityApp openEditor(int route) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.setupContentProvider(MediaFilesProvider.class, MediaStore.AUTHORITY);
        shadowOf(app).grantPermissions(BaseCollageActivity.getRequiredPermissions());
        Bitmap photo = Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.BLUE);
        for (int y = 15; y < 45; y++) for (int x = 20; x < 40; x++) photo.setPixel(x, y, Color.RED);
        File file = new File(app.getFilesDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent intent = new Intent(app, PhotoEditorActivityApp.class)
                .putExtra("SELECTED_PHOTOS", file.getAbsolutePath())
                .putExtra("MAIN_ACTIVITY", EnumHelper.actionToDoName(route));
        PhotoEditorActivityApp activity = Robolectric.buildActivity(PhotoEditorActivityApp.class, intent).setup().get();
        await(() -> activity.photoEditorView.getCurrentBitmap() != null);
        return activity;
    }

    private static void clickRow(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 200);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull(holder);
        holder.itemView.performClick();
    }

    private static int count(Bitmap b, int rgb) {
        int n = 0;
        for (int y = 0; y < b.getHeight(); y++) for (int x = 0; x < b.getWidth(); x++) {
            int p = b.getPixel(x, y);
            if (Math.abs(Color.red(p) - Color.red(rgb)) < 8 && Math.abs(Color.green(p) - Color.green(rgb)) < 8
                    && Math.abs(Color.blue(p) - Color.blue(rgb)) < 8) n++;
        }
        return n;
    }

    /** J29: route 5 opens Wings; a wing pair from the spiral endpoint is drawn around the photo in the saved bitmap. */
    @Test
    public void wingsFromTheSpiralEndpointAreDrawnIntoTheSavedBitmap() throws Exception {
        PhotoEditorActivityApp activity = openEditor(5);
        WingsFragment[] w = new WingsFragment[1];
        await(() -> (w[0] = (WingsFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(WingsFragment.class.getName())) != null
                && w[0].wingsAdapter != null && w[0].objectView.getDrawable() != null);
        WingsFragment f = w[0];
        assertNotNull(f.wingsAdapter);
        assertEquals(4, f.wingsAdapter.getItemCount());

        // first wing of "wings": the row's image takes the click
        f.wingsRecycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        f.wingsRecycler.layout(0, 0, 1080, 200);
        ((app.collage.ui.BackgroundChangeAdapter.BackgroundViewHolder) f.wingsRecycler.findViewHolderForAdapterPosition(0))
                .imageLayout.performClick();
        await(() -> f.frontEndView.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, f.backEndView.getVisibility());

        Bitmap before = activity.photoEditorView.getCurrentBitmap();
        f.lastClickTime = 0;
        f.getView().findViewById(R.id.imageViewSaveWings).performClick();
        await(() -> activity.photoEditorView.getCurrentBitmap() != before);
        Bitmap out = activity.photoEditorView.getCurrentBitmap();
        assertTrue(out != before);
        // the front wing's colour is drawn where the photo had only blue and red
        assertTrue("front wing", count(out, 0xe67ec0) > 100);
        assertTrue("photo kept", count(out, Color.BLUE) > 100);
    }

    /** J29: the spiral list fetched once is kept under key_Spiral; the Spiral tool opened later lists it with the server gone. */
    @Test
    public void spiralListComesFromTheCacheOnceFetched() throws Exception {
        PhotoEditorActivityApp activity = openEditor(5);
        WingsFragment[] w = new WingsFragment[1];
        await(() -> (w[0] = (WingsFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(WingsFragment.class.getName())) != null && w[0].wingsAdapter != null);
        assertNotNull(w[0].wingsAdapter);
        w[0].dismissSafely();
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();

        activity.lastClickTime = 0;
        clickRow(activity.creativeRecycler, 1); // tool 22 "Spiral"
        shadowOf(Looper.getMainLooper()).idle();
        WingsFragment spiral = (WingsFragment) activity.getSupportFragmentManager().findFragmentByTag(WingsFragment.class.getName());
        assertEquals("Spiral", spiral.title);
        assertEquals(4, spiral.wingsAdapter.getItemCount());
    }

    /** J30: tool 24 opens Pixlab; a style from the pixlab endpoint and a tint colour show in the saved bitmap. */
    @Test
    public void pixlabStyleAndTintAreDrawnIntoTheSavedBitmap() throws Exception {
        PhotoEditorActivityApp activity = openEditor(14);
        activity.lastClickTime = 0;
        clickRow(activity.creativeRecycler, 4);
        PixlabFragment[] p = new PixlabFragment[1];
        await(() -> (p[0] = (PixlabFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(PixlabFragment.class.getName())) != null
                && p[0].styleAdapter != null && p[0].bitmap != null);
        PixlabFragment f = p[0];
        assertNotNull(f.styleAdapter);
        assertEquals(2, f.styleAdapter.getItemCount());

        clickRow(f.styleRecycler, 0);
        await(() -> f.styleDrip.getDrawable() != null && f.loadingView.getVisibility() != View.VISIBLE);
        RecyclerView colors = f.getView().findViewById(R.id.recyclerViewColor);
        app.collage.ui.ColorAdapter palette = (app.collage.ui.ColorAdapter) colors.getAdapter();
        int pick = 0;
        while (!distinct(((app.collage.ui.ColorAdapter.ColorItem) palette.colors.get(pick)).color)) pick++;
        int tint = ((app.collage.ui.ColorAdapter.ColorItem) palette.colors.get(pick)).color;
        clickRow(colors, pick);
        shadowOf(Looper.getMainLooper()).idle();

        Bitmap before = activity.photoEditorView.getCurrentBitmap();
        f.getView().findViewById(R.id.imageViewSaveSplash).performClick();
        await(() -> activity.photoEditorView.getCurrentBitmap() != before);
        Bitmap out = activity.photoEditorView.getCurrentBitmap();
        assertTrue(out != before);
        // the style, tinted, over the photo's centre; the tint as background beside the photo
        assertEquals(tint, out.getPixel(out.getWidth() / 2, out.getHeight() / 2));
        assertEquals(tint, out.getPixel(0, out.getHeight() / 2));
        assertTrue("photo kept", count(out, Color.BLUE) > 100);
    }

    private static boolean distinct(int c) {
        return Color.alpha(c) == 255 && Color.red(c) > 60 && Color.green(c) > 60 && Color.red(c) + Color.green(c) + Color.blue(c) < 600;
    }
}
