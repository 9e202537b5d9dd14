/*
 * Sets the selected sticker's alpha from the seek bar, inverted so that a higher position makes
 * the sticker more transparent.
 */
package app.collage.editor;

import android.annotation.SuppressLint;
import android.widget.SeekBar;

import app.collage.sticker.Sticker;

public final class StickerOpacityListener implements SeekBar.OnSeekBarChangeListener {
    public final BackgroundEditorFragment owner;

    public StickerOpacityListener(BackgroundEditorFragment owner) {
        this.owner = owner;
    }

    @Override
    @SuppressLint("WrongConstant")
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        final Sticker currentSticker = owner.photoEditorView.getCurrentSticker();
        // Nothing happens when no sticker is selected.
        if (currentSticker == null) return;
        // Progress 0 gives alpha 255, fully opaque; progress 100 gives 155.
        currentSticker.setAlpha(255 - progress);
    }

    @Override public final void onStartTrackingTouch(SeekBar seekBar) {
        /* Empty */
    }

    @Override public final void onStopTrackingTouch(SeekBar seekBar) {
        /* Empty */
    }
}
