/*
 * Hold-to-preview for CompareEditorFragment: on press it shows backupBitmap and locks editing by
 * detaching the image's touch interface, disabling the seek bar and hiding the controls; on
 * release or cancel it restores workBitmap and re-enables each of them.
 */
package app.collage.editor;

import android.view.MotionEvent;
import android.view.View;

public final class PreviewTouchListener2
        implements View.OnTouchListener {
    public final CompareEditorFragment host;

    public PreviewTouchListener2(
            CompareEditorFragment host) {
        this.host = host;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                host.scaleImage.setImageBitmap(host.backupBitmap);
                // Detaching the interface means host gets no touch callbacks from the image while
                // the backup is on screen; it is reattached on release.
                host.scaleImage.setOnTouchInterface(null);
                host.seekBar.setEnabled(false);
                host.controlLayout.setVisibility(View.INVISIBLE);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                host.scaleImage.setImageBitmap(host.workBitmap);
                host.scaleImage.setOnTouchInterface(host);
                host.seekBar.setEnabled(true);
                host.controlLayout.setVisibility(View.VISIBLE);
                break;
        }
        // Consuming the touch keeps ACTION_UP and ACTION_CANCEL coming here, so the locked state
        // is always undone.
        return true;
    }
}
