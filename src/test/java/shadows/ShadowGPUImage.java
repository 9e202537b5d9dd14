// Stand-in for the GPU renderer of jp.co.cyberagent.android.gpuimage.GPUImage (OpenGL ES 2.0 over
// EGL, which this host lacks). Only getBitmapWithFilterApplied(Bitmap, boolean), which the other
// overloads call, is shadowed: the GPU pass is not drawn here (a phone's GPU draws it), so it hands
// back a copy of the bitmap as given. Registered in robolectric.properties.
package shadows;

import android.graphics.Bitmap;

import jp.co.cyberagent.android.gpuimage.GPUImage;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Robolectric uses this shadow in place of GPUImage's own method, so the filter set on the
 * GPUImage never touches the pixels in these tests.
 */
@Implements(GPUImage.class)
public class ShadowGPUImage {

    @Implementation
    protected Bitmap getBitmapWithFilterApplied(Bitmap bitmap, boolean recycle) {
        // The copy is a new, mutable bitmap in the input's config; recycle is ignored, so the
        // caller's bitmap is never recycled here.
        return bitmap.copy(bitmap.getConfig(), true);
    }
}
