package app.collage.editor;

import actions.ActionCallback;

/**
 * Action callback that dismisses the fragment it was built with: a BlurBackgroundFragment, or the
 * RatioCropFragment that owns the given FilterImageTask.
 */
public final class CloseCallback implements ActionCallback {
    public final BlurBackgroundFragment fragment;

    public CloseCallback(BlurBackgroundFragment fragment) {
        this.fragment = fragment;
        this.host = null;
    }

    public CloseCallback(RatioCropFragment.FilterImageTask host) {
        this.fragment = null;
        this.host = host;
    }

    @Override
    public final void onAction() {
        if (host != null) {
            host.owner.dismissSafely();
            return;
        }
        this.fragment.dismissSafely();
    }

    public final RatioCropFragment.FilterImageTask host;
}
