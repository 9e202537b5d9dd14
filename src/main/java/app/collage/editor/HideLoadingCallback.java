/*
 * Runs when a view-capture task's action finishes: it hides the owning fragment's loading overlay
 * and then dismisses that fragment.
 */
package app.collage.editor;

import actions.ActionCallback;

public final class HideLoadingCallback implements ActionCallback {
    public final OverlayEditFragment.ViewCaptureTask task;

    public HideLoadingCallback(OverlayEditFragment.ViewCaptureTask task) {
        this.task = task;
    }

    @Override
    public final void onFinished() {
        this.task.fragment.showLoading(false);
        this.task.fragment.dismissSafely();
    }
}
