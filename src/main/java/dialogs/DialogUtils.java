/*
 * Guards a dismiss so it is not attempted for an activity that is going away or for a dialog that
 * is null or hidden.
 */
package dialogs;

import android.app.Activity;
import android.app.Dialog;

/** Dialog helpers. */
public final class DialogUtils {
    /**
     * Dismisses the dialog when it is showing; with an activity given, only while that activity
     * is still alive.
     */
    public static void dismissDialog(Activity activity, Dialog dialog) {
        // A null activity skips this check, so only the dialog's own state decides.
        if (activity != null && (activity.isFinishing() || activity.isDestroyed())) {
            return;
        }
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
