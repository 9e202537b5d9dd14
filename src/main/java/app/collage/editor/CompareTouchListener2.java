/*
 * Press-and-hold before/after comparison for CompareEditorFragment: while a finger is down the
 * image shows the shared static originalBitmap, and lifting or cancelling restores the host's
 * workBitmap.
 */
package app.collage.editor;

import android.view.MotionEvent;
import android.view.View;

public final class CompareTouchListener2
        implements View.OnTouchListener {
    public final CompareEditorFragment host;

    public CompareTouchListener2(
            CompareEditorFragment host) {
        this.host = host;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                host.scaleImage.setImageBitmap(
                        CompareEditorFragment.originalBitmap);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                host.scaleImage.setImageBitmap(host.workBitmap);
                break;
        }
        // Returning true consumes the gesture, which is what lets the later ACTION_UP or
        // ACTION_CANCEL reach this listener after ACTION_DOWN.
        return true;
    }
}
