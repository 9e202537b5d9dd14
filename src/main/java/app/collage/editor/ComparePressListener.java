/*
 * Shows the shared static originalBitmap in the host's scaleImage while a finger is down, and puts
 * back the host's workBitmap on release or cancel, giving a press-to-compare view.
 */
package app.collage.editor;

import android.view.MotionEvent;
import android.view.View;

public final class ComparePressListener implements View.OnTouchListener {

    public final CompareEditorFragment host;

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                host.scaleImage.setImageBitmap(CompareEditorFragment.originalBitmap);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                host.scaleImage.setImageBitmap(host.workBitmap);
                break;
        }
        // Returning true on ACTION_DOWN keeps the gesture coming here, so the matching ACTION_UP
        // or ACTION_CANCEL restores workBitmap.
        return true;
    }

    public ComparePressListener(CompareEditorFragment host) {
        this.host = host;
    }
}
