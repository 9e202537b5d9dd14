package app.collage.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.SeekBar;

import androidx.fragment.app.Fragment;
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

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BeautyBodyTest {

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(5);
        }
    }

    private PhotoEditorActivityApp openEditor(Bitmap photo) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.setupContentProvider(MediaFilesProvider.class, MediaStore.AUTHORITY);
        shadowOf(app).grantPermissions(BaseCollageActivity.getRequiredPermissions());
        File file = new File(app.getFilesDir(), "beauty.png");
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

    /** The beauty tab of the editor's menu, then the row at position in its tool list. */
    private static <T extends Fragment> T openTool(PhotoEditorActivityApp activity, int position, Class<T> type) throws Exception {
        activity.findViewById(R.id.editor_menu_beauty).performClick();
        RecyclerView tools = activity.retouchRecycler;
        tools.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        activity.lastClickTime = 0;
        tools.findViewHolderForAdapterPosition(position).itemView
                .findViewById(R.id.relative_layout_wrapper_tool).performClick();
        await(() -> activity.getSupportFragmentManager().findFragmentByTag(type.getName()) != null);
        return type.cast(activity.getSupportFragmentManager().findFragmentByTag(type.getName()));
    }

    /** Red and blue stripes 4 px wide on a white field. */
    private static Bitmap stripes(int w, int h) {
        Bitmap photo = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < h; y++) for (int x = 0; x < w; x++) {
            photo.setPixel(x, y, (x / 4) % 2 == 0 ? Color.RED : Color.BLUE);
        }
        return photo;
    }

    /** J34: smoothing at the lowest and highest intensity both start from the photo; saving puts the result in the editor. */
    @Test
    public void skinIntensityChangesTheSmoothingAndSaveAppliesIt() throws Exception {
        Bitmap photo = stripes(60, 60);
        PhotoEditorActivityApp activity = openEditor(photo);
        SkinSmoothFragment f = openTool(activity, 0, SkinSmoothFragment.class);
        await(() -> f.getView() != null);
        SeekBar bar = f.getView().findViewById(R.id.skinIntensity);
        Bitmap[] out = new Bitmap[2];
        int[] levels = {0, 100};
        for (int k = 0; k < 2; k++) {
            Bitmap before = f.smoothedBitmap;
            bar.setProgress(levels[k]);
            shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
            await(() -> f.smoothedBitmap != before);
            out[k] = f.smoothedBitmap;
            assertSame(out[k], ((android.graphics.drawable.BitmapDrawable) f.imageView.getDrawable()).getBitmap());
        }
        Bitmap src = activity.photoEditorView.getCurrentBitmap();
        int y = src.getHeight() / 2, x = src.getWidth() / 2;
        int changedLow = 0, changedHigh = 0;
        for (int i = 0; i < src.getWidth(); i++) {
            int p = src.getPixel(i, y);
            changedLow += Math.abs(Color.red(out[0].getPixel(i, y)) - Color.red(p));
            changedHigh += Math.abs(Color.red(out[1].getPixel(i, y)) - Color.red(p));
            // both stay between the two stripe colours of the photo
            assertEquals(0, Color.green(out[0].getPixel(i, y)));
            assertEquals(0, Color.green(out[1].getPixel(i, y)));
        }
        // intensity 0 (raised to 1) barely moves the stripes, 100 blends them
        assertTrue("low " + changedLow + " high " + changedHigh, changedLow > 0 && changedHigh > 20 * changedLow);
        assertNotEquals(out[0].getPixel(x, y), out[1].getPixel(x, y));

        f.lastClickTime = 0;
        f.getView().findViewById(R.id.imageViewSave).performClick();
        await(() -> !f.isAdded());
        Bitmap result = activity.photoEditorView.getCurrentBitmap();
        assertEquals(out[1].getPixel(x, y), result.getPixel(x, y));
    }
}
