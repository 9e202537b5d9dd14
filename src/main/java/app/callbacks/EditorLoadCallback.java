/*
 * Drives the photo editor through one image load. onStart shows a loading dialog, and onLoaded
 * places the bitmap and schedules the follow-up step named by the onDismissed action string.
 * onError shows a toast and onFinish dismisses the dialog. The posted runnables receive this
 * callback, so they reach the editor and the stored extras through it.
 */
package app.callbacks;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.Toast;

import com.pelbevex.photo.collage.activities.PhotoEditorActivityApp;

import app.applying.BitmapApplyRunnable;
import app.ads.EnumHelper;
import app.collage.loading.EditorLoader;
import app.delayed.DelayedBitmapRunnable;
import app.editing.EditorPostRunnable;
import app.posting.PostBitmapRunnable;
import app.runnables.ReplaceBitmapRunnable;
import app.runnables.TaskRunnable;

public final class EditorLoadCallback implements EditorLoader.Listener {

    public final PhotoEditorActivityApp app;
    /**
     * Action name handed to EnumHelper; null means a plain load with no follow-up step.
     */
    public final String onDismissed;
    public final Bundle extras;

    public EditorLoadCallback(PhotoEditorActivityApp app, String onDismissed, Bundle bundle) {
        this.app = app;
        this.onDismissed = onDismissed;
        this.extras = bundle;
    }

    @Override
    public void onStart() {
        app.showLoadingDialog();
    }

    @Override
    public void onLoaded(Bitmap bitmap) {
        PhotoEditorActivityApp app = this.app;
        String onDismissed = this.onDismissed;
        if (onDismissed != null) {
            // Values that match none of the checks below still get the delayed DispatchRunnable,
            // because only 1 and 21 take other exits.
            int actionToDoValue = EnumHelper.actionToDoValue(onDismissed);
            if (actionToDoValue == 1) {
                // Each value matches at most one post in this group. For example, 3 posts
                // TaskRunnable with kind 2, then falls to the final else and also gets a
                // DispatchRunnable 1000 ms later.
                app.tabBar.post(new androidx.activity.b_2(this, 5));
            }
            if (actionToDoValue == 2) {
                app.tabBar.post(new PostBitmapRunnable(this, 1, bitmap));
            }
            if (actionToDoValue == 3) {
                app.tabBar.post(new TaskRunnable(this, 2, bitmap));
            }
            if (actionToDoValue == 8) {
                app.tabBar.post(new EditorPostRunnable(this, 2, bitmap));
            }
            if (actionToDoValue == 4) {
                app.tabBar.post(new BitmapApplyRunnable(this, 2, bitmap));
            }
            if (actionToDoValue == 7) {
                // This TaskRunnable is the app.callbacks class, not the app.runnables class used
                // for value 3.
                app.tabBar.post(new app.callbacks.TaskRunnable(this, 0, bitmap));
            }
            if (actionToDoValue == 6) {
                app.tabBar.post(new ReplaceBitmapRunnable(this, 1, bitmap));
            }
            if (actionToDoValue == 5) {
                app.tabBar.post(new ActionRunnable(this, 0, bitmap));
            }
            if (actionToDoValue == 21) {
                // Only value 21 passes the extras bundle to its runnable.
                app.tabBar.post(new DeferredRunnable(this, extras, bitmap, 0));
            }
            // Value 1 sets the image at once, while 21 and all other values leave it to a runnable
            // posted on the editor view 1000 ms later.
            if (actionToDoValue == 1) {
                app.photoEditorView.setImageSource(bitmap);
                app.invalidateEditor();
                return;
            } else if (actionToDoValue == 21) {
                app.photoEditorView.postDelayed(new DelayedBitmapRunnable(this, 1, bitmap), 1000);
                return;
            } else {
                app.photoEditorView.postDelayed(new DispatchRunnable(this, 0, bitmap), 1000);
                return;
            }
        }
        // Without an action, the tab bar switches to index 2 and the bitmap is shown directly.
        app.tabBar.setSelected(2);
        app.photoEditorView.setImageSource(bitmap);
        app.invalidateEditor();
    }

    @Override
    public void onError() {
        Toast.makeText(app, "", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFinish() {
        // Closes the dialog that onStart opened.
        app.dismissLoadingDialog();
    }
}
