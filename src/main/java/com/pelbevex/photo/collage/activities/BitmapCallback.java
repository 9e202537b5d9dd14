/*
 * Adapts a Glide load target to BitmapResultCallback: a loaded bitmap goes to onBitmapReady and a
 * failure goes to onFailed.
 */
package com.pelbevex.photo.collage.activities;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import callbacks.BitmapResultCallback;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

public final class BitmapCallback extends CustomTarget<Bitmap> {
    public final BitmapResultCallback callback;

    public BitmapCallback(BitmapResultCallback callback) {
        this.callback = callback;
    }

    /**
     * Nothing is released here because this class keeps no reference to the bitmap it handed on.
     */
    @Override
    public final void onLoadCleared(Drawable drawable) {
    }

    @Override
    public final void onLoadFailed(Drawable drawable) {
        callback.onFailed();
    }

    @Override
    public final void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
        Bitmap bitmap = (Bitmap) resource;
        callback.onBitmapReady(bitmap);
    }

}
