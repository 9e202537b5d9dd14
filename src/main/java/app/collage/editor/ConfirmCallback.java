/*
 * Ends a FrameFragment save flow by clearing the loading state of the task's owner and then
 * dismissing it.
 */
package app.collage.editor;

import actions.ActionCallback;

public final class ConfirmCallback implements ActionCallback {
    public final FrameFragment.SaveTask dialogListener;

    public ConfirmCallback(FrameFragment.SaveTask dialogListener) {
        this.dialogListener = dialogListener;
    }

    @Override
    public final void onAction() {
        this.dialogListener.owner.setLoading(false);
        this.dialogListener.owner.dismissSafely();
    }
}
