/*
 * ActionCallback holding the drip save task; onAction reaches the dialog through owner.fragment,
 * clearing loading before dismissing it.
 */
package app.collage.editor;

import actions.ActionCallback;

/**
 * Runs after the drip save's ad step. It hides loading and closes the drip dialog.
 */
public final class SaveAdCallback implements ActionCallback {
    public final DripFragment.DripSaveTask owner;

    public SaveAdCallback(DripFragment.DripSaveTask owner) {
        this.owner = owner;
    }

    @Override public final void onAction() {
        owner.fragment.setLoading(false);
        owner.fragment.dismissSafely();
    }
}
