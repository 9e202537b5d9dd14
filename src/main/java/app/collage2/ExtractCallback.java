package app.collage2;

import java.io.File;

public final class ExtractCallback implements ZipJobConfig.Listener {
    public final FrameCacheLoader.LoadCallback callback;
    public final String fileName;
    public final int index;

    public ExtractCallback(FrameCacheLoader.LoadCallback callback, String fileName, int index) {
        this.callback = callback;
        this.fileName = fileName;
        this.index = index;
    }

    /**
     * The folder FrameCacheLoader looks for first, so a style extracted once is a cache hit later.
     */
    @Override
    public String getTargetDir() {
        return FrameCacheLoader.cacheDir + File.separator + fileName + File.separator + index;
    }

    @Override
    public void onExtracted(String dir) {
        callback.onComplete(dir);
    }

    @Override
    public void onFailed() {
        callback.onError();
    }
}
