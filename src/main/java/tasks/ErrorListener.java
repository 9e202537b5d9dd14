package tasks;

/** Marks a handler of a task's error; the callers name no member of it. */
public interface ErrorListener {
}
