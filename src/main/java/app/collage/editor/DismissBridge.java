/*
 * Action callback that dismisses, through dismissSafely, the fragment held by the wrapped
 * MirrorRenderTask when the action fires.
 */
package app.collage.editor;

import actions.ActionCallback;

public final class DismissBridge implements ActionCallback {
    public final MirrorFragment.MirrorRenderTask host;

    public DismissBridge(MirrorFragment.MirrorRenderTask task) {
        this.host = task;
    }

    @Override
    public final void onAction() {
        host.fragment.dismissSafely();
    }
}
