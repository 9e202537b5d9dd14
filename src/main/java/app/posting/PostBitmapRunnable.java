/*
 * Runs once the editor's bitmap has loaded. It works entirely through the activity held by the
 * load callback: it marks a tab, builds a fresh fragment, wires it and shows it.
 */
package app.posting;

import android.graphics.Bitmap;

import com.pelbevex.photo.collage.activities.PhotoEditorActivityApp;

import app.callbacks.EditorLoadCallback;
import app.callbacks.EditorRouteRunnable;
import app.collage.editor.BackgroundEditorFragment;

/**
 * Start route of the editor (EditorLoadCallback): selects tab 2 and opens the change-background tool on the
 * loaded bitmap. Its result comes back through detectFailureListener.
 */
public final class PostBitmapRunnable extends EditorRouteRunnable {
    public PostBitmapRunnable(EditorLoadCallback loadCallback, int type, Bitmap bitmap) {
        super(loadCallback, type, bitmap);
    }

    @Override
    public final void run() {
        PhotoEditorActivityApp activity = loadCallback.app;
        activity.tabBar.setSelected(2);
        BackgroundEditorFragment fragment = new BackgroundEditorFragment();
        // The bitmap and result listener are set before showSafely, so the fragment has both when
        // it starts; the class name is its fragment tag.
        fragment.originalBitmap = bitmap;
        fragment.bitmapCallback = activity.detectFailureListener;
        fragment.showSafely(activity.getSupportFragmentManager(), BackgroundEditorFragment.class.getName());
    }
}
