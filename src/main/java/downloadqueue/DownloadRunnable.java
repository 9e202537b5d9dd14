/*
 * Runs one download on a worker thread: streams the url into the target file, records the outcome
 * in task.status, removes the task from the queue and reports to its callback. Status goes to 2,
 * then to 3 on success or 4 on any exception.
 */
package downloadqueue;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

import downloadtask.DownloadTask;

/**
 * Copies the task's url into dirPath/fileName, then takes the task off the queue and tells the
 * task's callback. A failed copy deletes what was written.
 */
public final class DownloadRunnable implements Runnable {
    public final DownloadTask task;

    public DownloadRunnable(DownloadTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.status = 2;
        File target = new File(task.dirPath, task.fileName);
        // Both streams are closed on leaving the block, before a failure deletes the file.
        try (InputStream in = new URL(task.url).openStream();
             OutputStream out = new FileOutputStream(target)) {
            // Copies in 8 KB chunks, writing only the n bytes each read returned.
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            task.status = 3;
        } catch (Exception e) {
            task.status = 4;
            // Removes a partial file so a failure leaves no half-written download.
            target.delete();
        }
        // Removed before the callback runs, so the callback sees the task already gone.
        if (DownloadQueue.instance != null) {
            DownloadQueue.instance.tasks.remove(task.id);
        }
        if (task.callback != null) {
            // status is 3 only when the copy loop ended without an exception.
            if (task.status == 3) {
                task.callback.onDownloadComplete();
            } else {
                task.callback.onError();
            }
        }
    }
}
