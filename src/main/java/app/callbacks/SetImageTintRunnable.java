/*
 * Sets an erase screen button's icon and enabled state together. An enabled button is tinted with
 * mainColor and a disabled one with textColorPrimary, so the tint matches whether the button
 * accepts taps. The colors are resolved against the activity each time this runs.
 */
package app.callbacks;

import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.pelbevex.photo.collage.R;
import com.pelbevex.photo.collage.activities.EraseActivity;

public final class SetImageTintRunnable implements Runnable {
    public final EraseActivity activity;
    public final ImageView view;
    public final int resId;
    public final boolean enabled;

    public SetImageTintRunnable(EraseActivity activity, ImageView view, int resId, boolean enabled) {
        this.activity = activity;
        this.view = view;
        this.resId = resId;
        this.enabled = enabled;
    }

    @Override
    public final void run() {
        view.setImageResource(resId);
        if (enabled) {
            view.setColorFilter(ContextCompat.getColor(activity, R.color.mainColor));
        } else {
            view.setColorFilter(ContextCompat.getColor(activity, R.color.textColorPrimary));
        }
        view.setEnabled(enabled);
    }
}
