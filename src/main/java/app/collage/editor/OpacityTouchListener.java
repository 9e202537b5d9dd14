/*
 * Gives a press-and-hold preview on the owner's filter view: opacity 0 while pressed and 1000
 * after release.
 */
package app.collage.editor;

import android.view.MotionEvent;
import android.view.View;

public final class OpacityTouchListener implements View.OnTouchListener {
    public final OverlayEditFragment owner;

    public OpacityTouchListener(OverlayEditFragment owner) {
        this.owner = owner;
    }

    @Override public final boolean onTouch(View view, MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            // Returning true on press claims the gesture, so the later release reaches this
            // listener.
            case MotionEvent.ACTION_DOWN:
                owner.filterPhotoView.setOpacityFilterBitmap(0);
                return true;
            case MotionEvent.ACTION_UP:
                owner.filterPhotoView.setOpacityFilterBitmap(1000);
                return false;
            default:
                return true;
        }
    }
}
