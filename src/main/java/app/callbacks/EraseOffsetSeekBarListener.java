/*
 * Maps seek bar progress to the erase view's offset by subtracting 150, so progress 150 means no
 * offset and progress 200 gives 50. The view is then redrawn, and the raw progress is shown in the
 * offset label. Nothing happens while eraseView is null.
 */
package app.callbacks;

import android.widget.SeekBar;

import com.pelbevex.photo.collage.activities.EraseActivity;

public final class EraseOffsetSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final EraseActivity activity;

    public EraseOffsetSeekBarListener(EraseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int i, boolean z) {
        if (activity.eraseView != null) {
            activity.eraseView.setOffset(i - 150);
            activity.eraseView.invalidate();
            activity.offset.setText(String.valueOf(i));
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {

    }
}
