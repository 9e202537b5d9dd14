/*
 * Each instance is built with a kind. Kind 0 sets the static AppOpenAdManager.enabled to true, and
 * every other kind returns with no effect. The ActivityResult itself, result code included, is
 * never read.
 */
package callbacks;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import ads.nativead.AppOpenAdManager;

/**
 * Result of an outside screen opened from the app; the kind says which.
 */
public final class ResultCallback implements ActivityResultCallback<ActivityResult> {
    public final int kind;

    public ResultCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        switch (kind) {
            case 0:
                // Back from the viewer, wallpaper picker or rating page of the share screen:
                // app-open ads are allowed again.
                AppOpenAdManager.enabled = true;
                return;
            default:
                return;
        }
    }
}
