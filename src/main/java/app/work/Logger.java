/*
 * Log wrapper with a lazily created shared instance that writes to logcat, filtering messages by a
 * minimum level, plus a helper that builds tags with a short prefix.
 */
package app.work;

import android.util.Log;

public abstract class Logger {
    public static final Object lock;
    public static volatile Logger instance;

    static {
        lock = new Object();
    }

    public Logger() {
    }

    /**
     * Creates the logger on first call under the lock, so concurrent first callers get the same
     * object.
     */
    public static Logger getInstance() {
        Object monitor = Logger.lock;
        synchronized (monitor) {
            if (Logger.instance == null) {
                // Level 3 matches Log.DEBUG, so by default all five methods print.
                Logger.instance = new LogcatLogger(3);
            }
            return Logger.instance;
        }
    }

    // Prefixes the name with "WM-" and keeps at most 20 of its characters
    public static String tag(String name) {
        int length = name.length();
        // Capacity 23 is the 3-character prefix plus the 20-character cap, e.g. "InputMerger"
        // gives "WM-InputMerger".
        StringBuilder stringBuilder = new StringBuilder(23);
        stringBuilder.append("WM-");
        if(length >= 20) {
            stringBuilder.append(name.substring(0, 20));
        }
        else {
            stringBuilder.append(name);
        }
        return stringBuilder.toString();
    }

    public abstract void debug(String tag, String message);

    public abstract void error(String tag, String message);

    public abstract void errorWithCause(String tag, String message, Throwable throwable);

    public abstract void info(String tag, String message);

    public abstract void warning(String tag, String message);

    /**
     * Each method prints only when the configured level is at or below its own threshold, which
     * matches the android.util.Log values: debug 3, info 4, warning 5, error 6.
     */
    public static final class LogcatLogger extends Logger {
        /**
         * E.g. level 5 keeps warnings and errors and drops debug and info.
         */
        public final int level;

        public LogcatLogger(int level) {
            this.level = level;
        }

        @Override
        public final void debug(String tag, String message) {
            if(this.level <= 3) {
                Log.d(tag, message);
            }
        }

        @Override
        public final void error(String tag, String message) {
            if(this.level <= 6) {
                Log.e(tag, message);
            }
        }

        @Override
        public final void errorWithCause(String tag, String message, Throwable throwable) {
            if(this.level <= 6) {
                Log.e(tag, message, throwable);
            }
        }

        @Override
        public final void info(String tag, String message) {
            if(this.level <= 4) {
                Log.i(tag, message);
            }
        }

        @Override
        public final void warning(String tag, String message) {
            if(this.level <= 5) {
                Log.w(tag, message);
            }
        }
    }
}
