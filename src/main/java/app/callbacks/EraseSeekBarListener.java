/*
 * Moves the erase view's offset with the seek bar by applying progress minus 150; for example,
 * progress 100 gives -50. The view is redrawn, and the raw progress is written to the brush_offset
 * label. Nothing happens while eraseView is null.
 */
package app.callbacks;

import android.widget.SeekBar;

import com.pelbevex.photo.collage.activities.EraseActivity;

public final class EraseSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final EraseActivity activity;

    public EraseSeekBarListener(EraseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int i, boolean z) {
        if (activity.eraseView != null) {
            activity.eraseView.setOffset(i - 150);
            activity.eraseView.invalidate();
            activity.brush_offset.setText(String.valueOf(i));
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {

    }
}
