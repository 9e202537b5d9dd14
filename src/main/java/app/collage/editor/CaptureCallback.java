/*
 * Closes the hair editor after its capture: once the ad step reports done, it hides the loading
 * view and dismisses the owning fragment.
 */
package app.collage.editor;

import actions.ActionCallback;

public final class CaptureCallback
        implements ActionCallback {
    public final HairFragment.HairCaptureTask task;

    public CaptureCallback(
            HairFragment.HairCaptureTask task) {
        this.task = task;
    }

    @Override
    public final void onCaptureDone() {
        task.owner.showLoading(false);
        task.owner.dismissSafely();

    }
}
