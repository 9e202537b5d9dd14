/*
 * Passed to the save flow's ad step; its action hides the owning art fragment's loading overlay
 * and then dismisses that fragment.
 */
package app.collage.editor;

import actions.ActionCallback;

public final class ArtCloseCallback implements ActionCallback {
    public final ArtDialogFragment.SaveDripTask owner;

    public ArtCloseCallback(ArtDialogFragment.SaveDripTask owner) {
        this.owner = owner;
    }

    @Override public final void onAction() {
        owner.fragment.setLoading(false);
        owner.fragment.dismissSafely();
    }
}
