package tasks;

/** Hears that a task failed. */
public interface FailureListener {
    void onFailure(Exception e);
}
