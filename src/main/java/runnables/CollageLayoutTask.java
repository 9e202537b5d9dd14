package runnables;

import com.pelbevex.photo.collage.activities.CollageActivity;

import app.callbacks.DelegatingCallbacks;
import app.collage.gesture.RotationGestureDetector;

/** The app's own runnable that switches on kind, run on a later pass than the collage layout. */
public final class CollageLayoutTask implements Runnable {
    public final CollageActivity activity;
    public final int kind;

    public CollageLayoutTask(CollageActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 1) {
            // the collage view exists now: the background tools paint it, and two fingers turn
            // the selected piece
            activity.patternView = activity.collageView;
            activity.collageView.rotationDetector =
                    new RotationGestureDetector(new DelegatingCallbacks(activity.collageView));
        }
    }
}
