/*
 * ActionCallback holding the body editor's save task; onAction goes through task.owner to hide the
 * loading dialog on its listener and then dismiss the editor.
 */
package app.collage.editor;

import actions.ActionCallback;

/**
 * Runs after the ad step of the body editor's save: hides the loading dialog and closes the
 * editor.
 */
public final class SaveDismissCallback implements ActionCallback {
    public final CompareEditorFragment.ImageProcessTask task;

    public SaveDismissCallback(CompareEditorFragment.ImageProcessTask task) {
        this.task = task;
    }

    @Override
    public final void onAction() {
        task.owner.listener.dismissLoadingDialog();
        task.owner.dismissSafely();
    }
}
