/*
 * Routes a click to one of several actions, chosen by the actionId given at construction. The
 * target is cast to the type that action expects, so the id and the target must be passed as a
 * matched pair. Id 0 opens the sticker panel in the photo editor, 1 acts as a back press on the
 * purchase screen, 2 toggles person selection in the splash-effect drawing view, and 3 dismisses a
 * progress dialog. Any other id hands the target and the view to a_2.f.
 */
package app.callbacks;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import com.pelbevex.photo.collage.R;
import com.pelbevex.photo.collage.activities.PhotoEditorActivityApp;
import com.pelbevex.photo.collage.activities.PurchaseActivity;

import app.collage.editor.CollageEditorFragment;
import app.collage.editor.SplashEffectFragment;
import helpers.ProgressDialog;

public final class ActionClickListener2 implements View.OnClickListener {
    /**
     * Selects the switch branch in onClick; if it does not match the target's type, the cast
     * throws ClassCastException at click time.
     */
    private final int actionId;
    private final Object target;

    public ActionClickListener2(Object target, int actionId) {
        this.actionId = actionId;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        Object target = this.target;
        switch (actionId) {
            case 0: {
                PhotoEditorActivityApp activity = (PhotoEditorActivityApp) target;
                // Passes null as the handling sticker before the sticker panel is shown.
                activity.photoEditorView.setHandlingSticker(null);
                activity.stickerFragment = CollageEditorFragment.show(activity);
                // The callback is set on the fragment that show returns, once it is stored on the
                // activity, so the panel reports back to this activity.
                activity.stickerFragment.callback = new PhotoEditorCallback(activity);
                break;
            }
            case 1: {
                PurchaseActivity activity = (PurchaseActivity) target;
                int code = PurchaseActivity.REQUEST_NONE;
                activity.onBackPressed();
                break;
            }
            case 2: {
                SplashEffectFragment fragment = (SplashEffectFragment) target;
                // Without a saved bitmap the person mode has nothing to act on, so a toast is
                // shown and both the toggle and the refresh are skipped.
                if (SplashEffectFragment.savedBitmap == null) {
                    Toast.makeText(fragment.listener, R.string.txt_not_detect_human, 0).show();
                    return;
                }
                // Toggles the mode: the button background and the view's person flag are always
                // set together, selected when turning on and unselected when turning off.
                if (!fragment.drawingView.personSelected) {
                    fragment.personButton.setBackgroundResource(R.drawable.background_selected);
                    fragment.drawingView.setPersion(true);
                } else {
                    fragment.personButton.setBackgroundResource(R.drawable.background_unselected);
                    fragment.drawingView.setPersion(false);
                }
                // The view is refreshed so it shows the new mode.
                fragment.drawingView.refresh();
                break;
            }
            case 3: {
                Dialog dialog = (ProgressDialog) target;
                dialog.dismiss();
                break;
            }
            default:
                com.applovin.impl.a.a.a_2.f((com.applovin.impl.a.a.a_2) target, v);
                break;
        }
    }
}
