/*
 * Sends the share screen back to the home screen as an ActionCallback: run raises MainActivity's
 * static skip flag, then starts MainActivity from the held share activity with launch flags set on
 * the intent.
 */
package app.callbacks;

import android.content.Intent;

import com.pelbevex.photo.collage.activities.MainActivity;
import com.pelbevex.photo.collage.activities.PreviewAndShareActivity;

import actions.ActionCallback;

/**
 * Home from the share screen once the interstitial is closed: the home screen opens on top of a
 * cleared task, without the splash wait.
 */
public final class MirrorSaveCallback implements ActionCallback {
    public final PreviewAndShareActivity activity;

    public MirrorSaveCallback(PreviewAndShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Set before startActivity, as the static flag is shared by every MainActivity.
        MainActivity.skipDelay = true;
        Intent intent = new Intent(activity, MainActivity.class);
        intent.addFlags(335544320);
        activity.startActivity(intent);
    }
}
