/*
 * Static helpers for the collage screen; screenWidth and screenHeight stay 0 until init has been
 * called with an activity.
 */
package util;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;

import java.io.IOException;
import java.io.InputStream;
import java.util.Random;

/** Screen size, asset drawables and random indices for the legacy collage screen. */
public final class DeviceUtils {
    public static int screenWidth;
    public static int screenHeight;
    private static final Random RANDOM = new Random();

    private DeviceUtils() {
    }

    public static void init(Activity activity) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
    }

    /** A random int from min to max, both included. */
    public static int random(int min, int max) {
        // nextInt(max - min + 1) gives 0 to max - min, so random(2, 5) returns 2 to 5; max below
        // min makes nextInt throw IllegalArgumentException.
        return min + RANDOM.nextInt(max - min + 1);
    }

    /** The drawable of an asset image, or null when the asset can't be read. */
    public static Drawable getAssetDrawable(Activity activity, String path) {
        // try-with-resources closes the asset stream on both the success and the failure path.
        try (InputStream stream = activity.getAssets().open(path)) {
            return Drawable.createFromStream(stream, null);
        } catch (IOException e) {
            return null;
        }
    }
}
