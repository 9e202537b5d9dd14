/*
 * Opens the brush effect fragment on a freshly loaded bitmap as one of the editor's start-up
 * routes.
 */
package app.applying;

import android.graphics.Bitmap;

import com.pelbevex.photo.collage.activities.PhotoEditorActivityApp;

import app.callbacks.EditorLoadCallback;
import app.callbacks.EditorRouteRunnable;
import app.collage.editor.BlurEffectFragment;

/**
 * Start route of the editor (EditorLoadCallback): selects tab 1 and opens the neon (brush effect) tool on the
 * loaded bitmap. Its result comes back through detectFailureListener.
 */
public final class BitmapApplyRunnable extends EditorRouteRunnable {
    public BitmapApplyRunnable(EditorLoadCallback loadCallback, int type, Bitmap bitmap) {
        super(loadCallback, type, bitmap);
    }

    @Override
    public final void run() {
        PhotoEditorActivityApp activity = loadCallback.app;
        // Tab 1 is selected before the fragment is shown.
        activity.tabBar.setSelected(1);
        BlurEffectFragment fragment = new BlurEffectFragment();
        fragment.sourceBitmap = bitmap;
        // The editor's detectFailureListener becomes the fragment's dialogHelper, the channel
        // through which its result returns.
        fragment.dialogHelper = activity.detectFailureListener;
        // The fragment's class name is used as its tag.
        fragment.showSafely(activity.getSupportFragmentManager(), BlurEffectFragment.class.getName());
    }
}
