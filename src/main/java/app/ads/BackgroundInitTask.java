/*
 * Wraps manager.initialize(context) as a Runnable so it can be handed to an executor.
 */
package app.ads;

import android.content.Context;

/**
 * Starts the ad SDK on the executor it is handed to (the background one).
 */
public final class BackgroundInitTask implements Runnable {
    public final MobileAdsSettingManager manager;
    public final Context context;

    public BackgroundInitTask(final MobileAdsSettingManager manager, final Context context) {
        this.manager = manager;
        this.context = context;
    }

    @Override
    public void run() {
        // Runs on whatever thread the executor uses. initialize needs the manager's client to
        // exist already.
        manager.initialize(context);
    }
}
