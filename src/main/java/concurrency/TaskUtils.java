/*
 * Holds one cached thread pool for the whole app. It makes threads as needed and reuses idle ones,
 * and nothing here shuts it down.
 */
package concurrency;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The shared background executor that task continuations name.
 */
public final class TaskUtils {
    public static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    private TaskUtils() {
    }
}
