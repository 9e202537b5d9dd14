/*
 * Runs an editor start route. It selects tab 3 and opens a FrameFragment on the loaded bitmap,
 * with the activity's detectFailureListener as the fragment's save listener.
 */
package app.editing;

import android.graphics.Bitmap;

import com.pelbevex.photo.collage.activities.PhotoEditorActivityApp;

import app.callbacks.EditorLoadCallback;
import app.callbacks.EditorRouteRunnable;
import app.collage.editor.FrameFragment;

/**
 * Start route of the editor (EditorLoadCallback): selects tab 3 and opens the frame tool on the
 * loaded bitmap. Its result comes back through detectFailureListener.
 */
public final class EditorPostRunnable extends EditorRouteRunnable {
    public EditorPostRunnable(EditorLoadCallback loadCallback, int type, Bitmap bitmap) {
        super(loadCallback, type, bitmap);
    }

    @Override
    public final void run() {
        PhotoEditorActivityApp activity = loadCallback.app;
        activity.tabBar.setSelected(3);
        FrameFragment fragment = new FrameFragment();
        // The bitmap and listener are set on the fragment before it is shown, so they are in place
        // when it starts.
        fragment.photoBitmap = bitmap;
        fragment.saveListener = activity.detectFailureListener;
        // The class name serves as the fragment tag.
        fragment.showSafely(activity.getSupportFragmentManager(), FrameFragment.class.getName());
    }
}
