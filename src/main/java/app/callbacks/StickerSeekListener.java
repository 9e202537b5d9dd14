/*
 * Applies seek bar progress as opacity to whichever sticker is current in the editor's photo view.
 * Touch start and stop are ignored.
 */
package app.callbacks;

import android.widget.SeekBar;

import com.pelbevex.photo.collage.activities.PhotoEditorActivityApp;

import model.StickerItem;

public final class StickerSeekListener implements SeekBar.OnSeekBarChangeListener {

    public final PhotoEditorActivityApp app;

    public StickerSeekListener(PhotoEditorActivityApp app) {
        this.app = app;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        StickerItem currentSticker = app.photoEditorView.getCurrentSticker();
        // With no current sticker the change is dropped, and the bar keeps its position; progress
        // passes through unscaled, so its range is the bar's own range.
        if (currentSticker != null) {
            currentSticker.setOpacity(progress);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
