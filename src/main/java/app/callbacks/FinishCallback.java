/*
 * Action that finishes the preview-and-share screen when run, so code that accepts an
 * ActionCallback can close that screen.
 */
package app.callbacks;

import com.pelbevex.photo.collage.activities.PreviewAndShareActivity;

import actions.ActionCallback;

public final class FinishCallback implements ActionCallback {
    private final PreviewAndShareActivity activity;

    public FinishCallback(PreviewAndShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.finish();
    }
}
