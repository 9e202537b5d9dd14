/*
 * Draws a bitmap through a colour matrix into a new same-size ARGB_8888 bitmap, and builds one
 * preview per matrix for a thumbnail strip. The effect index selects a row of MATRICES, so valid
 * values run from 0 to count() - 1.
 */
package effect;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

import java.util.ArrayList;
import java.util.List;

/** The colour effects of the filter dialog: effect 0 is the original, the others colour matrices. */
public final class EffectUtils {
    /**
     * Each non-null row is a 4x5 ColorMatrix in row order: the red, green, blue and alpha outputs,
     * each from red, green, blue, alpha and an offset.
     */
    private static final float[][] MATRICES = {
            null,
            {0.33f, 0.59f, 0.11f, 0, 0, 0.33f, 0.59f, 0.11f, 0, 0, 0.33f, 0.59f, 0.11f, 0, 0, 0, 0, 0, 1, 0},
            {0.393f, 0.769f, 0.189f, 0, 0, 0.349f, 0.686f, 0.168f, 0, 0, 0.272f, 0.534f, 0.131f, 0, 0, 0, 0, 0, 1, 0},
            {-1, 0, 0, 0, 255, 0, -1, 0, 0, 255, 0, 0, -1, 0, 255, 0, 0, 0, 1, 0},
            {1.2f, 0, 0, 0, 0, 0, 1.05f, 0, 0, 0, 0, 0, 0.85f, 0, 0, 0, 0, 0, 1, 0},
            {0.85f, 0, 0, 0, 0, 0, 1.0f, 0, 0, 0, 0, 0, 1.2f, 0, 0, 0, 0, 0, 1, 0},
    };

    private EffectUtils() {
    }

    public static int count() {
        return MATRICES.length;
    }

    /** A new bitmap with the effect applied; effect 0 gives a plain copy. */
    public static Bitmap apply(Bitmap source, int effect) {
        // Always a new bitmap, so the source is never changed, and effect 0 still allocates one.
        Bitmap out = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        // A null row means no filter, so the draw copies pixels as they are.
        if (MATRICES[effect] != null) {
            paint.setColorFilter(new ColorMatrixColorFilter(new ColorMatrix(MATRICES[effect])));
        }
        // Drawn at 0,0 on a canvas of the same size, so nothing is scaled or cropped.
        new Canvas(out).drawBitmap(source, 0, 0, paint);
        return out;
    }

    /** One preview of the thumbnail per effect, in effect order. */
    public static List<Bitmap> createThumbnails(Bitmap thumbnail) {
        List<Bitmap> list = new ArrayList<>();
        // List index equals effect index, so position i in a strip maps straight to apply(bitmap,
        // i).
        for (int i = 0; i < MATRICES.length; i++) {
            list.add(apply(thumbnail, i));
        }
        return list;
    }
}
