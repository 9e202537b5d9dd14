/*
 * Relays ad lifecycle callbacks to an a_2 listener, calling one of its methods per event and doing
 * nothing when the listener is null.
 */
package app.ads;

import android.support.v4.media.a_2;

public final class ForwardingAdListener extends AdListenerBase {
    public final a_2 listener;

    public ForwardingAdListener(a_2 listener) {
        this.listener = listener;
    }

    @Override
    public final void onAdClosed() {
        a_2 current = this.listener;
        if (current != null) {
            current.k();
        }
    }

    @Override
    public final void onAdOpened() {
        a_2 current = this.listener;
        if (current != null) {
            current.m();
        }
    }

    @Override
    public final void onResultReceived(ResponseInfo responseInfo) {
        a_2 current = this.listener;
        if (current != null) {
            // The ResponseInfo is converted with toInfo, unlike the detailed form the other
            // forwarding listeners send; a null responseInfo with a non-null listener throws
            // NullPointerException.
            current.j(responseInfo.toInfo());
        }
    }

    @Override
    public final void onAdImpression() {
        a_2 current = this.listener;
        if (current != null) {
            current.g();
        }
    }

    @Override
    public final void onAdClicked() {
        a_2 current = this.listener;
        if (current != null) {
            current.h();
        }
    }
}
