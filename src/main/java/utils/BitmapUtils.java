/*
 * Static bitmap and gesture helpers. Each scaling method returns a new bitmap, except resize when
 * the bitmap is already small enough and decodeResource when a size is not positive, which hand
 * back what they were given or decoded.
 */
package utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.view.MotionEvent;

import java.io.IOException;
import java.io.InputStream;

/**
 * Bitmap helpers shared by the editor views.
 */
public final class BitmapUtils {

    /** The bitmap scaled (filtered) to width x height; note the height comes first. */
    public static Bitmap scaleBitmap(Bitmap bitmap, int height, int width) {
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    /** The bitmap of an asset file, or null where it can't be read. */
    public static Bitmap loadFromAssets(Context context, String path) {
        try (InputStream in = context.getAssets().open(path)) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            return null;
        }
    }

    /** A drawable resource decoded and scaled to exactly width x height. */
    public static Bitmap decodeResource(Context context, int resId, int width, int height) {
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), resId);
        // A failed decode (null) or a zero or negative size returns the decoded bitmap unscaled
        // instead of passing that size to createScaledBitmap, which rejects it.
        if (bitmap == null || width <= 0 || height <= 0) return bitmap;
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    /** The bitmap scaled to fit inside width x height, keeping its proportions. */
    public static Bitmap resizeBitmap(Bitmap bitmap, int width, int height) {
        // The smaller ratio makes both sides fit, and the bitmap can also be scaled up: 400x300
        // into 200x200 takes min(0.5, 0.667) = 0.5 and gives 200x150.
        float scale = Math.min(width / (float) bitmap.getWidth(), height / (float) bitmap.getHeight());
        int w = Math.max(1, Math.round(bitmap.getWidth() * scale));
        int h = Math.max(1, Math.round(bitmap.getHeight() * scale));
        return Bitmap.createScaledBitmap(bitmap, w, h, true);
    }

    public static int dpToPx(Context context, float dp) {
        // Rounded to the nearest pixel: 10 dp at density 2.625 is 26.25, so 26.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /**
     * The source at full size, kept only where mask (stretched over it) is opaque: the pixels an
     * erase left come back from the original, the erased ones stay transparent.
     */
    public static Bitmap combineBitmaps(Bitmap source, Bitmap mask) {
        // A mutable ARGB_8888 copy, so the canvas can draw into it and it has alpha for the mask;
        // source itself is not changed.
        Bitmap out = source.copy(Bitmap.Config.ARGB_8888, true);
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        // With a null source rect the whole mask is stretched over the output; DST_IN keeps each
        // output pixel scaled by the mask's alpha and ignores the mask's colour.
        new Canvas(out).drawBitmap(mask, null, new Rect(0, 0, out.getWidth(), out.getHeight()), paint);
        return out;
    }

    /** The distance between the first two fingers. */
    public static float spacing(MotionEvent event) {
        return (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
    }

    /** The angle, in degrees, of the line from the first finger to the second. */
    public static float rotation(MotionEvent event) {
        // Screen y grows downward, so a finger turning clockwise on screen raises the angle; atan2
        // keeps it within -180 to 180. Like spacing, it needs at least two pointers.
        return (float) Math.toDegrees(Math.atan2(event.getY(1) - event.getY(0), event.getX(1) - event.getX(0)));
    }

    /** The bitmap scaled down, keeping its shape, so its longer side is at most maxSide. */
    public static Bitmap resize(Bitmap bitmap, int maxSide) {
        int longer = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (longer <= maxSide) {
            return bitmap;
        }
        // 4000x3000 with maxSide 1000 gives scale 0.25 and 1000x750.
        float scale = (float) maxSide / longer;
        return Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
                Math.round(bitmap.getHeight() * scale), true);
    }
}
