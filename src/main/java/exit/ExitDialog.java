/*
 * Shows a two-button message dialog and turns the button pressed into one call on the listener;
 * closing it any other way, such as with the back key, calls neither method.
 */
package exit;

import android.app.AlertDialog;
import android.content.Context;

import com.pelbevex.photo.collage.R;

/** Asks whether to leave the screen; the answer goes to the listener. */
public class ExitDialog {
    private final Context context;
    private ExitListener listener;

    public ExitDialog(Context context) {
        this.context = context;
    }

    public void setListener(ExitListener listener) {
        this.listener = listener;
    }

    public void show() {
        new AlertDialog.Builder(context)
                .setMessage(R.string.extit_dialog_per_discard)
                .setPositiveButton(R.string.ok, (dialog, which) -> {
                    // The listener is read when a button is pressed, so one set after show still
                    // hears the answer; with none set, the buttons only close the dialog.
                    if (listener != null) {
                        listener.onConfirm();
                    }
                })
                .setNegativeButton(R.string.cancel, (dialog, which) -> {
                    if (listener != null) {
                        listener.onCancel();
                    }
                })
                .show();
    }
}
