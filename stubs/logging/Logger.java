// Stand-in for an internal class of Firebase (its event transport and crash reporting), which the
// served libraries keep hidden; the app's merged callback dispatchers (MultiCallback, ComboHandler)
// name it in branches that serve those internals. Smallest declaration: the crash reporter's log.
package logging;

import android.util.Log;

public final class Logger {
    public static final Logger instance = new Logger();

    private Logger() {
    }

    /**
     * Always logs, where Crashlytics' logger first checks that debug is loggable.
     */
    public void debug(String message) {
        Log.d("FirebaseCrashlytics", message);
    }

    public void warn(String message, Throwable error) {
        Log.w("FirebaseCrashlytics", message, error);
    }
}
