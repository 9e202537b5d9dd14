package app.collage.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ConfigurationInfo;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.pelbevex.photo.collage.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import app.adjust.Adjustment;
import app.adjust.ToneCurve;
import app.callbacks.BaseCollageActivity;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AdjustSeekTest {
    public static class Host extends BaseCollageActivity {
        @Override
        public int getLayoutId() {
            return R.layout.item_title_mode;
        }
    }

    /** The filter field each curve of the eleven adjustments drives, in the editor's order. */
    private static final String[][] PARAMS = {{"temperature", "tint"}, {"brightness"}, {"contrast"},
            {"saturation"}, {"vibrance"}, {"intensity"}, {"highlights", "shadows"}, {"hue"},
            {"red", "green", "blue"}, {"sharpness"}, {"vignetteStart", "vignetteEnd"}};

    static BaseCollageActivity hostWithGles() {
        BaseCollageActivity host = Robolectric.buildActivity(Host.class).setup().get();
        // GPUImage refuses a device without OpenGL ES 2.0; Robolectric reports none unless told.
        ConfigurationInfo gles = new ConfigurationInfo();
        gles.reqGlEsVersion = 0x20000;
        shadowOf((ActivityManager) host.getSystemService(Context.ACTIVITY_SERVICE)).setDeviceConfigurationInfo(gles);
        return host;
    }

    private static float param(Adjustment adjustment, String field) {
        return ReflectionHelpers.getField(adjustment.getFilter(), field);
    }

    @Test
    public void seekMapsEachCurveAtEndsAndMiddleAndResetRestoresDefaults() {
        BaseCollageActivity host = hostWithGles();
        AdjustFragment dialog = new AdjustFragment();
        dialog.originalBitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        dialog.showSafely(host.getSupportFragmentManager(), "adjust");
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(11, dialog.filterList.size());
        for (int a = 0; a < 11; a++) {
            Adjustment adjustment = dialog.filterList.get(a);
            for (int c = 0; c < PARAMS[a].length; c++) {
                ToneCurve curve = adjustment.curves.get(c);
                float defaultOutput = curve.defaultOutput;
                adjustment.applyValue(curve.startInput, c);
                assertEquals(PARAMS[a][c], curve.startOutput, param(adjustment, PARAMS[a][c]), 1e-4);
                adjustment.applyValue(curve.endInput, c);
                assertEquals(PARAMS[a][c], curve.endOutput, param(adjustment, PARAMS[a][c]), 1e-4);
                adjustment.applyValue(curve.midInput, c);
                assertEquals(PARAMS[a][c], curve.midOutput, param(adjustment, PARAMS[a][c]), 1e-4);
                adjustment.applyValue(curve.endInput, c);
                adjustment.applyDefaults();
                assertEquals(PARAMS[a][c], defaultOutput, param(adjustment, PARAMS[a][c]), 1e-4);
            }
        }
        // A tap on "Brightness" in the tool list opens its seek panel; moving the seek to the end
        // puts the filter, at the curve's end output, on the photo view.
        View item = dialog.filterRecyclerView.getLayoutManager().findViewByPosition(1);
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            dialog.filterRecyclerView.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, item.getX() + 5, item.getY() + 5, 0));
        }
        shadowOf(Looper.getMainLooper()).idle();
        dialog.adjustFragment.seekRows.get(0).seekBar.listener.onValueChanged(50);
        assertEquals(0.6f, param(dialog.filterList.get(1), "brightness"), 1e-4);
        assertSame(dialog.filterList.get(1).getFilter(), dialog.currentFilter.getFilters().get(0));
        assertSame(dialog.currentFilter, dialog.gpuImageView.getFilter());
    }
}
