package app.collage2;

public final class ExtractCallback implements ZipJobConfig.Listener {
    public final FrameCacheLoader.LoadCallback callback;
    public final String fileName;
    public final int index;

    public ExtractCallback(FrameCacheLoader.LoadCallback callback, String fileName, int index) {
        this.callback = callback;
        this.fileName = fileName;
        this.index = index;
    }
}
