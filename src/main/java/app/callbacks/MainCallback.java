package app.callbacks;

import com.pelbevex.photo.collage.activities.MainActivity;

import adcallback.AppOpenAdCallback;

/**
 * Closing the app-open ad restarts MainActivity using the owner's activity.
 */
public final class MainCallback implements AppOpenAdCallback {

    public final FrameAdapter owner;

    public MainCallback(FrameAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onAdClosed() {
        MainActivity.restart(owner.activity);
    }
}
