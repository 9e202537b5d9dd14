/*
 * Handles a click in the exit dialog. When showAd is set, it starts the interstitial with retry,
 * passing an ExitDialogCallback for the activity and 30000. Otherwise it dismisses the dialog and
 * then finishes the activity.
 */
package app.callbacks;

import android.view.View;

import ads.nativead.InterstitialAdManager;

public final class ExitDialogClickListener implements View.OnClickListener {
    public final BaseCollageActivity activity;
    public final boolean showAd;

    public ExitDialogClickListener(BaseCollageActivity activity, boolean showAd) {
        this.activity = activity;
        this.showAd = showAd;
    }

    @Override
    public final void onClick(View v) {
        if (showAd) {
            InterstitialAdManager.showAdWithRetry(new ExitDialogCallback(activity), 30000);
        } else {
            activity.exitDialog.dismiss();
            activity.finish();
        }
    }
}
