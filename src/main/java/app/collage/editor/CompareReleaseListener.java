/*
 * Shows the static originalBitmap in the host's scaleImage while pressed, then restores the host's
 * workBitmap on release or cancel.
 */
package app.collage.editor;

import android.view.MotionEvent;
import android.view.View;

public final class CompareReleaseListener implements View.OnTouchListener {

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
        // Consuming ACTION_DOWN is what makes the later up or cancel event reach this listener, so
        // without it the original image would stay shown.
        return true;
    }

    public CompareReleaseListener(CompareEditorFragment host) {
        this.host = host;
    }
}
