/*
 * Two outcomes; DownloadRunnable calls exactly one of them per run, after removing the task from
 * the queue.
 */
package downloadcallback;

/**
 * The object a download task reports to, from the download thread: the file is complete, or the
 * download failed and left no file.
 */
public interface DownloadCallback {
    void onDownloadComplete();

    void onError();
}
