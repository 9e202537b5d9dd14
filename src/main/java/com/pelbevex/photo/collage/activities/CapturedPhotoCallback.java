/*
 * The activity and path are fixed when the callback is made and handed unchanged to the static
 * finishWithPhotos when onConfirm runs; nothing happens before that call.
 */
package com.pelbevex.photo.collage.activities;

import actions.ActionCallback;

/**
 * After the ad step, finishes the single-select picker with the photo just taken by the camera.
 */
public final class CapturedPhotoCallback implements ActionCallback {
    public final PhotoPickerAppActivity activity;
    public final String path;

    public CapturedPhotoCallback(PhotoPickerAppActivity activity, String path) {
        this.activity = activity;
        this.path = path;
    }

    @Override
    public void onConfirm() {
        PhotoPickerAppActivity.finishWithPhotos(activity, path);
    }
}
