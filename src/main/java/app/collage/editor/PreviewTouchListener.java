/*
 * Lets the user compare before and after: holding a finger on the image shows the untouched
 * original bitmap, and lifting or cancelling restores the working bitmap.
 */
package app.collage.editor;

import android.view.MotionEvent;
import android.view.View;

public final class PreviewTouchListener implements View.OnTouchListener {
    public PreviewTouchListener(CompareEditorFragment editor) {
        this.editor = editor;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        int action = event.getAction();
        // 0 is MotionEvent.ACTION_DOWN, and 1 and 3 are ACTION_UP and ACTION_CANCEL; returning
        // true consumes the down event, so the later up or cancel still arrives here.
        if (action == 0) {
            editor.scaleImage.setImageBitmap(CompareEditorFragment.originalBitmap);
        } else if ((action == 1) || (action == 3)) {
            editor.scaleImage.setImageBitmap(editor.workBitmap);
        }

        return true;
    }

    public final CompareEditorFragment editor;
}
