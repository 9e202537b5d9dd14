/*
 * Listener interface with one method through which a Bitmap is handed to the implementer.
 */
package app.collage.listener;

import android.graphics.Bitmap;

public interface BitmapCallback {

    void onBitmap(Bitmap bitmap);
}
