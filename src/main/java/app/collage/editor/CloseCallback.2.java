package app.collage.editor;

import x2.ActionCallback;

public final class CloseCallback implements ActionCallback {
    public CloseCallback(RatioCropFragment.FilterImageTask host) {
        this.host = host;
    }

    @Override
    public final void onAction() {
        host.owner.dismissSafely();
    }

    public final RatioCropFragment.FilterImageTask host;
}
