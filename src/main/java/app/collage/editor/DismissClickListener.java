/*
 * Closes the dialog when any of its buttons is clicked, whatever button index is passed.
 */
package app.collage.editor;

import android.content.DialogInterface;
import android.graphics.Bitmap;

public final class DismissClickListener implements DialogInterface.OnClickListener {
    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int which) {
        Bitmap bitmap = BackgroundEditorFragment.cachedBitmap;
        dialog.dismiss();
    }
}
