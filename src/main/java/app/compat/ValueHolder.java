package app.compat;

import android.content.res.Resources;

/**
 * Holds one value for the callbacks that read it back (ActivityBridge.getValue).
 */
public final class ValueHolder {
    public final Object value;

    public ValueHolder(Object value) {
        this.value = value;
    }

    public ValueHolder(Resources resources) {
        this.value = resources;
    }
}
