package app.callbacks;

import com.pelbevex.photo.collage.activities.EraseActivity;

import eraser.EraseView;

/**
 * {@link EraseView.Callback} bound to an
 * {@link com.pelbevex.photo.collage.activities.EraseActivity}.
 */
public final class EraseActivityListener implements EraseView.Callback {
    /**
     * Callers such as VisibilityRunnable reach the activity's relativeLayoutSeekBar through this field.
     */
    public  final EraseActivity activity;

    public EraseActivityListener(EraseActivity activity) {
        this.activity = activity;
    }
}
