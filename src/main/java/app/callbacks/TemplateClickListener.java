/*
 * When the template screen is clicked, this opens the photo picker for a single image, with
 * GO_CHANGE_BG_ADD_PERSON stored under MAIN_ACTIVITY in the extras. If PermissionChecker reports
 * missing permissions, the click does nothing.
 */
package app.callbacks;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.pelbevex.photo.collage.activities.PhotoPickerAppActivity;
import com.pelbevex.photo.collage.activities.TemplateActivity;

import permissions.PermissionChecker;

public final class TemplateClickListener implements View.OnClickListener {

    public final TemplateActivity activity;

    public TemplateClickListener(TemplateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Bundle bundle = new Bundle();
        Intent intent = androidx.activity.o_2.e(bundle, "MAX_COUNT", 1, "PREVIEW_ENABLED", false);
        bundle.putBoolean("SHOW_CAMERA", false);
        bundle.putString("MAIN_ACTIVITY", "GO_CHANGE_BG_ADD_PERSON");
        Activity activity = this.activity;
        // The picker result returns to this activity under request code 2335, the same code the
        // other picker launches use.
        if (PermissionChecker.hasPermissions(activity)) {
            intent.setClass(activity, PhotoPickerAppActivity.class);
            intent.putExtras(bundle);
            activity.startActivityForResult(intent, 2335);
        }
    }
}
