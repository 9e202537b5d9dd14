package app.collage.editor;

import callbacks.ActionCallback;

/**
 * Action callback that dismisses the BlurBackgroundFragment it was built with.
 */
public final class CloseCallback implements ActionCallback {
    public final BlurBackgroundFragment fragment;

    public CloseCallback(BlurBackgroundFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onAction() {
        this.fragment.dismissSafely();
    }
}
