package screen;

import android.app.Activity;
import android.util.DisplayMetrics;

/**
 * Screen size in pixels, read from the display metrics when a screen starts. screenWidth and
 * width hold the same value under the two names callers read.
 */
public final class ScreenInfo {
    public static int screenWidth;
    public static int width;
    public static int height;

    public static void init(Activity activity) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        width = metrics.widthPixels;
        height = metrics.heightPixels;
    }

    public static void setup(Activity activity) {
        init(activity);
    }
}
