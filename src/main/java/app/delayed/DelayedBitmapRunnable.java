package app.delayed;

import android.graphics.Bitmap;

import com.pelbevex.photo.collage.activities.PhotoEditorActivityApp;

import app.callbacks.EditorLoadCallback;

/**
 * Shows the loaded bitmap in the editor after a frame-art start (code 21), once the magic tool
 * has opened on it.
 */
public final class DelayedBitmapRunnable implements Runnable {
    public final EditorLoadCallback loadCallback;
    public final int type;
    public final Bitmap bitmap;

    public DelayedBitmapRunnable(EditorLoadCallback loadCallback, int type, Bitmap bitmap) {
        this.loadCallback = loadCallback;
        this.type = type;
        this.bitmap = bitmap;
    }

    @Override
    public final void run() {
        PhotoEditorActivityApp activity = loadCallback.app;
        activity.photoEditorView.setImageSource(bitmap);
        activity.invalidateEditor();
    }
}
