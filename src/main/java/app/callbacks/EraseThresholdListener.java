/*
 * Seek bar handler that applies the erase threshold only when the user lets go of the bar, and
 * then reruns the threshold processing as a background task.
 */
package app.callbacks;

import android.widget.SeekBar;

import com.pelbevex.photo.collage.activities.EraseActivity;

import eraser.EraseView;

public final class EraseThresholdListener implements SeekBar.OnSeekBarChangeListener {
    private final EraseActivity activity;

    public EraseThresholdListener(EraseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {}

    @Override public void onStartTrackingTouch(SeekBar seekBar) {}

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (activity.eraseView != null) {
            // The threshold is progress plus 10, so progress 0 gives 10.
            activity.eraseView.setThreshold(seekBar.getProgress() + 10);
            EraseView view = activity.eraseView;
            // isProcessing is set before the task starts, so a release while a task is running
            // still updates the threshold but starts no second task; with no source image, nothing
            // runs.
            if (view.sourceImage != null && !view.isProcessing) {
                view.isProcessing = true;
                view.new ThresholdTask(EraseView.taskMode).execute(new Void[0]);
            }
        }
    }
}
