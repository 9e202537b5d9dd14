/*
 * Closes the exit dialog and then finishes the activity; exitDialog must have been created by
 * showExitDialog before this runs.
 */
package app.callbacks;

import actions.ActionCallback;

public final class ExitDialogCallback implements ActionCallback {
    private final BaseCollageActivity activity;

    public ExitDialogCallback(BaseCollageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.exitDialog.dismiss();
        activity.finish();
    }
}
