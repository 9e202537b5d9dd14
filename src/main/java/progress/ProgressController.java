package progress;

/** Shows or hides a screen's progress indicator; LoadingRunnable posts the change to it. */
public interface ProgressController {
    void setProgressVisible(boolean visible);
}
