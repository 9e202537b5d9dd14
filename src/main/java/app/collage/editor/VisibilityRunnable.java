/*
 * Shows or hides the loading view of a dialog fragment and, at the same time, sets or clears a
 * window flag on the fragment's listener. Mode 0 treats the target as a BlurEffectFragment, and
 * any other mode treats it as a PixlabFragment.
 */
package app.collage.editor;

import android.view.View;

public final class VisibilityRunnable implements Runnable {
    public final BaseDialogFragment target;
    public final boolean visible;
    public final int mode;

    /**
     * mode must match the target's real class, because run casts the target by mode and a mismatch
     * throws ClassCastException.
     */
    public VisibilityRunnable(BaseDialogFragment filterPreviewFragment, boolean z, int mode) {
        this.mode = mode;
        this.target = filterPreviewFragment;
        this.visible = z;
    }

    @Override
    public final void run() {
        // window flag 16 blocks touches while the loading view shows
        switch(mode) {
            case 0:
                BlurEffectFragment blurEffectFragment = (BlurEffectFragment) target;
                // Nothing happens while the fragment has no dialog.
                if (blurEffectFragment.getDialog() != null) {
                    if (visible) {
                        blurEffectFragment.listener.getWindow().setFlags(16, 16);
                        blurEffectFragment.loadingView.setVisibility(View.VISIBLE);
                    } else {
                        blurEffectFragment.listener.getWindow().clearFlags(16);
                        blurEffectFragment.loadingView.setVisibility(View.GONE);
                    }
                }
                break;
            // Same steps as mode 0, applied to a PixlabFragment's listener window and loading
            // view.
            default:
                PixlabFragment pixlabFragment = (PixlabFragment) target;
                if (pixlabFragment.getDialog() != null) {
                    if (visible) {
                        pixlabFragment.listener.getWindow().setFlags(16, 16);
                        pixlabFragment.loadingView.setVisibility(View.VISIBLE);
                    } else {
                        pixlabFragment.listener.getWindow().clearFlags(16);
                        pixlabFragment.loadingView.setVisibility(View.GONE);
                    }
                }
        }
    }
}
