package app.collage2;

import downloadcallback.DownloadCallback;

public final class ZipCacheKey implements DownloadCallback {
    public final String fileName;
    public final ZipJobConfig config;

    public ZipCacheKey(ZipJobConfig config) {
        this.config = config;
        // The file name is fixed, so every key built here has the same name, whatever the config.
        this.fileName = "fileZip";
    }
}
