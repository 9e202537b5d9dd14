/*
 * Both result methods default to doing nothing, so an implementation that overrides neither
 * ignores results; onFailed is also empty by default.
 */
package callbacks;

import android.graphics.Bitmap;

/**
 * Receives a finished bitmap. Screens name the method differently; calling onBitmapReady reaches
 * whichever one is overridden.
 */
public interface BitmapResultCallback {
    default void onBitmapReady(Bitmap bitmap) {
        onResult(bitmap);
    }

    default void onResult(Bitmap bitmap) {
    }

    default void onFailed() {
    }
}
