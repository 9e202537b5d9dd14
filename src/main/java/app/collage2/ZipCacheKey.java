/*
 * Download callback for the frame zip. On success it passes externalCache/FileZip/fileZip.zip to
 * ZipJobConfig for extraction, and on error it reports failure through the same config.
 */
package app.collage2;

import java.io.File;

import downloadcallback.DownloadCallback;

public final class ZipCacheKey implements DownloadCallback {
    public final String fileName;
    public final ZipJobConfig config;

    public ZipCacheKey(ZipJobConfig config) {
        this.config = config;
        this.fileName = "fileZip";
    }

    /**
     * The zip FrameCacheLoader downloaded into externalCache/FileZip/ is extracted.
     */
    @Override
    public void onDownloadComplete() {
        config.extract(new File(config.context.getExternalCacheDir(), "FileZip" + File.separator + fileName + ".zip"));
    }

    @Override
    public void onError() {
        config.fail();
    }
}
