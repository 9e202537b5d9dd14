/*
 * Normalises bitmaps to the ARGB_8888 format.
 */
package app.bitmap;

import android.graphics.Bitmap;

/** Bitmap format conversion. */
public final class BitmapConverter {
    /** The bitmap as ARGB_8888 (a copy when it has another format); null stays null. */
    public static Bitmap convert(Bitmap bitmap) {
        if (bitmap == null || bitmap.getConfig() == Bitmap.Config.ARGB_8888) {
            return bitmap;
        }
        // The copy is mutable and the original is left unchanged. An input already in ARGB_8888 is
        // returned as is, not copied.
        return bitmap.copy(Bitmap.Config.ARGB_8888, true);
    }
}
