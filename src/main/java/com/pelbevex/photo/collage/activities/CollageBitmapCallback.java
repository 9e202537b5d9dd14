/*
 * Handles the end of an asynchronous bitmap load for the collage screen. A loaded bitmap is
 * wrapped as a drawable and added to the sticker view as a new sticker. On success or error, the
 * loading dialog is dismissed and the activity's bitmapTarget reference is cleared.
 */
package com.pelbevex.photo.collage.activities;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import dialogs.DialogUtils;
import loader.BitmapLoadCallback;
import sticker.DrawableSticker;

public final class CollageBitmapCallback implements BitmapLoadCallback {
    public final CollageBitmapHandler pending;

    public CollageBitmapCallback(CollageBitmapHandler handler) {
        this.pending = handler;
    }

    @Override
    public final void onBitmapLoaded(Bitmap loadedBitmap) {
        CollageBitmapHandler handler = this.pending;
        CollageActivity activity = handler.activity;
        // Passing the activity's resources lets BitmapDrawable use the screen density when it
        // draws the bitmap.
        var drawable = new BitmapDrawable(activity.getResources(), loadedBitmap);
        handler.activity.stickerView.addSticker(new DrawableSticker(drawable));

        DialogUtils.dismissDialog(null, activity.loadingDialog);
        // bitmapTarget is cleared in both callbacks, so the activity is left holding no target
        // whichever way the load ends.
        activity.bitmapTarget = null;
    }

    @Override
    public final void onBitmapError() {
        CollageBitmapHandler handler = this.pending;
        CollageActivity activity = handler.activity;
        DialogUtils.dismissDialog(null, activity.loadingDialog);
        activity.bitmapTarget = null;
    }
}
