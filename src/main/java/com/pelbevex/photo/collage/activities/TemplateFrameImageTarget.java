/*
 * Bitmap target that sends a loaded bitmap to the callback's onImageLoaded and a failure to
 * onImageFailed. The error drawable is not passed on.
 */
package com.pelbevex.photo.collage.activities;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import targets.BitmapTarget;

public final class TemplateFrameImageTarget extends BitmapTarget<Bitmap> {

    public final TemplateActivity.TemplateImageCallback callback;

    public TemplateFrameImageTarget(TemplateActivity.TemplateImageCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onBitmapReady(Bitmap bitmap) {
        callback.onImageLoaded(bitmap);
    }

    @Override
    public final void onBitmapFailed(Drawable errorDrawable) {
        callback.onImageFailed();
    }

    /**
     * Setting a placeholder does nothing; the callback only hears the final outcome of the load.
     */
    @Override
    public final void onPlaceholderSet(Drawable placeHolderDrawable) {
    }
}
