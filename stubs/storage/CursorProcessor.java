package storage;

/**
 * Smallest declaration of an event-store internal (datatransport) named by UiEventHandler.apply:
 * its clock, and the callback shape that branch implements.
 */
public final class CursorProcessor {
    public Clock clock;

    public interface Clock {
        long getTime();
    }

    public interface CursorCallback {
        Object apply(Object value);
    }
}
