/*
 * Picks one version-specific helper when the class loads and keeps it in the static impl, which
 * the transition-alpha property and the bounds setter call through. Clip bounds go through
 * ViewCompat instead. Both Property objects let animators drive these values by name.
 */
package app.compat;

import android.graphics.Rect;
import android.os.Build;
import android.util.Property;
import android.view.View;

import androidx.annotation.NonNull;

import app.view.ViewCompat;

public final class ViewUtils {

    /**
     * This field is public and not final, so any code may replace it, and the properties read it
     * on every get and set.
     */
    public static ViewUtilsApi18 impl;

    /**
     * The name string is only a label, because get and set work on transition alpha.
     */
    public static final Property<View, Float> TRANSLATION_ALPHA
            = new Property<View, Float>(Float.class, "translationAlpha") {

        @Override
        public Float get(@NonNull View view) {
            return ViewUtils.impl.getTransitionAlpha(view);
        }

        @Override
        public void set(@NonNull View view, Float value) {
            ViewUtils.impl.setTransitionAlpha(view, value);
        }
    };

    // A Property wrapper around the <code>clipBounds</code> functionality handled by the
    // ViewCompat.setClipBounds() and ViewCompat.getClipBounds() methods.
    public static final Property<View, Rect> CLIP_BOUNDS =
            new Property<View, Rect>(Rect.class, "clipBounds") {
                @Override
                public Rect get(@NonNull View view) {
                    return ViewCompat.getClipBounds(view);
                }

                @Override
                public void set(@NonNull View view, Rect clipBounds) {
                    ViewCompat.setClipBounds(view, clipBounds);
                }
            };

    static {
        final int version = Build.VERSION.SDK_INT;
        // The checks run from newest to oldest: API 28 gets ViewUtilsApi23, API 22 gets
        // ViewUtilsApi22, and anything below 22 gets ViewUtilsApi18.
        if (version >= 29) {
            impl = new ViewUtilsApi29();
        } else if (version >= 23) {
            impl = new ViewUtilsApi23();
        } else if (version >= 22) {
            impl = new ViewUtilsApi22();
        } else {
            impl = new ViewUtilsApi18();
        }
    }

    /**
     * Sets the bounds of the supplied {@link View} through the version-specific helper.
     */
    public static void setLeftTopRightBottom(@NonNull View v, int left, int top, int right,
                                             int bottom) {
        impl.p(v, left, top, right, bottom);
    }
}
