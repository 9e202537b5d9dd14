/*
 * Runs one of three UI actions chosen by kind, casting the shared target to the type that action
 * needs. Kind 0 resumes a pending step on the main screen. Kind 1 asks the picker screen for a
 * capture intent and launches it through its result launcher. Any other kind opens the photo
 * picker for a single image from an editor fragment. The target's type must match the kind, or the
 * cast throws ClassCastException, and call always returns null.
 */
package app.callbacks;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.pelbevex.photo.collage.activities.MainActivity;
import com.pelbevex.photo.collage.activities.PhotoPickerAppActivity;

import java.io.IOException;
import java.util.concurrent.Callable;

import ads.nativead.AppOpenAdManager;
import app.collage.editor.MagicFragment;
import permissions.PermissionChecker;

public final class ActionCallable implements Callable {

    /**
     * Selects the branch in call: 0, 1, or any other value for the default.
     */
    public final int kind;
    public final Object target;

    public ActionCallable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Object call() {
        switch (kind) {
            case 0 -> ((MainActivity) target).continueAction();
            case 1 -> {
                PhotoPickerAppActivity activity = (PhotoPickerAppActivity) target;
                try {
                    // Cleared before the capture intent is built, so the static flag is already
                    // false when the camera app takes over; it stays false until other code sets
                    // it again.
                    AppOpenAdManager.showOnResume = false;
                    Intent intent = activity.mediaScanner.createCaptureIntent();
                    activity.pickImageLauncher.launch(intent);
                } catch (IOException e) {
                    // An IOException while building the capture intent is only logged, and nothing
                    // is launched.
                    e.printStackTrace();
                } catch (ActivityNotFoundException e) {
                    // no camera app available
                }
            }
            default -> {
                MagicFragment fragment = (MagicFragment) target;
                Bundle bundle = new Bundle();
                // The bundle is filled from here on but is attached to the intent only if the
                // permission check passes.
                Intent intent = androidx.activity.o_2.e(bundle, "MAX_COUNT", 1, "PREVIEW_ENABLED", false);
                bundle.putBoolean("SHOW_CAMERA", false);
                bundle.putString("MAIN_ACTIVITY", "GO_CHANGE_FILTER_RESULT");
                Context context = fragment.listener;
                // Without permissions nothing is started and the call ends quietly.
                if (PermissionChecker.hasPermissions(fragment.requireContext())) {
                    intent.setClass(context, PhotoPickerAppActivity.class);
                    intent.putExtras(bundle);
                    // Request code 2335 brings the chosen image back to this fragment's result
                    // handling.
                    fragment.startActivityForResult(intent, 2335);
                }
            }
        }
        return null;
    }
}
