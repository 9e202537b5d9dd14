/*
 * Fits a bitmap into a box with one uniform scale factor, enlarging small bitmaps as well as
 * shrinking large ones.
 */
package bitmaps;

import android.graphics.Bitmap;

/** Scales a bitmap to fit inside a box, keeping its aspect ratio. */
public final class BitmapScaler {

    private BitmapScaler() {
    }

    public static Bitmap scale(Bitmap bitmap, int maxWidth, int maxHeight) {
        if (bitmap == null || maxWidth <= 0 || maxHeight <= 0) {
            return bitmap;
        }
        // The smaller ratio wins: 4000 by 3000 into 1000 by 1000 gives min(0.25, 0.333), so 1000
        // by 750.
        float ratio = Math.min(maxWidth / (float) bitmap.getWidth(), maxHeight / (float) bitmap.getHeight());
        // Clamped to at least 1, since createScaledBitmap rejects a zero size.
        int width = Math.max(1, Math.round(bitmap.getWidth() * ratio));
        int height = Math.max(1, Math.round(bitmap.getHeight() * ratio));
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }
}
