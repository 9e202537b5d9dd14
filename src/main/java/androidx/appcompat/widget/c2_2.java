package androidx.appcompat.widget;

import com.pelbevex.photo.collage.activities.PreviewAndShareActivity;

/**
 * The app's own posted tasks (filed here by the shrinker); the kind says which screen's task runs.
 */
public final class c2_2 implements Runnable {
    public final Object owner;
    public final int kind;

    public c2_2(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 8: {
                // Share screen: once laid out, the save button pulses to point at itself.
                PreviewAndShareActivity activity = (PreviewAndShareActivity) owner;
                activity.saveButton.startAnimation(activity.clickAnimation);
                return;
            }
            default:
                return;
        }
    }
}
