/*
 * A lazily created singleton that owns one fixed thread pool for download work.
 */
package downloadcore;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Holds the executors that run downloads.
 */
public final class DownloadCore {
    private static DownloadCore instance;
    public final ExecutorSupplier executors = new ExecutorSupplier();

    /**
     * Synchronized so two threads arriving together cannot create two instances.
     */
    public static synchronized DownloadCore getInstance() {
        if (instance == null) {
            instance = new DownloadCore();
        }
        return instance;
    }

    public static final class ExecutorSupplier {
        /**
         * Two threads per processor plus one: with 4 cores, 9 downloads run at once and more wait
         * in the pool's queue.
         */
        public final ExecutorService downloadExecutor = Executors.newFixedThreadPool(
                Runtime.getRuntime().availableProcessors() * 2 + 1);
    }
}
