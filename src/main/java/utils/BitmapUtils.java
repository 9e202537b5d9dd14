package utils;

import android.graphics.Bitmap;

/**
 * Bitmap helpers shared by the editor views.
 */
public final class BitmapUtils {

    /** The bitmap scaled (filtered) to width x height; note the height comes first. */
    public static Bitmap scaleBitmap(Bitmap bitmap, int height, int width) {
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }
}
