/*
 * Once the action reports it was dismissed, turns off the capture task owner's loading state and
 * then dismisses that owner.
 */
package app.collage.editor;

import actions.ActionCallback;

public final class DismissCallback2 implements ActionCallback {
    public final PixlabFragment.CaptureTask outer;

    public DismissCallback2(PixlabFragment.CaptureTask outer) {
        this.outer = outer;
    }

    @Override
    public final void onDismissed() {
        PixlabFragment.CaptureTask task = outer;
        task.owner.setLoading(false);
        task.owner.dismissSafely();
    }
}
