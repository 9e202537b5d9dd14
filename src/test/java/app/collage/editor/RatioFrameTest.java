package app.collage.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.provider.MediaStore;

import androidx.recyclerview.widget.RecyclerView;

import com.pelbevex.photo.collage.R;
import com.pelbevex.photo.collage.activities.MediaFilesProvider;
import com.pelbevex.photo.collage.activities.PhotoEditorActivityApp;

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
import app.collage.model.RatioItem;
import app.collage.ui.BackgroundColorAdapter2;
import app.collage.ui.EditingToolAdapter;
import resourceserver.ResourceServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RatioFrameTest {

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
    }

    /** Opens the editor on a 300x300 red photo. */
    private static PhotoEditorActivityApp openEditor() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.setupContentProvider(MediaFilesProvider.class, MediaStore.AUTHORITY);
        shadowOf(app).grantPermissions(BaseCollageActivity.getRequiredPermissions());
        Bitmap photo = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.RED);
        File file = new File(app.getFilesDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent intent = new Intent(app, PhotoEditorActivityApp.class)
                .putExtra("SELECTED_PHOTOS", file.getAbsolutePath())
                .putExtra("MAIN_ACTIVITY", EnumHelper.actionToDoName(14));
        PhotoEditorActivityApp activity = Robolectric.buildActivity(PhotoEditorActivityApp.class, intent).setup().get();
        await(() -> activity.photoEditorView.getCurrentBitmap() != null);
        return activity;
    }

    /** Taps the tool with this id in one of the editor's tool rows. */
    private static void tapTool(PhotoEditorActivityApp activity, RecyclerView row, int toolId) {
        EditingToolAdapter adapter = (EditingToolAdapter) row.getAdapter();
        int position = 0;
        while (((EditingToolAdapter.ToolItem) adapter.items.get(position)).toolId != toolId) position++;
        row.scrollToPosition(position);
        row.measure(0, 0);
        row.layout(0, 0, 2000, 200);
        activity.lastClickTime = 0;
        row.findViewHolderForAdapterPosition(position).itemView
                .findViewById(R.id.relative_layout_wrapper_tool).performClick();
    }

    @Test
    public void ratio916WithAColourCentresThePhotoOnThatColour() throws Exception {
        PhotoEditorActivityApp activity = openEditor();
        Bitmap before = activity.photoEditorView.getCurrentBitmap();
        tapTool(activity, activity.editRecycler, 17);
        RatioCropFragment[] f = new RatioCropFragment[1];
        await(() -> (f[0] = (RatioCropFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(RatioCropFragment.class.getName())) != null && f[0].cropFrame != null);
        RatioCropFragment ratio = f[0];
        assertNotNull(ratio);
        ratio.onRatioSelected(new RatioItem("9:16", 9, 16));
        BackgroundColorAdapter2.ColorItem blue = null;
        BackgroundColorAdapter2 colours = (BackgroundColorAdapter2) ratio.colorRecycler.getAdapter();
        for (int i = 0; i < colours.getItemCount() && blue == null; i++) {
            BackgroundColorAdapter2.ColorItem it = (BackgroundColorAdapter2.ColorItem) colours.items.get(i);
            if (it.useColor && Color.alpha(it.color) == 255 && Color.red(it.color) < 100) blue = it;
        }
        assertNotNull(blue);
        ratio.onColorSelected(blue);
        shadowOf(Looper.getMainLooper()).idle();
        ratio.lastClickTime = 0;
        ratio.getView().findViewById(R.id.image_view_save).performClick();
        await(() -> activity.photoEditorView.getCurrentBitmap() != before);

        Bitmap out = activity.photoEditorView.getCurrentBitmap();
        assertNotEquals(before, out);
        int w = out.getWidth(), h = out.getHeight();
        assertEquals(9f / 16f, (float) w / h, 0.01f);
        // the square photo spans the width, centred, with the colour above and below it
        int top = 0, bottom = h - 1;
        while (out.getPixel(w / 2, top) != Color.RED) assertEquals(blue.color, out.getPixel(w / 2, top++));
        while (out.getPixel(w / 2, bottom) != Color.RED) assertEquals(blue.color, out.getPixel(w / 2, bottom--));
        assertEquals(w, bottom - top + 1, 2);
        assertEquals(top, h - 1 - bottom, 1);
    }

    @Test
    public void aServedFrameIsDrawnOverThePhotoEdges() throws Exception {
        ResourceServer server = ResourceServer.start(ResourceServer.DEFAULT_DATA, 0);
        System.setProperty("resource.base.url", server.getBaseUrl());
        try {
            PhotoEditorActivityApp activity = openEditor();
            Bitmap before = activity.photoEditorView.getCurrentBitmap();
            tapTool(activity, activity.addRecycler, 13);
            FrameFragment[] f = new FrameFragment[1];
            await(() -> (f[0] = (FrameFragment) activity.getSupportFragmentManager()
                    .findFragmentByTag(FrameFragment.class.getName())) != null
                    && f[0].styleAdapter != null && f[0].styleAdapter.selectedPosition == 1);
            FrameFragment frame = f[0];
            assertNotNull(frame.styleAdapter);
            assertEquals(1, frame.styleAdapter.selectedPosition);
            frame.lastClickTime = 0;
            frame.getView().findViewById(R.id.imageViewSaveSplash).performClick();
            await(() -> activity.photoEditorView.getCurrentBitmap() != before);

            Bitmap out = activity.photoEditorView.getCurrentBitmap();
            assertNotEquals(before, out);
            int w = out.getWidth(), h = out.getHeight();
            assertEquals(Color.RED, out.getPixel(w / 2, h / 2));
            int border = 0xFF998A2E; // the served frame_1's ring (stubs/resourceserver/data/frame)
            assertEquals(border, out.getPixel(2, h / 2));
            assertEquals(border, out.getPixel(w / 2, h - 3));
        } finally {
            server.stop();
            System.clearProperty("resource.base.url");
        }
    }
}
