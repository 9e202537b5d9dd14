/*
 * Wraps a single NativeAdManager.tryLoadAd call in a Runnable so it can be posted to a handler or
 * view queue; force and kind are kept as public fields.
 */
package app.runnables;

import ads.nativead.NativeAdManager;

/**
 * Posted on the UI thread of each resumed activity: the native ad manager, now pointed at that
 * activity, preloads its ad if it has none.
 */
public final class PostRunnable implements Runnable {
    public final boolean force;
    public final int kind;

    public PostRunnable(boolean force, int kind) {
        this.force = force;
        this.kind = kind;
    }

    @Override
    public void run() {
        NativeAdManager.tryLoadAd();
    }
}
