/*
 * Holds a single ARGB colour value to pass to FlagView.
 */
package app.color;

/**
 * The colour the picker points at, handed to its flag view.
 */
public final class ColorItem {
    public final int color;

    public ColorItem(int color) {
        this.color = color;
    }
}
