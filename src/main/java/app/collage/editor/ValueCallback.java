/*
 * Passes each integer value from a ValueListener event, unchanged, to the wrapped receiver, which
 * the constructor takes as a CallbackAdapter and keeps as a ValueReceiver.
 */
package app.collage.editor;

import android.graphics.Bitmap;

import app.callbacks2.CallbackAdapter;
import app.collage.events.ValueListener;
import app.collage.listener.ValueReceiver;

public final class ValueCallback implements ValueListener {
    public final ValueReceiver target;

    public ValueCallback(CallbackAdapter callbackAdapter) {
        this.target = callbackAdapter;
    }

    @Override // app.collage.events.ValueListener
    public final void accept(int value) {
        Bitmap bitmap = BackgroundEditorFragment.cachedBitmap;
        this.target.onValueChanged(value);
    }
}
