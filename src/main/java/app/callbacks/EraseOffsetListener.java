/*
 * Seek bar handler for the erase offset: each progress change moves the erase view's offset and
 * redraws the view.
 */
package app.callbacks;

import android.widget.SeekBar;

import com.pelbevex.photo.collage.activities.EraseActivity;

public final class EraseOffsetListener implements SeekBar.OnSeekBarChangeListener {
    private final EraseActivity activity;

    public EraseOffsetListener(EraseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Changes made before the erase view exists are ignored, the label included.
        if (activity.eraseView != null) {
            // The bar value is shifted by 150, so progress 0 gives offset -150, 150 gives 0 and
            // 300 gives 150; the label shows the raw progress, not the offset.
            activity.eraseView.setOffset(progress - 150);
            activity.eraseView.invalidate();
            String valueStr = String.valueOf(progress);
            activity.t_offset_object.setText(valueStr);
        }
    }

    @Override public void onStartTrackingTouch(SeekBar seekBar) {}
    @Override public void onStopTrackingTouch(SeekBar seekBar) {}
}
