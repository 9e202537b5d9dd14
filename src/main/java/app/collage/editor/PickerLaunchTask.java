/*
 * Opens the single-photo picker for one of two fragments, chosen by type: 0 serves the frame
 * fragment and any other value serves the filter fragment. Each branch casts owner to the matching
 * listener type, fills a bundle, and starts PhotoPickerAppActivity from that fragment only when
 * PermissionChecker allows it.
 */
package app.collage.editor;

import android.content.Intent;
import android.os.Bundle;

import app.callbacks.BaseCollageActivity;
import com.pelbevex.photo.collage.activities.PhotoPickerAppActivity;
import listeners.BackgroundListener;
import permissions.PermissionChecker;

import java.util.concurrent.Callable;

public final class PickerLaunchTask implements Callable {
    /**
     * 0 selects the frame branch and any other value selects the filter branch, so owner must be
     * of the matching type or the cast throws.
     */
    public final int type;
    public final BackgroundListener owner;

    public PickerLaunchTask(BackgroundListener listener, int i) {
        this.type = i;
        this.owner = listener;
    }

    @Override
    public final Object call() {
        switch (type) {
            case 0:
                FrameFragment.FramePickListener listener = (FrameFragment.FramePickListener) owner;

                Bundle bundle = new Bundle();
                Intent intent = androidx.activity.o_2.e(bundle, "MAX_COUNT", 1, "PREVIEW_ENABLED", false);
                bundle.putBoolean("SHOW_CAMERA", false);
                // Apart from the fragment used, this string is what differs between the two
                // requests.
                bundle.putString("MAIN_ACTIVITY", "GO_CHANGE_FRAME_RESULT");

                BaseCollageActivity act = listener.frame.listener;
                // Without permission nothing is started, and call still returns null.
                if (PermissionChecker.hasPermission(listener.frame.getContext())) {
                    intent.setClass(act, PhotoPickerAppActivity.class);
                    intent.putExtras(bundle);
                    // Started from the fragment, so that fragment's onActivityResult receives
                    // request code 2335.
                    listener.frame.startActivityForResult(intent, 2335);
                }
                break;
            default:
                MagicFragment.FilterPickListener listener2 = (MagicFragment.FilterPickListener) owner;

                Bundle bundle2 = new Bundle();
                Intent intent2 = androidx.activity.o_2.e(bundle2, "MAX_COUNT", 1, "PREVIEW_ENABLED", false);
                bundle2.putBoolean("SHOW_CAMERA", false);
                bundle2.putString("MAIN_ACTIVITY", "GO_CHANGE_FILTER_RESULT");

                BaseCollageActivity act2 = listener2.magic.listener;
                if (PermissionChecker.hasPermission(listener2.magic.getContext())) {
                    intent2.setClass(act2, PhotoPickerAppActivity.class);
                    intent2.putExtras(bundle2);
                    listener2.magic.startActivityForResult(intent2, 2335);
                }
                break;
        }
        return null;
    }
}
