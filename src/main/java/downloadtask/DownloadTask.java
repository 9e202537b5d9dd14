/*
 * Copies the spec's three strings; callback, id, status, sequence and future start at null or 0
 * and are filled in later.
 */
package downloadtask;

import java.util.concurrent.Future;

import downloadcallback.DownloadCallback;

/**
 * One queued download. status: 1 queued, 2 running, 3 done, 4 failed.
 */
public final class DownloadTask {
    public final String url;
    public final String dirPath;
    public final String fileName;
    public DownloadCallback callback;
    public int id;
    /**
     * Written by the worker thread during the run.
     */
    public int status;
    public int sequence;
    public Future future;

    public DownloadTask(DownloadSpec spec) {
        this.url = spec.url;
        this.dirPath = spec.dirPath;
        this.fileName = spec.fileName;
    }
}
