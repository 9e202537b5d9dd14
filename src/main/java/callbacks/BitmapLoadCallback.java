/*
 * onBitmapLoaded receives the bitmap; onLoadFailed takes no argument, so no failure detail is
 * passed.
 */
package callbacks;

import android.graphics.Bitmap;

/** Hears a Glide bitmap load of the editor (PhotoEditorActivityApp.loadBitmapFromUrl). */
public interface BitmapLoadCallback {
    void onBitmapLoaded(Bitmap bitmap);

    void onLoadFailed();
}
