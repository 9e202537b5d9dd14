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

    /** The bitmap scaled down, keeping its shape, so its longer side is at most maxSide. */
    public static Bitmap resize(Bitmap bitmap, int maxSide) {
        int longer = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (longer <= maxSide) {
            return bitmap;
        }
        float scale = (float) maxSide / longer;
        return Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
                Math.round(bitmap.getHeight() * scale), true);
    }
}
