package com.pelbevex.photo.collage.activities;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import target.ResourceTarget;

/** Receives a picked photo loaded for the collage's photo sticker and hands it to CollageBitmapCallback. */
public final class CollageBitmapHandler extends ResourceTarget<Bitmap> {
    public final CollageActivity activity;

    public CollageBitmapHandler(CollageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResourceReady(Object resource) {
        new CollageBitmapCallback(this).onBitmapLoaded((Bitmap) resource);
    }

    @Override
    public void onLoadFailed(Drawable errorDrawable) {
        new CollageBitmapCallback(this).onBitmapError();
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
    }
}
