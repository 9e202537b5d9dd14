/*
 * Relays full-screen ad events to an AdEventListener, forwarding left-app, click, load, open,
 * response and click-recorded events when the listener is non-null. Closed, swiped and failed
 * events are ignored entirely, so an AdEventListener never hears of them through this class.
 */
package app.ads;

import app.events.AdEventListener;

public final class ForwardingEventListener extends FullScreenListenerBase {
    public final AdEventListener listener;

    public ForwardingEventListener(AdEventListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onAdClosed() {
    }

    @Override
    public final void onAdLeftApp() {
        AdEventListener current = this.listener;
        if (current != null) {
            current.onAdLeftApp();
        }
    }

    @Override
    public final void onAdClicked() {
        AdEventListener current = this.listener;
        if (current != null) {
            current.onAdClicked();
        }
    }

    @Override
    public final void onAdLoaded() {
        AdEventListener current = this.listener;
        if (current != null) {
            current.onAdLoaded();
        }
    }

    @Override
    public final void onAdSwiped() {
    }

    @Override
    public final void onAdOpened() {
        AdEventListener current = this.listener;
        if (current != null) {
            current.onAdOpened();
        }
    }

    /**
     * The error code is dropped, and no failure reaches the listener.
     */
    @Override
    public final void onAdFailed(int i) {
    }

    @Override
    public final void onResponseReceived(ResponseInfo responseInfo) {
        AdEventListener current = this.listener;
        if (current != null) {
            // Uses toDetailedInfo, and the matching listener callback is named onResponse.
            current.onResponse(responseInfo.toDetailedInfo());
        }
    }

    @Override
    public final void onAdClickRecorded() {
        AdEventListener current = this.listener;
        if (current != null) {
            current.onAdClickRecorded();
        }
    }
}
