/*
 * When the image processing action completes, hides the loading dialog through the fragment's
 * listener and then closes the CompareEditorFragment held by the task.
 */
package app.collage.editor;

import actions.ActionCallback;

public final class DismissCallback implements ActionCallback {
    public final CompareEditorFragment.ImageProcessTask owner;

    public DismissCallback(CompareEditorFragment.ImageProcessTask owner) {
        this.owner = owner;
    }

    @Override
    public final void onComplete() {
        this.owner.fragment.listener.dismissLoadingDialog();
        this.owner.fragment.dismissSafely();
    }
}
