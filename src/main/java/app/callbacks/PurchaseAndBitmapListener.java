/*
 * Adapts one owner object to three callbacks. A segmented body bitmap is placed on the photo
 * editor and shown. A cancel action is forwarded with the owner to an external static method. A
 * purchase update turns on the pro version when any purchase in it is in the purchased state. The
 * owner must be the type the called method casts it to.
 */
package app.callbacks;

import android.graphics.Bitmap;

import com.pelbevex.photo.collage.R;
import com.pelbevex.photo.collage.activities.MainActivity;
import com.pelbevex.photo.collage.activities.PhotoEditorActivityApp;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;

import java.util.List;

import callbacks.BitmapResultCallback;
import tasks.ErrorListener;

public final class PurchaseAndBitmapListener implements ErrorListener, com.android.billingclient.api.PurchasesUpdatedListener,
        BitmapResultCallback, com.applovin.exoplayer2.l.p.a_2 {
    public final Object owner;

    public PurchaseAndBitmapListener(Object owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(Bitmap bitmap) {
        PhotoEditorActivityApp activity = (PhotoEditorActivityApp) owner;
        // The body image is set before visibility 0 (View.VISIBLE), so the layer never appears
        // empty.
        activity.photoEditorView.setImageBody(bitmap);
        activity.photoEditorView.setBodyVisibility(0);
        activity.bodyTextButton.setBackgroundResource(R.drawable.background_selected);
    }

    @Override
    public void invoke(Object cancelAction) {
        com.applovin.exoplayer2.a.a_2.q((com.applovin.exoplayer2.a.b_2.a_2) owner, (com.applovin.exoplayer2.a.b_2) cancelAction);
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List purchases) {
        MainActivity view = (MainActivity) owner;

        // A null list means there is nothing to check; the billing result is not read at all.
        if (purchases != null) {
            for (Purchase purchase : (List<Purchase>) purchases) {
                boolean purchased = (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED);
                if (purchased) {
                    // Pro is only ever switched on here; a pending or other purchase leaves it as
                    // it was.
                    view.setProVersion(true);
                }
            }
        }
    }
}
