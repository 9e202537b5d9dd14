package app.collage.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import app.callbacks.BaseCollageActivity;
import app.collage.ui.BlendModeAdapter;
import com.pelbevex.photo.collage.fragment.overlay.EffectPhotoView;
import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageDarkenBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageMultiplyBlendFilter;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BlendPickTest {

    /** Taps a row of the overlay's blend list; returns the filter handed to GPUImage. */
    private static Object pick(BaseCollageActivity host, OverlayEditFragment overlay, BlendModeAdapter adapter, int row) {
        BlendModeAdapter.BlendModeViewHolder holder =
                (BlendModeAdapter.BlendModeViewHolder) adapter.onCreateViewHolder(new FrameLayout(host), 0);
        ReflectionHelpers.setField(holder, "mPosition", row);
        try {
            holder.wrapper.performClick();
        } catch (LinkageError noEgl) {
            // The render (getBitmapWithFilterApplied) needs EGL, which this host lacks.
        }
        return ReflectionHelpers.getField(overlay.gpuImage, "filter");
    }

    @Test
    public void blendModePickBuildsTheMappedFilter() {
        BaseCollageActivity host = AdjustSeekTest.hostWithGles();
        OverlayEditFragment overlay = new OverlayEditFragment();
        overlay.gpuImage = new GPUImage(host);
        overlay.sourceBitmap = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
        overlay.editedBitmap = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
        overlay.filterPhotoView = new EffectPhotoView(host, null);
        BlendModeAdapter adapter = new BlendModeAdapter(host, overlay);

        Object multiply = pick(host, overlay, adapter, 1);
        assertEquals(2, overlay.filterType);
        assertTrue(multiply instanceof GPUImageMultiplyBlendFilter);
        Object darken = pick(host, overlay, adapter, 3);
        assertEquals(4, overlay.filterType);
        assertTrue(darken instanceof GPUImageDarkenBlendFilter);
        assertEquals(4, OverlayEditFragment.parseBlendMode("DARKEN"));
    }
}
