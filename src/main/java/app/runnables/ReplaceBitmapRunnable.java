/*
 * Runs once the editor's bitmap has loaded. It takes the activity from the load callback, marks a
 * tab, then builds, wires and shows a new fragment.
 */
package app.runnables;

import android.graphics.Bitmap;

import com.pelbevex.photo.collage.activities.PhotoEditorActivityApp;

import app.callbacks.EditorLoadCallback;
import app.callbacks.EditorRouteRunnable;
import app.collage.editor.DripFragment;

/**
 * Start route of the editor (EditorLoadCallback): selects tab 1 and opens the drip tool on the
 * loaded bitmap. Its result comes back through detectFailureListener.
 */
public final class ReplaceBitmapRunnable extends EditorRouteRunnable {
    public ReplaceBitmapRunnable(EditorLoadCallback loadCallback, int type, Bitmap bitmap) {
        super(loadCallback, type, bitmap);
    }

    @Override
    public final void run() {
        PhotoEditorActivityApp activity = loadCallback.app;
        activity.tabBar.setSelected(1);
        DripFragment fragment = new DripFragment();
        // The source bitmap and listener are assigned before showSafely, so the fragment has both
        // when shown; its class name serves as the tag.
        fragment.sourceBitmap = bitmap;
        fragment.bitmapListener = activity.detectFailureListener;
        fragment.showSafely(activity.getSupportFragmentManager(), DripFragment.class.getName());
    }
}
