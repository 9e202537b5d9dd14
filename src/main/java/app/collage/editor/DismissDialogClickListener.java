/*
 * Dialog button handler that dismisses the clicked dialog, whatever button index it receives.
 */
package app.collage.editor;

import android.content.DialogInterface;

public final class DismissDialogClickListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        int offset = RatioCropFragment.INITIAL_PROGRESS;
        dialog.dismiss();
    }
}
