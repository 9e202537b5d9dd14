/*
 * Glide target for a photo-sticker load: it forwards a loaded bitmap, or a failure, to a fresh
 * CollageBitmapCallback built around this handler.
 */
package com.pelbevex.photo.collage.activities;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/** Receives a picked photo loaded for the collage's photo sticker and hands it to CollageBitmapCallback. */
public final class CollageBitmapHandler extends CustomTarget<Bitmap> {
    public final CollageActivity activity;

    public CollageBitmapHandler(CollageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
        // Every event builds a new CollageBitmapCallback around this handler; success and failure
        // go to its two methods.
        new CollageBitmapCallback(this).onBitmapLoaded(resource);
    }

    @Override
    public void onLoadFailed(Drawable errorDrawable) {
        new CollageBitmapCallback(this).onBitmapError();
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
    }
}
