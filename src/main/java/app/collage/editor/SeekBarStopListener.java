/*
 * Applies the background blur only when the user releases the seek bar, not while dragging.
 * Progress 0 restores the unblurred background directly, and any other value starts a BlurTask
 * with that progress. A missing, recycled or zero-sized background bitmap makes the release do
 * nothing.
 */
package app.collage.editor;

import android.graphics.Bitmap;
import android.widget.SeekBar;

public final class SeekBarStopListener implements SeekBar.OnSeekBarChangeListener {
    public final BackgroundEditorFragment owner;

    public SeekBarStopListener(BackgroundEditorFragment backgroundAdjustDialog) {
        this.owner = backgroundAdjustDialog;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        int progress = seekBar.getProgress();
        Bitmap bitmap = owner.backgroundBitmap;
        if (bitmap != null) {
            // Guards against recycled or empty bitmaps, which the blur task and the view could not
            // draw.
            if (bitmap.isRecycled() || owner.backgroundBitmap.getWidth() <= 0 || owner.backgroundBitmap.getHeight() <= 0) {
                return;
            }
            if (progress != 0) {
                // Inner-class construction binds the task to this owner fragment.
                owner.new BlurTask(progress).execute(null);
            } else {
                owner.photoEditorView.setBgBackgroundBitmap(owner.backgroundBitmap);
            }
        }
    }
}
