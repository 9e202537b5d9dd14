package app.collage.editor;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

/**
 * Applies a loaded bitmap as the editor background.
 */
public final class BackgroundBitmapTarget extends r6.c_2<Bitmap> {
    public final BackgroundEditorFragment owner;

    public BackgroundBitmapTarget(BackgroundEditorFragment backgroundEditorFragment) {
        this.owner = backgroundEditorFragment;
    }

    @Override
    public final void a(Object obj) {
        Bitmap bitmap = (Bitmap) obj;
        this.owner.setLoading(false);
        // The color filter, fade and blur are all reset to 0, so the new background starts
        // unmodified.
        this.owner.photoEditorView.getBackgroundImageView().setColorFilter(0);
        this.owner.fadeSeekBar.setProgress(0);
        this.owner.blurSeekBar.setProgress(0);
        this.owner.photoEditorView.setBgBackgroundBitmap(bitmap);
        this.owner.backgroundBitmap = bitmap;
        this.owner.setKeepBackground(false);
    }

    @Override
    public final void h(Drawable drawable) {
    }

    @Override
    public final void c(Drawable drawable) {
        // On failure only the loading state is cleared, and the previous background stays.
        this.owner.setLoading(false);
    }
}
