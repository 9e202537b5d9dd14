/*
 * Receives undo and redo availability from the erase view and updates the matching button icon.
 * Each update is posted through runOnUiThread, so the button is only touched on the UI thread,
 * whatever thread the erase view reports from.
 */
package app.callbacks;

import android.widget.ImageView;

import com.pelbevex.photo.collage.R;
import com.pelbevex.photo.collage.activities.EraseActivity;

import eraser.EraseView.EraseListener;

public final class UndoRedoListener implements EraseListener {
    private final EraseActivity activity;

    public UndoRedoListener(EraseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void updateRedoIcon(int position, boolean enabled) {
        EraseActivity activity = this.activity;
        // Both branches build the same runnable and pass the enabled flag through, so the redo
        // icon follows enabled; position is not used.
        if (enabled) {
            ImageView redoButton = activity.redoButton;
            SetImageTintRunnable runnable = new SetImageTintRunnable(activity, redoButton, R.drawable.ic_edit_redo, enabled);
            activity.runOnUiThread(runnable);
        } else {
            ImageView redoButton = activity.redoButton;
            SetImageTintRunnable runnable = new SetImageTintRunnable(activity, redoButton, R.drawable.ic_edit_redo, enabled);
            activity.runOnUiThread(runnable);
        }
    }

    @Override
    public void updateUndoIcon(int position, boolean enabled) {
        EraseActivity activity = this.activity;
        // The undo icon is updated the same way: SetImageTintRunnable receives the undo button,
        // the undo drawable and the enabled flag, and runs on the UI thread.
        if (enabled) {
            ImageView undoButton = activity.undoButton;
            SetImageTintRunnable runnable = new SetImageTintRunnable(activity, undoButton, R.drawable.ic_edit_undo, enabled);
            activity.runOnUiThread(runnable);
        } else {
            ImageView undoButton = activity.undoButton;
            SetImageTintRunnable runnable = new SetImageTintRunnable(activity, undoButton, R.drawable.ic_edit_undo, enabled);
            activity.runOnUiThread(runnable);
        }
    }
}
