/*
 * Save handler for a SplashEffectFragment. Unlike the blur apply button, it always shows the
 * interstitial before dismissing.
 */
package app.collage.editor;

import android.view.View;

import ads.nativead.InterstitialAdManager;

public final class SaveClickListener implements View.OnClickListener {
    public final SplashEffectFragment owner;

    public SaveClickListener(SplashEffectFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (owner.isDoubleClick()) return;
        // The result goes to the helper only when both the bitmap and the helper are present.
        if (owner.drawingView.resultBitmap != null && owner.helper != null) {
                owner.helper.onBitmap(owner.drawingView.resultBitmap);
        }
        InterstitialAdManager.showAdWithRetry(() -> owner.dismissSafely(), 60000);
    }
}
