/*
 * When the action callback resets, turns off the loading state of the FilterFragment that owns the
 * capture task, and only then dismisses that fragment.
 */
package app.collage.editor;

import actions.ActionCallback;

public final class ResetListener implements ActionCallback {
    public final FilterFragment.FilterCaptureTask owner;

    public ResetListener(FilterFragment.FilterCaptureTask ownerHolder) {
        this.owner = ownerHolder;
    }

    @Override // app.collage.actions.ActionCallback
    public final void resetState() {
        FilterFragment.FilterCaptureTask owner = this.owner;
        owner.fragment.setLoading(false);
        owner.fragment.dismissSafely();
    }
}
