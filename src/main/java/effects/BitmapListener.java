/*
 * Single-method callback that receives a bitmap once decoding has produced it.
 */
package effects;

import android.graphics.Bitmap;

/**
 * Hears a decoded bitmap.
 */
public interface BitmapListener {
    void onBitmapDecoded(Bitmap bitmap);
}
