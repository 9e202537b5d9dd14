/*
 * Keeps the display's width and height in pixels in static fields. They stay 0 until init runs,
 * and they change only when init is called again, for example after a rotation.
 */
package common;

import android.app.Activity;
import android.util.DisplayMetrics;

/** Screen size in pixels, read once by init. */
public final class ScreenUtils {
    public static int screenWidth;
    public static int screenHeight;

    private ScreenUtils() {
    }

    public static void init(Activity activity) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
    }
}
