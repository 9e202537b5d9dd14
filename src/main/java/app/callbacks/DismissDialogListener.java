/*
 * Dialog button handler that dismisses the dialog it is clicked in; both branches end in dismiss,
 * so any id closes the dialog.
 */
package app.callbacks;

import android.content.DialogInterface;
import android.graphics.Bitmap;

import app.collage.editor.DripFragment;

public final class DismissDialogListener implements DialogInterface.OnClickListener {
    /**
     * Picks the branch in onClick: 0 takes the first case and any other value the default.
     */
    private final int actionId;

    public DismissDialogListener(int actionId) {
        this.actionId = actionId;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (actionId) {
            case 0: {
                dialog.dismiss();
                break;
            }
            default: {
                Bitmap bitmap = DripFragment.erasedBitmap;
                dialog.dismiss();
                break;
            }
        }
    }
}
