/*
 * Two outcomes: a loaded bitmap, or an error with no detail.
 */
package loader;

import android.graphics.Bitmap;

/** Hears how the load of a bitmap ended. */
public interface BitmapLoadCallback {
    void onBitmapLoaded(Bitmap bitmap);

    void onBitmapError();
}
