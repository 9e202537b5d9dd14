/*
 * Pairs an icon with the label that RecyclerTouchListener passes as a slider panel's title.
 */
package app.adjust;

import android.graphics.drawable.Drawable;

public final class FilterItem {
    public final Drawable icon;
    public final String label;

    public FilterItem(Drawable icon, String label) {
        this.icon = icon;
        this.label = label;
    }
}
