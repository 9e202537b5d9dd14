/*
 * Relays a response and a loaded data object to an a_2 listener, with each call skipped when the
 * listener is null.
 */
package app.ads;

import android.support.v4.media.a_2;

public final class ForwardingDataListener extends CallbackBase {
    public final a_2 listener;
    public final Object data;

    public ForwardingDataListener(a_2 listener, Object obj) {
        this.listener = listener;
        this.data = obj;
    }

    @Override
    public final void onResponseReceived(ResponseInfo responseInfo) {
        a_2 current = this.listener;
        if (current != null) {
            current.i(responseInfo.toDetailedInfo());
        }
    }

    @Override
    public final void onDataLoaded() {
        a_2 current = this.listener;
        if (current != null) {
            Object obj = this.data;
            // A null data object suppresses the l call, so onDataLoaded then forwards nothing.
            if (obj != null) {
                current.l(obj);
            }
        }
    }
}
