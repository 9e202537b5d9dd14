package app.bitmap;

import android.graphics.Bitmap;

/** Turns a cut-out (a bitmap with transparent surroundings) into a sticker-ready bitmap. */
public final class BitmapConverter {

    private BitmapConverter() {
    }

    /**
     * An ARGB_8888 copy cropped to the bounds of the non-transparent pixels; null when the bitmap
     * is null or has no such pixel.
     */
    public static Bitmap convert(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        int left = width, top = height, right = -1, bottom = -1;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                if ((pixels[y * width + x] >>> 24) != 0) {
                    left = Math.min(left, x);
                    right = Math.max(right, x);
                    top = Math.min(top, y);
                    bottom = Math.max(bottom, y);
                }
            }
        }
        if (right < 0) {
            return null;
        }
        Bitmap cropped = Bitmap.createBitmap(bitmap, left, top, right - left + 1, bottom - top + 1);
        return cropped.copy(Bitmap.Config.ARGB_8888, true);
    }
}
