/*
 * Ties the editor's eraser size to a seek bar: each change sets the active brush view's eraser
 * size to the raw progress and updates a label. Releasing the bar commits the paint controller.
 * Unlike the brush size listener, no offset is added, so progress 0 gives eraser size 0.
 */
package app.callbacks;

import android.widget.SeekBar;

import com.pelbevex.photo.collage.activities.PhotoEditorActivityApp;

import paint.BrushHolder;
import paint.BrushView;

public final class EraserSeekListener implements SeekBar.OnSeekBarChangeListener {

    public final PhotoEditorActivityApp app;

    public EraserSeekListener(PhotoEditorActivityApp app) {
        this.app = app;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        PhotoEditorActivityApp app = this.app;
        BrushHolder paintController = app.paintController;
        BrushView brushView = paintController.brushView;
        if (brushView != null) {
            brushView.setBrushEraserSize(progress);
        }
        app.eraserValueText.setText(String.valueOf(progress));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // The commit happens once per drag, when the bar is released, not on every progress step.
        this.app.paintController.commit();
    }
}
