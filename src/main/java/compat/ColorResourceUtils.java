/*
 * Thin static wrappers over ContextCompat. DrawableHelper and DrawableLoader are the same, and
 * both return what ContextCompat.getDrawable returns.
 */
package compat;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

/**
 * ContextCompat lookups of colours, drawables and permission state.
 */
public final class ColorResourceUtils {
    public static int getColor(Context context, int id) {
        return ContextCompat.getColor(context, id);
    }

    public static int checkSelfPermission(Context context, String permission) {
        // Returns PackageManager.PERMISSION_GRANTED or PERMISSION_DENIED, as ContextCompat does.
        return ContextCompat.checkSelfPermission(context, permission);
    }

    public static final class DrawableHelper {
        public static Drawable getDrawable(Context context, int id) {
            return ContextCompat.getDrawable(context, id);
        }
    }

    public static final class DrawableLoader {
        public static Drawable getDrawable(Context context, int id) {
            return ContextCompat.getDrawable(context, id);
        }
    }
}
