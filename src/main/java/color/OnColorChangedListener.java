/*
 * Receives the new colour as a plain int; nothing is returned to the picker.
 */
package color;

/** Told the colour a LineColorPicker now has selected. */
public interface OnColorChangedListener {
    void onColorChanged(int color);
}
