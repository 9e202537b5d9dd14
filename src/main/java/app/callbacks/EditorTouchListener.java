/*
 * Hides the editor's GL surface view while a finger is down and shows it again on release, so the
 * view below it is visible while the screen is pressed. onTouch returns false only for ACTION_UP,
 * and true for every other action, including moves.
 */
package app.callbacks;

import android.view.MotionEvent;
import android.view.View;

import com.pelbevex.photo.collage.activities.PhotoEditorActivityApp;

public final class EditorTouchListener implements View.OnTouchListener {
    public final PhotoEditorActivityApp activity;

    public EditorTouchListener(PhotoEditorActivityApp activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        int defMode = PhotoEditorActivityApp.defaultMode;
        PhotoEditorActivityApp localUtil = this.activity;
        boolean touchState = true;
        if (localUtil.getClass() != null) {
            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                // Finger pressed: hide the filtered surface

                touchState = true;
                localUtil.photoEditorView.getGLSurfaceView().setAlpha(0F);
            }

            if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                localUtil.photoEditorView.getGLSurfaceView().setAlpha(1);

                touchState = false;
            }
        }
        return touchState;
    }
}
