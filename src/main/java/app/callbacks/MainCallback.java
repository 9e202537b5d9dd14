package app.callbacks;

import com.pelbevex.photo.collage.activities.MainActivity;

import adcallback.AppOpenAdCallback;

/**
 * Closing the app-open ad moves the splash on to the next screen.
 */
public final class MainCallback implements AppOpenAdCallback {

    public final MainSplashTimer owner;

    public MainCallback(MainSplashTimer owner) {
        this.owner = owner;
    }

    @Override
    public void onAdClosed() {
        MainActivity.navigateNext(owner.activity);
    }
}
