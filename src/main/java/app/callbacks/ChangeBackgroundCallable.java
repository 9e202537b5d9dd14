/*
 * Kind 0 schedules MainCreationCallback for the main screen through the interstitial manager. Any
 * other kind opens the photo picker for one image, tagged GO_CHANGE_BG_RESULT, on behalf of the
 * background editor fragment that owns the given listener. The target must be a MainActivity for
 * kind 0 and a BackgroundListener otherwise, and both paths return null.
 */
package app.callbacks;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.pelbevex.photo.collage.activities.MainActivity;
import com.pelbevex.photo.collage.activities.PhotoPickerAppActivity;

import java.util.concurrent.Callable;

import ads.nativead.InterstitialAdManager;
import app.collage.editor.BackgroundEditorFragment;
import permissions.PermissionChecker;

public final class ChangeBackgroundCallable implements Callable {

    public final int kind;
    public final Object target;

    public ChangeBackgroundCallable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Object call() {
        if (kind == 0) {
            MainActivity activity = (MainActivity) target;
            // MainCreationCallback goes to the interstitial manager with 30000 as the delay.
            InterstitialAdManager.showAfterDelay(new MainCreationCallback(activity), 30000);
            return null;
        }
        // The listener serves only as a route to its owning fragment, which supplies the context
        // and receives the result.
        BackgroundEditorFragment.BackgroundListener backgroundListener = (BackgroundEditorFragment.BackgroundListener) target;
        Bundle bundle = new Bundle();
        Intent intent = androidx.activity.o_2.e(bundle, "MAX_COUNT", 1, "PREVIEW_ENABLED", false);
        bundle.putBoolean("SHOW_CAMERA", false);
        bundle.putString("MAIN_ACTIVITY", "GO_CHANGE_BG_RESULT");
        BackgroundEditorFragment backgroundEditorFragment = backgroundListener.owner;
        Context context = backgroundEditorFragment.listener;
        // Permission is checked against the fragment's activity, while the intent's class is set
        // using the fragment's listener context; without permission nothing starts.
        if (PermissionChecker.hasPermissions(backgroundEditorFragment.getActivity())) {
            intent.setClass(context, PhotoPickerAppActivity.class);
            intent.putExtras(bundle);
            // Request code 2335 sends the picked image back to this fragment's result handling.
            backgroundEditorFragment.startActivityForResult(intent, 2335);
            return null;
        }
        return null;
    }
}
