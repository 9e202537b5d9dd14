/*
 * Runnable that turns a loading state on or off for a target chosen by mode. In modes 0 and 1,
 * visible sets FLAG_NOT_TOUCHABLE on the listener activity's window and shows loadingView, and
 * false clears the flag and hides the view. Both of these modes do nothing when the fragment has
 * no dialog. Mode 3 marks or unmarks the background fragment's no-background icon instead, and
 * every other mode forwards to ProgressController. It changes views and window flags, so it has to
 * run on the UI thread.
 */
package app.collage.editor;

import fragments.SegmentFragment;

import android.view.View;
import com.pelbevex.photo.collage.R;
import android.view.WindowManager;

import fragments.SegmentFragment;
import progress.ProgressController;

/**
 * mode selects the target type: 0 is SegmentFragment, 1 is SplashEffectFragment, and anything
 * else is ProgressController. A target that does not match its mode fails the cast.
 */
public final class LoadingRunnable implements Runnable {

    public final int mode;
    public final boolean visible;
    public final Object target;

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                SegmentFragment fragment = (SegmentFragment) target;
                // When getDialog is null nothing changes, so a touch-blocking flag set by an
                // earlier run stays until a later run with a dialog clears it.
                if (fragment.getDialog() != null) {
                    if (visible) {
                        // Block touches while loading
                        fragment.listener.getWindow().setFlags(
                                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                        fragment.loadingView.setVisibility(View.VISIBLE);
                    } else {
                        // Clearing the flag gives touch input back to the whole activity window,
                        // not only the dialog.
                        fragment.listener.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                        fragment.loadingView.setVisibility(View.GONE);
                    }
                }
                break;
            case 1:
                SplashEffectFragment editorFragment = (SplashEffectFragment) target;
                if (editorFragment.getDialog() != null) {
                    if (visible) {
                        editorFragment.listener.getWindow().setFlags(
                                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                        editorFragment.loadingView.setVisibility(View.VISIBLE);
                    } else {
                        editorFragment.listener.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                        editorFragment.loadingView.setVisibility(View.GONE);
                    }
                }
                break;
            case 3: {
                // Background editor: the "no background" icon shows whether the original
                // background is kept.
                BackgroundEditorFragment backgroundFragment = (BackgroundEditorFragment) target;
                // A resource id of 0 removes the background drawable, so false leaves the icon
                // unmarked.
                backgroundFragment.noneBackgroundIcon.setBackgroundResource(
                        visible ? R.drawable.background_selected : 0);
                break;
            }
            default:
                ProgressController controller = (ProgressController) target;
                controller.setProgressVisible(visible);
                break;
        }
    }

    /**
     * The parameter order is mode, target, visible, which differs from the field order, so callers
     * must pass the target second.
     */
    public LoadingRunnable(int mode, Object target, boolean visible) {
        this.mode = mode;
        this.target = target;
        this.visible = visible;
    }
}
