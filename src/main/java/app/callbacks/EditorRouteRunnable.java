/*
 * Base class for the editor's start-route runnables; subclasses read its three final fields in
 * run.
 */
package app.callbacks;

import android.graphics.Bitmap;

/**
 * A start-route step of the editor that EditorLoadCallback posts once the photo is loaded: it
 * holds the callback (its app is the editor), the kind the caller passes and the loaded bitmap.
 */
public abstract class EditorRouteRunnable implements Runnable {
    public final EditorLoadCallback loadCallback;
    /**
     * Fixed at construction; each subclass decides whether to use it.
     */
    public final int type;
    public final Bitmap bitmap;

    protected EditorRouteRunnable(EditorLoadCallback loadCallback, int type, Bitmap bitmap) {
        this.loadCallback = loadCallback;
        this.type = type;
        this.bitmap = bitmap;
    }
}
