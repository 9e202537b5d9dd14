package callback;

import adcallback.AppOpenAdCallback;

/**
 * The app-open ad shown when the app returns to the foreground: nothing follows it.
 */
public final class ShowAdCallback implements AppOpenAdCallback {
}
