/*
 * Handles back and close buttons for several screens: the action number chosen at construction
 * picks which target type the stored object is cast to, then either calls onBackPressed on an
 * activity or dismisses a dialog or dialog fragment. A mismatched action and object throws
 * ClassCastException on click.
 */
package app.listeners;

import android.graphics.Bitmap;
import android.view.View;

import com.pelbevex.photo.collage.activities.PhotoEditorActivityApp;
import com.pelbevex.photo.collage.activities.PreviewAndShareActivity;
import com.pelbevex.photo.collage.activities.SettingsActivity;

import app.collage.editor.BackgroundEditorFragment;
import app.collage.editor.BaseDialogFragment;
import app.collage.editor.FilterFragment;

public final class BackClickListener implements View.OnClickListener {
    public final int action;
    /**
     * Dialog and Activity both implement this interface, so one field can hold either kind of
     * target; fragment targets must also implement it to be passed in.
     */
    public final View.OnCreateContextMenuListener object;

    public BackClickListener(View.OnCreateContextMenuListener object, int id) {
        this.action = id;
        this.object = object;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                final FeedBackDialog feedBackDialog = (FeedBackDialog) this.object;

                // Only dismisses; unlike action 0 of ActionClickListener, no email is sent.
                feedBackDialog.dismiss();
                return;

            case 1:
                PhotoEditorActivityApp photoEditorActivityApp = (PhotoEditorActivityApp) this.object;
                int defaultMode = PhotoEditorActivityApp.defaultMode;
                photoEditorActivityApp.onBackPressed();
                return;

            case 2:
                final PreviewAndShareActivity previewAndShareActivity = (PreviewAndShareActivity) this.object;
                int requestNone = PreviewAndShareActivity.REQUEST_NONE;
                previewAndShareActivity.onBackPressed();
                return;

            case 3:
                SettingsActivity settingsActivity = (SettingsActivity) this.object;
                int defaultFlag = SettingsActivity.DEFAULT_FLAG;
                settingsActivity.onBackPressed();
                return;

            case 4:
                // Action 4 and the default branch both close a fragment through
                // BaseDialogFragment.dismissSafely rather than a back press.
                BaseDialogFragment backgroundFragment = (BackgroundEditorFragment) this.object;
                Bitmap cachedBitmap = BackgroundEditorFragment.cachedBitmap;
                backgroundFragment.dismissSafely();
                return;

            // Any action other than 0 to 4 reaches here, so its object must be a FilterFragment.
            default:
                BaseDialogFragment baseDialogFragment = (FilterFragment) this.object;
                int defaultIndex = FilterFragment.defaultIndex;
                baseDialogFragment.dismissSafely();
                return;
        }
    }
}
