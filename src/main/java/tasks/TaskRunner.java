/*
 * Holds only listener types: CompletionListener is an empty marker, and FailureForwarder wraps one
 * FailureListener so it can serve as one.
 */
package tasks;

/** A command run for a task; an Exception it throws is forwarded to the task's failure listener. */
public final class TaskRunner {
    public interface CompletionListener {
    }

    public static final class FailureForwarder implements CompletionListener {
        public final FailureListener outer;

        public FailureForwarder(FailureListener outer) {
            this.outer = outer;
        }
    }
}
