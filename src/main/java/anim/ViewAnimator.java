/*
 * Swaps visibility between a tool panel and the main content.
 */
package anim;

import android.view.View;

/**
 * Hides a tool panel of the template screen and shows the main content in its place.
 */
public final class ViewAnimator {
    public static void collapse(View panel, View content) {
        // GONE also frees the panel's layout space. When content is null, only the panel is
        // hidden.
        panel.setVisibility(View.GONE);
        if (content != null) {
            content.setVisibility(View.VISIBLE);
        }
    }
}
