/*
 * Click handler for several unrelated screens; it picks an action by actionId and casts target to
 * that action's type. Id 0 closes the rate screen behind an interstitial ad, and 1 hands an adjust
 * panel's filtered bitmap to its callback and then returns behind an ad. Id 2 starts a view
 * capture in the overlay editor unless the click is a double click, 3 dismisses the skin-smoothing
 * panel, and 4 opens the purchase screen from a profile item. Any other id passes target and view
 * to a_2.c.
 */
package app.callbacks;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import com.pelbevex.photo.collage.activities.FinishCallback;
import com.pelbevex.photo.collage.activities.PurchaseActivity;
import com.pelbevex.photo.collage.activities.RateActivity;

import app.collage.editor.AdjustFragment;
import app.collage.editor.ReturnToEditorCallback;
import app.collage.editor.BaseDialogFragment;
import app.collage.editor.OverlayEditFragment;
import app.collage.editor.SkinSmoothFragment;
import app.collage.listener.BitmapCallback;
import templates.ProfileFragment;
import ads.nativead.InterstitialAdManager;

public final class ShortcutClickListener implements View.OnClickListener {
    private final int actionId;
    private final Object target;

    public ShortcutClickListener(Object target, int actionId) {
        this.actionId = actionId;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        Object target = this.target;
        switch (actionId) {
            case 0: {
                RateActivity activity = (RateActivity) target;
                int code = RateActivity.REQUEST_NONE;
                activity.getClass();
                FinishCallback callback = new FinishCallback(activity);
                // The finish is handed to showAdWithRetry as a callback rather than called here.
                InterstitialAdManager.showAdWithRetry(callback, 30000);
                break;
            }
            case 1: {
                AdjustFragment fragment = (AdjustFragment) target;
                // The bitmap is rendered with the current GPU filter applied; a null result skips
                // both the callback and the ad and just dismisses the panel.
                Bitmap bitmap = fragment.gpuImageView.getGPUImage().getBitmapWithFilterApplied();
                if (bitmap != null) {
                    BitmapCallback callback = fragment.bitmapCallback;
                    // The bitmap callback is optional; the return to the editor is still scheduled
                    // through the ad helper without it.
                    if (callback != null) {
                        callback.onBitmap(bitmap);
                    }
                    ReturnToEditorCallback returnCallback = new ReturnToEditorCallback(fragment);
                    InterstitialAdManager.showAdWithRetry(returnCallback, 60000);
                } else {
                    fragment.dismissSafely();
                }
                break;
            }
            case 2: {
                OverlayEditFragment fragment = (OverlayEditFragment) target;
                int mode = OverlayEditFragment.DEFAULT_MODE;
                // The isDoubleClick check keeps a fast repeated tap from starting a second capture
                // task.
                if (!fragment.isDoubleClick()) {
                    OverlayEditFragment.ViewCaptureTask task = fragment.new ViewCaptureTask();
                    task.execute(null);
                }
                break;
            }
            case 3: {
                BaseDialogFragment frag = (SkinSmoothFragment) target;
                int initial = SkinSmoothFragment.INITIAL_VALUE;
                frag.dismissSafely();
                break;
            }
            case 4: {
                ProfileFragment.ProfileHolder holder = (ProfileFragment.ProfileHolder) target;
                holder.getClass();
                ProfileFragment fragment = holder.outer;
                // The intent is built and started on the outer fragment's context, not on the
                // holder.
                Intent intent = new Intent(fragment.context, PurchaseActivity.class);
                int subCode = PurchaseActivity.REQUEST_NONE;
                // PREMIUM_END is sent as false when the purchase screen is opened from a profile
                // item.
                intent.putExtra("PREMIUM_END", false);
                fragment.context.startActivity(intent);
                break;
            }
            default:
                com.applovin.impl.mediation.debugger.ui.testmode.a_2.c((com.applovin.impl.mediation.debugger.ui.testmode.a_2) target, v);
                break;
        }
    }
}
