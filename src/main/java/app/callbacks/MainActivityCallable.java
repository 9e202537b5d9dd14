/*
 * Wraps MainActivity.continueAction in a Callable so code that takes a Callable can trigger it;
 * the result is always null.
 */
package app.callbacks;

import com.pelbevex.photo.collage.activities.MainActivity;

import java.util.concurrent.Callable;

public final class MainActivityCallable implements Callable {

    public final MainActivity activity;

    public MainActivityCallable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public Object call() {
        this.activity.continueAction();
        return null;
    }
}
