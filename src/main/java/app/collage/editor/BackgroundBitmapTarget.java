/*
 * Glide target that receives a chosen background bitmap for a BackgroundEditorFragment. It clears
 * the color filter, resets the fade and blur controls, and installs the bitmap both in the editor
 * view and in the fragment's field.
 */
package app.collage.editor;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

public final class BackgroundBitmapTarget extends CustomTarget<Bitmap> {
    public final BackgroundEditorFragment owner;

    public BackgroundBitmapTarget(BackgroundEditorFragment backgroundEditorFragment) {
        this.owner = backgroundEditorFragment;
    }

    @Override
    public final void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
        this.owner.setLoading(false);
        this.owner.photoEditorView.getBackgroundImageView().setColorFilter(0);
        // Both seekbars go back to zero so the new bitmap starts with no fade or blur applied.
        this.owner.fadeSeekBar.setProgress(0);
        this.owner.blurSeekBar.setProgress(0);
        this.owner.photoEditorView.setBgBackgroundBitmap(bitmap);
        this.owner.backgroundBitmap = bitmap;
        this.owner.setKeepBackground(false);
    }

    @Override
    public final void onLoadCleared(Drawable drawable) {
    }

    /**
     * On failure only the loading state is cleared, so the previous background stays in place.
     */
    @Override
    public final void onLoadFailed(Drawable drawable) {
        this.owner.setLoading(false);
    }
}
