/*
 * One callback per tap, given the photo, the current selection size and a flag.
 */
package listener;

import model.Photo;

/**
 * Told when a grid photo is tapped. Returns false when the photo is refused.
 */
public interface OnPhotoSelectListener {
    boolean onPhotoSelected(Photo item, int selectedSize, boolean needDefaultImage);
}
