/*
 * Immutable triple handed to the DownloadTask constructor; the file is written at dirPath joined
 * with fileName.
 */
package downloadtask;

/**
 * What to download: the source url and the target folder and file name.
 */
public final class DownloadSpec {
    public final String url;
    public final String dirPath;
    public final String fileName;

    public DownloadSpec(String url, String dirPath, String fileName) {
        this.url = url;
        this.dirPath = dirPath;
        this.fileName = fileName;
    }
}
