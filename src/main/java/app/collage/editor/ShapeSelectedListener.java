/*
 * Forwards each selected integer unchanged to a receiver; the constructor accepts a
 * TaskDispatcher, which must therefore also be a ValueReceiver.
 */
package app.collage.editor;

import app.callbacks.TaskDispatcher;
import app.collage.listener.ValueReceiver;
import app.collage.events.ValueListener;

public final class ShapeSelectedListener implements ValueListener {
    public final ValueReceiver target;

    public ShapeSelectedListener(TaskDispatcher receiver) {
        this.target = receiver;
    }

    @Override
    public void onSelected(int value) {
        int offset = RatioCropFragment.INITIAL_PROGRESS;
        target.receive(value);
    }
}
