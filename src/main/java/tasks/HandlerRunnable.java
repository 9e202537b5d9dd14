/*
 * A one-shot Runnable that the caller starts on a worker thread. The handler it is given decides
 * which thread touches the view.
 */
package tasks;

import android.os.Handler;
import android.view.View;

import com.pelbevex.photo.collage.activities.PhotoPickerAppActivity;

/**
 * Run on its own thread after the selected strip changes: waits for the strip to lay out, then
 * scrolls it to its end on the handler's thread. kind 3 is the picker's strip.
 */
public final class HandlerRunnable implements Runnable {
    public final PhotoPickerAppActivity activity;
    public final int kind;
    public final Handler handler;

    public HandlerRunnable(PhotoPickerAppActivity activity, int kind, Handler handler) {
        this.activity = activity;
        this.kind = kind;
        this.handler = handler;
    }

    @Override
    public void run() {
        try {
            // The 100 ms pause gives the strip time to measure a newly added child, so the scroll
            // reaches the new end and not the old one.
            Thread.sleep(100);
        } catch (InterruptedException e) {
            // An interrupt cancels the scroll altogether instead of scrolling early.
            return;
        }
        // fullScroll touches a view, so it is posted to the handler instead of being run on this
        // worker thread.
        handler.post(new Runnable() {
            @Override
            public void run() {
                activity.selectedScrollView.fullScroll(View.FOCUS_RIGHT);
            }
        });
    }
}
