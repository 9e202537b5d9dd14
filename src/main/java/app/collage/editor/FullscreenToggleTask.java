package app.collage.editor;

/**
 * Runnable form of the loading toggle for FrameFragment. It acts only while the dialog is there, and
 * every show needs a matching hide so touches are restored.
 */
public final class FullscreenToggleTask implements Runnable {
    public final FrameFragment fragment;
    public final boolean visible;

    public FullscreenToggleTask(FrameFragment frameFragment, boolean visible) {
        this.fragment = frameFragment;
        this.visible = visible;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int mode = FrameFragment.DEFAULT_POSITION;
        FrameFragment fragment = this.fragment;
        if (fragment.getDialog() != null) {
            // While loading, block touches on the window and show the progress view
            if (this.visible) {
                fragment.listener.getWindow().setFlags(16, 16);
                fragment.loadingView.setVisibility(0);
            } else {
                fragment.listener.getWindow().clearFlags(16);
                fragment.loadingView.setVisibility(8);
            }
        }
    }
}
