/*
 * On cancel of the wings save task, clears the WingsFragment loading state and dismisses that
 * fragment.
 */
package app.collage.editor;

import actions.ActionCallback;

public final class DialogCancelListener implements ActionCallback {
    public final WingsFragment.WingsSaveTask host;

    public DialogCancelListener(WingsFragment.WingsSaveTask hostRef) {
        host = hostRef;
    }

    @Override
    public final void onCancel() {
        host.wingsFragment.setLoading(false);
        host.wingsFragment.dismissSafely();
    }
}
