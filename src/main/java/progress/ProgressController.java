package progress;

/**
 * A screen that shows or hides its own loading overlay.
 */
public interface ProgressController {
    void setProgressVisible(boolean visible);
}
