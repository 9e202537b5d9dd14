package callbacks;

import android.graphics.Bitmap;

/** Receives the bitmap a step produced (a segmentation cut-out, a processed image). */
public interface BitmapResultCallback {
    void onResult(Bitmap bitmap);
}
