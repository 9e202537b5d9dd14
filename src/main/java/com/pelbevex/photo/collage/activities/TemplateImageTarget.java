/*
 * Bridges a BitmapTarget to a BitmapLoadCallback: a ready bitmap goes to onBitmapLoaded and a
 * failure to onBitmapError.
 */
package com.pelbevex.photo.collage.activities;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import loader.BitmapLoadCallback;
import targets.BitmapTarget;

public final class TemplateImageTarget extends BitmapTarget<Bitmap> {
    public final BitmapLoadCallback callback;

    public TemplateImageTarget(BitmapLoadCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onBitmapReady(Bitmap bitmap) {
        callback.onBitmapLoaded(bitmap);
    }

    @Override
    public final void onBitmapFailed(Drawable errorDrawable) {
        callback.onBitmapError();
    }

    /**
     * Setting a placeholder does nothing, and the error drawable above is not passed on either.
     */
    @Override
    public final void onPlaceholderSet(Drawable placeHolderDrawable) {
    }
}
