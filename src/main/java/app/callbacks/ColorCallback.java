/*
 * Forwards each received int to a ValueReceiver as a colour selection; either kind passes the
 * value on unchanged, so kind does not alter the outcome.
 */
package app.callbacks;

import app.collage.listener.ValueReceiver;
import app.collage.events.ValueListener;

public final class ColorCallback implements ValueListener {

    public final int kind;
    public final ValueReceiver callback;

    public ColorCallback(ValueReceiver callback, int kind) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public void onValue(int i) {
        if (kind == 0) {
            callback.onColorSelected(i);
        } else {
            callback.onColorSelected(i);
        }
    }
}
