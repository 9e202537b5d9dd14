/*
 * Negates the horizontal scale and keeps its size, so 1.5 becomes -1.5.
 */
package flip;

import android.view.View;

/**
 * Mirrors a view left to right; a second flip turns it back.
 */
public final class ViewFlipHelper {

    public static void flip(View view) {
        view.setScaleX(-view.getScaleX());
    }
}
