/*
 * Receives an int chosen in a picker: a colour value from ColorListAdapter, or a row position or
 * drawable resource id from DrawableListAdapter.
 */
package collage.picker;

public interface SelectionListener {
    void onSelect(int i);
}
