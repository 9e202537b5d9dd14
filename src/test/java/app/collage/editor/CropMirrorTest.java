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

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CropMirrorTest {

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
    }

    /** Opens the editor on a 400x300 photo: left quarter red, second quarter green, right half blue. */
    private static PhotoEditorActivityApp openEditor() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.setupContentProvider(MediaFilesProvider.class, MediaStore.AUTHORITY);
        shadowOf(app).grantPermissions(BaseCollageActivity.getRequiredPermissions());
        Bitmap photo = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.BLUE);
        for (int x = 0; x < 200; x++) {
            for (int y = 0; y < 300; y++) {
                photo.setPixel(x, y, x < 100 ? Color.RED : Color.GREEN);
            }
        }
        File file = new File(app.getFilesDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent intent = new Intent(app, PhotoEditorActivityApp.class)
                .putExtra("SELECTED_PHOTOS", file.getAbsolutePath())
                .putExtra("MAIN_ACTIVITY", EnumHelper.actionToDoName(14));
        PhotoEditorActivityApp activity = Robolectric.buildActivity(PhotoEditorActivityApp.class, intent).setup().get();
        await(() -> activity.photoEditorView.getCurrentBitmap() != null);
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
        crop.onRatioSelected(new RatioItem("1:1", 1, 1));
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
        await(() -> activity.getSupportFragmentManager().findFragmentByTag(MirrorFragment.class.getName()) != null);
        MirrorFragment mirror = (MirrorFragment) activity.getSupportFragmentManager().findFragmentByTag(MirrorFragment.class.getName());
        await(() -> mirror.mirrorView != null);
        assertNotNull(mirror.mirrorView);
        mirror.mirror2DListener.onMirrorSelected(0);
        mirror.lastClickTime = 0;
        mirror.getView().findViewById(R.id.imageViewSaveMirror).performClick();
        await(() -> activity.photoEditorView.getCurrentBitmap() != before);

        Bitmap out = activity.photoEditorView.getCurrentBitmap();
        assertTrue(out != before);
        int w = out.getWidth();
        int y = out.getHeight() / 2;
        assertEquals(Color.RED, out.getPixel(2, y));
        for (int x = 0; x < w / 2; x += 7) {
            assertEquals("x=" + x, out.getPixel(x, y), out.getPixel(w - 1 - x, y));
        }
        assertEquals(Color.RED, out.getPixel(w - 3, y));
    }
}
