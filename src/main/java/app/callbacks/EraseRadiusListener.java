/*
 * Seek bar handler for the erase brush size, applied live while the bar moves.
 */
package app.callbacks;

import android.widget.SeekBar;

import com.pelbevex.photo.collage.activities.EraseActivity;

public final class EraseRadiusListener implements SeekBar.OnSeekBarChangeListener {
    private final EraseActivity activity;

    public EraseRadiusListener(EraseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Ignored until the erase view exists, the label included.
        if (activity.eraseView != null) {
            // The radius is progress plus 2, so progress 0 still gives a radius of 2; the label
            // shows the raw progress, so 20 is shown for a radius of 22.
            activity.eraseView.setRadius(progress + 2);
            activity.eraseView.invalidate();
            String valueStr = String.valueOf(progress);
            activity.t_size.setText(valueStr);
        }
    }

    @Override public void onStartTrackingTouch(SeekBar seekBar) {}
    @Override public void onStopTrackingTouch(SeekBar seekBar) {}
}
