/*
 * Shared register of download tasks by id; the concurrent map and atomic counter let worker
 * threads remove tasks while other threads add them.
 */
package downloadqueue;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import downloadtask.DownloadTask;

/**
 * The tasks waiting or running, by id, and the counter that numbers them.
 */
public final class DownloadQueue {
    /**
     * Volatile so a thread sees the instance once it is set; it may still be null.
     */
    public static volatile DownloadQueue instance;
    public final Map<Integer, DownloadTask> tasks = new ConcurrentHashMap<>();
    public final AtomicInteger sequence = new AtomicInteger();
}
