/*
 * Ends a drip save task's loading state: when the action fires it clears the task owner's loading
 * indicator, then dismisses that owner.
 */
package app.collage.editor;

import actions.ActionCallback;

public final class DismissCallback3 implements ActionCallback {
    public DismissCallback3(DripFragment.DripSaveTask host) {
        this.host = host;
    }

    @Override
    public final void onAction() {
        host.owner.setLoading(false);
        host.owner.dismissSafely();
    }

    public final DripFragment.DripSaveTask host;
}
