package androidx.appcompat.widget;

import com.pelbevex.photo.collage.activities.CollageActivity;

/** The app's own runnable that switches on kind; each kind refreshes one screen. */
public final class c2_2 implements Runnable {
    public final Object target;
    public final int kind;

    public c2_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 5: {
                // the collage's pieces were rebuilt: lay the canvas out again and redraw it
                CollageActivity activity = (CollageActivity) target;
                activity.collageView.requestLayout();
                activity.collageView.invalidate();
                break;
            }
            default:
                break;
        }
    }
}
