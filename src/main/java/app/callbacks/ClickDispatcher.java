/*
 * Routes a click to one of several actions, chosen by the integer code fixed at construction, with
 * owner cast to the class that action needs. Code 0 opens the purchase screen from the main
 * activity. Codes 1 to 3 dismiss an editor dialog fragment through dismissSafely, and any other
 * code forwards the owner and the view. A code paired with the wrong owner type fails with
 * ClassCastException at click time.
 */
package app.callbacks;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import com.pelbevex.photo.collage.activities.MainActivity;
import com.pelbevex.photo.collage.activities.PurchaseActivity;

import app.collage.editor.AdjustFragment;
import app.collage.editor.BaseDialogFragment;
import app.collage.editor.OverlayEditFragment;
import app.collage.editor.WingsFragment;

public final class ClickDispatcher implements View.OnClickListener {

    /**
     * Both fields are final, so an instance performs the same branch on every click.
     */
    public final int type;
    public final Object owner;

    public ClickDispatcher(Object owner, int code) {
        this.type = code;
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        switch (type) {
            case 0:
                MainActivity mainActivity = (MainActivity) owner;
                boolean skipDelay = MainActivity.skipDelay;
                // The click animation is started on the tapped view just before the purchase
                // activity starts.
                view.startAnimation(mainActivity.clickAnimation);
                Intent intent = new Intent(mainActivity, PurchaseActivity.class);
                // PREMIUM_END is sent as false in the extras that PurchaseActivity receives.
                intent.putExtra("PREMIUM_END", false);
                mainActivity.startActivity(intent);
                break;
            case 1:
                BaseDialogFragment adjustFragment = (AdjustFragment) owner;
                int currentAdjustTool = AdjustFragment.DEFAULT_TAB;
                adjustFragment.dismissSafely();
                break;
            case 2:
                BaseDialogFragment overlayFragment = (OverlayEditFragment) owner;
                int overlayMode = OverlayEditFragment.DEFAULT_MODE;
                overlayFragment.dismissSafely();
                break;
            case 3:
                BaseDialogFragment wingsFragment = (WingsFragment) owner;
                Bitmap bitmap = WingsFragment.erasedBitmap;
                wingsFragment.dismissSafely();
                break;
            // Every code outside 0 to 3, negative ones included, reaches this branch.
            default:
                com.applovin.impl.mediation.debugger.ui.testmode.a_2.d(
                        (com.applovin.impl.mediation.debugger.ui.testmode.a_2) owner, view);
        }
    }

}
