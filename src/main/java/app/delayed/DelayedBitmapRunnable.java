/*
 * Runs on the editor activity after loading. It puts the bitmap into the photo editor view and
 * then refreshes the editor.
 */
package app.delayed;

import android.graphics.Bitmap;

import com.pelbevex.photo.collage.activities.PhotoEditorActivityApp;

import app.callbacks.EditorLoadCallback;
import app.callbacks.EditorRouteRunnable;

/**
 * Shows the loaded bitmap in the editor after a frame-art start (code 21), once the magic tool
 * has opened on it.
 */
public final class DelayedBitmapRunnable extends EditorRouteRunnable {
    public DelayedBitmapRunnable(EditorLoadCallback loadCallback, int type, Bitmap bitmap) {
        super(loadCallback, type, bitmap);
    }

    @Override
    public final void run() {
        PhotoEditorActivityApp activity = loadCallback.app;
        activity.photoEditorView.setImageSource(bitmap);
        // The refresh comes after the new source is set, so the editor redraws with that image.
        activity.invalidateEditor();
    }
}
