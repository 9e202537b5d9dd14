/*
 * Finishes the photo picker with one chosen photo by passing only the path of that photo's
 * PhotoItem to PhotoPickerAppActivity.finishWithPhotos when the action is confirmed.
 */
package app.callbacks;

import com.pelbevex.photo.collage.activities.PhotoPickerAppActivity;

import actions.ActionCallback;
import photos.PhotoItem;

public final class PhotoSelectedCallback implements ActionCallback {
    public final PhotoPickerAppActivity activity;
    public final PhotoItem item;

    public PhotoSelectedCallback(PhotoPickerAppActivity activity, PhotoItem item) {
        this.activity = activity;
        this.item = item;
    }

    @Override
    public final void onConfirm() {
        PhotoPickerAppActivity.finishWithPhotos(activity, item.path);
    }
}
