/*
 * Runs a deferred action on the home screen once the photo permissions are granted.
 */
package app.callbacks;

import com.pelbevex.photo.collage.activities.MainActivity;

import java.util.concurrent.Callable;

/**
 * Home "More" beside the frame-art strip, once the photo permissions are granted: opens the full
 * frame-art template screen (online only).
 */
public final class MainMenuAction implements Callable {
    public final MainActivity activity;
    public final int kind;

    public MainMenuAction(MainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public Object call() {
        // retryConnection is called for every kind, and call always returns null.
        activity.retryConnection();
        return null;
    }
}
