/*
 * Applies one loading state chosen at construction: visible sets a window flag and shows the
 * loading view, otherwise it clears that flag and hides the view.
 */
package fragments;

/**
 * The sky screen's loading toggle, run on the UI thread: while loading, touches on the window are
 * blocked and the progress view shows. It acts only while the dialog is there.
 */
public final class VisibilityRunnable3 implements Runnable {
    public final int kind;
    public final SegmentFragment fragment;
    public final boolean visible;

    public VisibilityRunnable3(int kind, SegmentFragment fragment, boolean visible) {
        this.kind = kind;
        this.fragment = fragment;
        this.visible = visible;
    }

    @Override
    public final void run() {
        // With no dialog, the runnable returns before touching the window or the view.
        if (fragment.getDialog() == null) {
            return;
        }
        if (visible) {
            // The value is passed as both the flags and the mask, so only that bit changes.
            fragment.listener.getWindow().setFlags(16, 16);
            fragment.loadingView.setVisibility(0);
        } else {
            fragment.listener.getWindow().clearFlags(16);
            fragment.loadingView.setVisibility(8);
        }
    }
}
