/*
 * Changes the seek bar layout of the erase activity, which it reaches through the
 * EraseActivityListener it holds. Any visibility value other than 0 or 1 leaves the layout
 * unchanged.
 */
package app.callbacks;

import android.annotation.SuppressLint;
import android.widget.LinearLayout;

/**
 * Hides (mode 0) or shows (mode 1) the seek bar layout of the erase activity.
 */
public final class VisibilityRunnable implements Runnable {
    public final EraseActivityListener holder;
    /**
     * Uses its own codes, not View constants: 0 means GONE and 1 means VISIBLE.
     */
    public final int visibility;

    public VisibilityRunnable(EraseActivityListener holder, int visibility) {
        this.holder = holder;
        this.visibility = visibility;
    }

    @SuppressLint("WrongConstant")
    @Override
    public final void run() {
        EraseActivityListener localContext = holder;
        int visibilityCapture = visibility;

        if (visibilityCapture == 0) {
            localContext.activity.relativeLayoutSeekBar.setVisibility(LinearLayout.GONE);
        }
        if (visibilityCapture == 1) {
            localContext.activity.relativeLayoutSeekBar.setVisibility(LinearLayout.VISIBLE);
        }

    }
}
