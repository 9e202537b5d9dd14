/*
 * Splits one job into a background step and a completion step.
 */
package task;

/** Work run by BaseActivity.runTask: onRun off the main thread, then onDone on it. */
public interface TaskCallback {
    void onRun(boolean success);

    void onDone();
}
