/*
 * Redraws the photo editor's image view on the UI thread for an untyped owner chosen by an integer
 * code. Only code 3 acts, and it requires a PhotoEditorActivityApp owner.
 */
package androidx.appcompat.widget;

import android.view.View;

import com.pelbevex.photo.collage.activities.PhotoEditorActivityApp;

/**
 * The app's own merged runnable filed under this package: type picks the action for owner.
 */
public final class w1_2 implements Runnable {
    public final Object owner;
    public final int type;

    public w1_2(Object owner, int type) {
        this.owner = owner;
        this.type = type;
    }

    @Override
    public final void run() {
        switch (type) {
            case 3: {
                // Refreshes the editor from the UI thread: the photo view, kept INVISIBLE while
                // the photo loads, is shown and laid out again for the new image.
                final PhotoEditorActivityApp activity = (PhotoEditorActivityApp) owner;
                // runOnUiThread runs the block at once when already on the main thread and queues
                // it otherwise, so this runnable may itself be run from a worker thread.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Visibility is set first so the layout and redraw that follow apply to a
                        // shown view.
                        activity.photoEditorView.setVisibility(View.VISIBLE);
                        activity.photoEditorView.requestLayout();
                        activity.photoEditorView.invalidate();
                    }
                });
                return;
            }
            default:
                return;
        }
    }
}
