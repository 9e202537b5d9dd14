/*
 * Ends a BackgroundEditorFragment capture by clearing the fragment's loading state and then
 * dismissing it.
 */
package app.collage.editor;

import actions.ActionCallback;

public final class HideCallback implements ActionCallback {
    public final BackgroundEditorFragment.CaptureTask owner;

    public HideCallback(BackgroundEditorFragment.CaptureTask captureTask) {
        this.owner = captureTask;
    }

    @Override
    public final void onAction() {
        this.owner.owner.setLoading(false);
        this.owner.owner.dismissSafely();
    }
}
