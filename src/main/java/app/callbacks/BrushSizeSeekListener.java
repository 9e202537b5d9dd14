/*
 * Keeps the editor brush size in step with a seek bar: each progress change resizes the active
 * brush view and shows the raw progress in a label. Touch start and touch stop need no handling.
 */
package app.callbacks;

import android.widget.SeekBar;

import com.pelbevex.photo.collage.activities.PhotoEditorActivityApp;

import paint.BrushHolder;
import paint.BrushView;

public final class BrushSizeSeekListener implements SeekBar.OnSeekBarChangeListener {

    public final PhotoEditorActivityApp app;

    public BrushSizeSeekListener(PhotoEditorActivityApp app) {
        this.app = app;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        PhotoEditorActivityApp app = this.app;
        BrushHolder paintController = app.paintController;
        BrushView brushView = paintController.brushView;
        // If there is no brush view yet, only the label updates.
        if (brushView != null) {
            // The size is offset by 10, so progress 0 gives size 10 and progress 50 gives 60,
            // while the label shows the unshifted value.
            brushView.setBrushSize(progress + 10);
        }
        app.sizeValueText.setText(String.valueOf(progress));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
