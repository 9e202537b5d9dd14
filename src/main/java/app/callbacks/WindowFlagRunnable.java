/*
 * Toggles a busy state on a template screen: true blocks every touch on the window and shows the
 * loading view, and false restores touch and hides it. key picks whether value is treated as a
 * TemplateActivity (0) or a TemplateAllMagicActivity (any other value), and both branches take the
 * same steps.
 */
package app.callbacks;

import android.view.View;
import android.view.WindowManager;

import com.pelbevex.photo.collage.activities.TemplateActivity;
import com.pelbevex.photo.collage.activities.TemplateAllMagicActivity;

public final class WindowFlagRunnable implements Runnable {
    public final int key;
    public final BaseCollageActivity value;
    public final boolean valueOff;

    /**
     * The parameter order differs from the field order: the boolean comes second and the kind
     * comes last.
     */
    public WindowFlagRunnable(BaseCollageActivity location, boolean value, int type) {
        this.key = type;
        this.value = location;
        this.valueOff = value;
    }


    @Override
    public final void run() {
        // Changes window flags and view visibility, so it has to run on the UI thread.
        switch (key) {
            case 0: {
                TemplateActivity activity = (TemplateActivity) value;
                // Block touches and show the loading view while busy
                if (valueOff) {
                    // FLAG_NOT_TOUCHABLE is passed as its own mask, so only that flag changes and
                    // the window's other flags are kept.
                    activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                    activity.loadingView.setVisibility(View.VISIBLE);
                } else {
                    // Clearing the flag lets touches reach the window again.
                    activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                    activity.loadingView.setVisibility(View.GONE);
                }
                break;
            }
            default: {
                TemplateAllMagicActivity activity = (TemplateAllMagicActivity) value;
                if (valueOff) {
                    activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                    activity.loadingView.setVisibility(View.VISIBLE);
                } else {
                    activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                    activity.loadingView.setVisibility(View.GONE);
                }
            }
        }
    }
}
