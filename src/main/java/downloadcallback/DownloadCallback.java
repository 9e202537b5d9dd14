package downloadcallback;

/**
 * Marks the object a download task reports to.
 */
public interface DownloadCallback {
}
