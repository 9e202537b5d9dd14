/*
 * Ends a bitmap task's loading state: when the action fires it clears the task owner's loading
 * indicator, then dismisses that owner.
 */
package app.collage.editor;

import actions.ActionCallback;

public final class CancelCallback implements ActionCallback {
    public CancelCallback(MagicFragment.BitmapTask host) {
        this.host = host;
    }

    @Override
    public final void onAction() {
        host.owner.setLoading(false);
        host.owner.dismissSafely();
    }

    public final MagicFragment.BitmapTask host;
}
