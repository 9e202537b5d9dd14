/*
 * Builds a picker intent for the request's FilterFragment, with SHOW_CAMERA false and
 * MAIN_ACTIVITY set to GO_CHANGE_FILTER_RESULT. It starts PhotoPickerAppActivity for a result only
 * when the permission check passes. The Callable's value is always null, so its effect is the
 * started activity.
 */
package app.collage.editor;

import android.content.Intent;
import android.os.Bundle;

import app.callbacks.BaseCollageActivity;
import com.pelbevex.photo.collage.activities.PhotoPickerAppActivity;
import java.util.concurrent.Callable;
import permissions.PermissionChecker;

public final class FilterPickerCall implements Callable {

    public final FilterPickerRequest request;

    @Override
    public final Object call() {
        FilterPickerRequest req = request;
        
        Bundle extras = new Bundle();
        Intent intent = androidx.activity.o_2.e(extras, "MAX_COUNT", 1, "PREVIEW_ENABLED", false);
        extras.putBoolean("SHOW_CAMERA", false);
        extras.putString("MAIN_ACTIVITY", "GO_CHANGE_FILTER_RESULT");
        
        FilterFragment fragment = req.owner;
        BaseCollageActivity activity = fragment.listener;
        
        // Without the permission nothing is started and the call just returns null.
        if (PermissionChecker.hasPermission(fragment.requireContext())) {
            intent.setClass(activity, PhotoPickerAppActivity.class);
            intent.putExtras(extras);
            int requestCode = 2335;
            // The picked photo comes back to this fragment's onActivityResult under request code
            // 2335.
            fragment.startActivityForResult(intent, requestCode);
        }
        
        return null;
    }

    public FilterPickerCall(FilterPickerRequest request) {
        this.request = request;
    }
}
