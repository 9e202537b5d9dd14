/*
 * Builds threads named with a fixed prefix and a running number, so threads from each factory can
 * be told apart.
 */
package app.work;


import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class NamedThreadFactory implements ThreadFactory {
    public final boolean isWorkManagerTask;
    /**
     * Starts at 0, so the first thread gets number 1.
     */
    public final AtomicInteger threadCount;

    public NamedThreadFactory(boolean isWorkManagerTask) {
        this.isWorkManagerTask = isWorkManagerTask;
        this.threadCount = new AtomicInteger(0);
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        String str;
        StringBuilder stringBuilder;
        // E.g. "WM.task-1" when true, "androidx.work-1" when false.
        if (this.isWorkManagerTask) {
            str = "WM.task-";
        } else {
            str = "androidx.work-";
        }
        stringBuilder = new StringBuilder(str);
        // The atomic increment keeps numbers unique when threads are made concurrently.
        stringBuilder.append(this.threadCount.incrementAndGet());
        return new Thread(runnable, stringBuilder.toString());
    }
}
