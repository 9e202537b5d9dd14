/*
 * Averages each pixel with its neighbours along rows, then along columns, channel by channel. blur
 * copies the pixels out, runs pass twice between two int arrays, and writes the result back into a
 * mutable ARGB_8888 bitmap.
 */
package com.pelbevex.libs.blur;

import android.graphics.Bitmap;

/** Box blur of a bitmap: a horizontal then a vertical running-sum pass of the given radius. */
public final class BlurUtils {
    private BlurUtils() {
    }

    /**
     * Blurs the bitmap. With canReuseInBitmap the input itself is written and returned, else a
     * copy is. A radius below 1 returns the input as it is.
     */
    public static Bitmap blur(Bitmap source, int radius, boolean canReuseInBitmap) {
        if (radius < 1) {
            return source;
        }
        // An immutable source is copied even with canReuseInBitmap, since setPixels needs a
        // mutable bitmap.
        Bitmap bitmap = canReuseInBitmap && source.isMutable()
                ? source : source.copy(Bitmap.Config.ARGB_8888, true);
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        int[] out = new int[w * h];
        // Rows first: h lines of w pixels, step 1, rows w apart, results into out; the second call
        // reads out back as w columns of h pixels, step w, columns 1 apart.
        pass(pixels, out, w, h, radius, 1, w);
        pass(out, pixels, h, w, radius, w, 1);
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        return bitmap;
    }

    /** Averages each line of len pixels (step apart; lines lineStep apart) over 2 * radius + 1. */
    private static void pass(int[] in, int[] out, int len, int lines, int radius, int step, int lineStep) {
        for (int line = 0; line < lines; line++) {
            int base = line * lineStep;
            for (int i = 0; i < len; i++) {
                int a = 0, r = 0, g = 0, b = 0, n = 0;
                // The window is clipped at line ends, so edge pixels average fewer values: with
                // radius 1, index 0 averages indices 0 and 1 only.
                for (int k = Math.max(0, i - radius); k <= Math.min(len - 1, i + radius); k++) {
                    int c = in[base + k * step];
                    a += c >>> 24;
                    r += (c >> 16) & 0xff;
                    g += (c >> 8) & 0xff;
                    b += c & 0xff;
                    n++;
                }
                // Integer division truncates: red values 0, 90 and 30 with radius 1 give 120 / 3 =
                // 40 in the middle and 90 / 2 = 45 at the start.
                out[base + i * step] = (a / n) << 24 | (r / n) << 16 | (g / n) << 8 | (b / n);
            }
        }
    }
}
