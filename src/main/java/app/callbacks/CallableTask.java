/*
 * Runs one of three deferred jobs chosen by flag and returns null from each. Flag 0 starts a
 * template load, flag 1 opens the single-photo picker from an overlay editor, and any other flag
 * records a timestamp pair. target is cast to whatever type that flag needs.
 */
package app.callbacks;

import android.content.Intent;
import android.os.Bundle;

import com.pelbevex.photo.collage.activities.PhotoPickerAppActivity;
import com.pelbevex.photo.collage.activities.TemplateActivity;

import java.util.concurrent.Callable;

import app.collage.editor.OverlayEditFragment;
import permissions.PermissionChecker;
import timing.TimeRecorder;

public final class CallableTask implements Callable {
    public final int flag;
    public final Object target;

    public CallableTask(Object arg, int flag) {

        this.flag = flag;
        this.target = arg;
    }

    @Override
    public final Object call() {
        switch (this.flag) {

            default:
                TimeRecorder recorder = (TimeRecorder) this.target;

                // Locking on recorder keeps this pair of readings from interleaving with other
                // code that synchronizes on the same recorder.
                synchronized (recorder) {

                    recorder.store.get().recordTime(
                            System.currentTimeMillis(),
                            recorder.clock.get().getTime()
                    );

                    return null;
                }

            case 1:
                OverlayEditFragment.PhotoChangeAction action = (OverlayEditFragment.PhotoChangeAction) this.target;

                Bundle bundle = new Bundle();
                Intent intent = androidx.activity.o_2.e(bundle, "MAX_COUNT", 1, "PREVIEW_ENABLED", false);
                bundle.putBoolean("SHOW_CAMERA", false);
                bundle.putString("MAIN_ACTIVITY", "GO_CHANGE_FILTER_RESULT");

                OverlayEditFragment fragment = action.outer;
                final BaseCollageActivity activity = fragment.listener;

                // Without the permission nothing is launched, and the call still returns null.
                if (PermissionChecker.isGranted(
                        fragment.requireContext())) {
                    intent.setClass(activity, PhotoPickerAppActivity.class);
                    intent.putExtras(bundle);
                    // 2335 is the request code that the fragment's result callback receives for
                    // this pick.
                    fragment.startActivityForResult(
                            intent,
                            2335
                    );
                }

                return null;

            case 0:
                TemplateActivity templateActivity = (TemplateActivity) this.target;
                // LoadTask is an inner class, so it is created through this activity, and only
                // once a template exists.
                if (templateActivity.template != null) {
                    templateActivity.new LoadTask().execute(null);
                }

                return null;
        }
    }
}
