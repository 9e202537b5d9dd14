package com.pelbevex.photo.collage.activities;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import callbacks.BitmapResultCallback;
import r6.c_2;

public final class BitmapCallback extends c_2<Bitmap> {
    public final BitmapResultCallback callback;

    public BitmapCallback(BitmapResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void h(Drawable drawable) {
    }

    /**
     * A failed load is reported through onFailed. The h callback is ignored.
     */
    @Override
    public final void c(Drawable drawable) {
        callback.onFailed();
    }

    @Override
    public final void a(Object resource) {
        // The resource must be a Bitmap, or the cast throws ClassCastException.
        Bitmap bitmap = (Bitmap) resource;
        callback.onBitmapReady(bitmap);
    }

}
