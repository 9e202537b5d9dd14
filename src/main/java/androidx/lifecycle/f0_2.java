/*
 * Image helpers: decoding an asset into a bitmap, blurring a bitmap with a two-pass box blur, and
 * listing the 3D mirror frames. The blur copies the pixels into an int array, runs a horizontal
 * pass into a second buffer and a vertical pass back into the first, then builds a new ARGB_8888
 * bitmap from the result. One boxBlur routine serves both directions, because step and lineStep
 * decide whether it walks along rows or columns.
 */
package androidx.lifecycle;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

import com.pelbevex.photo.collage.R;

import java.util.ArrayList;

import app.collage.mirror.MirrorItem;

/**
 * The app's own helpers, filed under this package name by the shrinker.
 */
public final class f0_2 {

    /** The bitmap of an asset file, or null where it can't be read. */
    public static Bitmap j(Context context, String path) {
        // try-with-resources closes the asset stream whether decoding succeeds or not;
        // decodeStream itself returns null for data it cannot decode.
        try (InputStream in = context.getAssets().open(path)) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * A blurred copy of bitmap: a box blur of the given radius across, then down. The input is
     * left as it is.
     */
    public static Bitmap h(Bitmap bitmap, float radius) { return h(bitmap, Math.round(radius)); }

    /**
     * A radius of 0 or below skips both passes and returns a plain ARGB_8888 copy. The float
     * overload rounds first, so 2.5 blurs as 3 and 0.4 as 0.
     */
    public static Bitmap h(Bitmap bitmap, int radius) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        if (radius > 0) {
            int[] pass = new int[w * h];
            // The first pass walks each row: length w, pixels 1 apart, rows w apart.
            boxBlur(pixels, pass, w, h, radius, 1, w);
            // The second pass walks each column of the horizontal result (length h, pixels w
            // apart, columns 1 apart) and writes back into pixels.
            boxBlur(pass, pixels, h, w, radius, w, 1);
        }
        Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        out.setPixels(pixels, 0, w, 0, 0, w, h);
        return out;
    }

    // averages each run of length pixels (step apart) over a window of radius on each side, by a
    // running sum; lines are lineStep apart
    private static void boxBlur(int[] in, int[] out, int length, int lines, int radius, int step, int lineStep) {
        for (int line = 0; line < lines; line++) {
            int base = line * lineStep;
            // Channel sums are longs and start again at zero for each line, so one line's totals
            // never carry into the next.
            long a = 0, r = 0, g = 0, b = 0;
            // The window starts empty, with to below from, and both ends only move forward, so
            // each pixel is added once and removed once per line.
            int from = 0, to = -1;
            for (int i = 0; i < length; i++) {
                // The window's end is clamped to the last pixel, so near the edges it holds fewer
                // samples.
                int newTo = Math.min(length - 1, i + radius);
                while (to < newTo) {
                    int c = in[base + ++to * step];
                    // Alpha uses an unsigned shift so a fully opaque pixel gives 255 rather than a
                    // negative value.
                    a += c >>> 24; r += (c >> 16) & 0xFF; g += (c >> 8) & 0xFF; b += c & 0xFF;
                }
                int newFrom = Math.max(0, i - radius);
                while (from < newFrom) {
                    int c = in[base + from++ * step];
                    a -= c >>> 24; r -= (c >> 16) & 0xFF; g -= (c >> 8) & 0xFF; b -= c & 0xFF;
                }
                // n counts the samples actually in the window, so edges average over what exists.
                // With radius 1 on a row of 5, pixel 0 averages 2 samples and pixel 2 averages 3.
                int n = to - from + 1;
                // Each channel is a truncating integer average, repacked into ARGB.
                out[base + i * step] = (int) (a / n) << 24 | (int) (r / n) << 16 | (int) (g / n) << 8 | (int) (b / n);
            }
        }
    }

    /** The 3D mirror list: one frame per entry, in the order MirrorFragment.applyMirror maps. */
    public static ArrayList<MirrorItem> i() {
        int[] frames = {R.drawable.mirror_3d_1, R.drawable.mirror_3d_2, R.drawable.mirror_3d_3, R.drawable.mirror_3d_4,
                R.drawable.mirror_3d_5, R.drawable.mirror_3d_6, R.drawable.mirror_3d_7, R.drawable.mirror_3d_8,
                R.drawable.mirror_3d_9, R.drawable.mirror_3d_10, R.drawable.mirror_3d_11, R.drawable.mirror_3d_12,
                R.drawable.mirror_3d_13, R.drawable.mirror_3d_14, R.drawable.mirror_3d_15, R.drawable.mirror_3d_16,
                R.drawable.mirror_3d_17, R.drawable.mirror_3d_18, R.drawable.mirror_3d_19, R.drawable.mirror_3d_20,
                R.drawable.mirror_3d_21, R.drawable.mirror_3d_22, R.drawable.mirror_3d_23, R.drawable.mirror_3d_24};
        ArrayList<MirrorItem> items = new ArrayList<>();
        // Items keep the array's order, so list index k holds mirror_3d_(k+1).
        for (int frame : frames) {
            items.add(new MirrorItem(frame));
        }
        return items;
    }
}
