/*
 * Opens the photo picker to choose a new background when the view is clicked. onClick builds an
 * Intent and a Bundle of picker options. It starts the picker for a result only if
 * PermissionChecker.check passes for the editor activity; otherwise the click does nothing.
 */
package app.callbacks;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.pelbevex.photo.collage.activities.PhotoEditorActivityApp;
import com.pelbevex.photo.collage.activities.PhotoPickerAppActivity;

import permissions.PermissionChecker;

public final class BackgroundPickClickListener implements View.OnClickListener {
    public final PhotoEditorActivityApp activity;

    public BackgroundPickClickListener(PhotoEditorActivityApp activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Bundle args = new Bundle();
        // The MAX_COUNT and PREVIEW_ENABLED pairs are passed with args to o_2.e, which returns the
        // Intent used below.
        Intent intent = androidx.activity.o_2.e(args, "MAX_COUNT", 1, "PREVIEW_ENABLED", false);
        args.putBoolean("SHOW_CAMERA", false);
        args.putString("MAIN_ACTIVITY", "GO_CHANGE_BG_RESULT");

        Activity act = activity;
        if (PermissionChecker.check(act)) {
            // setClass and putExtras run only inside the permission check, so the Intent is filled
            // and sent only on success.
            intent.setClass(act, PhotoPickerAppActivity.class);
            intent.putExtras(args);
            // Request code 2335 is handed back to the editor activity's onActivityResult with the
            // picker's result.
            act.startActivityForResult(intent, 2335);
        }
    }
}
