/*
 * Callback pair for an image load: either a decoded bitmap or a failure.
 */
package app.collage.loader;

import android.graphics.Bitmap;

/** Receives a decoded image, or hears that it could not be read. */
public interface BitmapResultListener {
    void onResult(Bitmap bitmap);

    void onError();
}
