/*
 * Handles the apply button of a BlurEffectFragment by passing its drawn result bitmap to the
 * fragment's dialog helper, then closing the dialog after an interstitial ad.
 */
package app.collage.editor;

import android.view.View;

import ads.nativead.InterstitialAdManager;

public final class ApplyClickListener implements View.OnClickListener {
    public final BlurEffectFragment owner;

    public ApplyClickListener(BlurEffectFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // Repeated clicks are ignored. With no result bitmap, the dialog closes at once and no ad
        // is shown.
        if (owner.isDoubleClick()) return;
        if (owner.drawingView.resultBitmap != null) {
            if (owner.dialogHelper != null) {
                owner.dialogHelper.onBitmap(owner.drawingView.resultBitmap);
            }
            InterstitialAdManager.showAdWithRetry(() -> owner.dismissSafely(), 60000);
        }else owner.dismissSafely();
    }
}
