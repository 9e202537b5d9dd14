package timing;

/**
 * Smallest declaration of an event-store internal (datatransport) named by CallableTask's default
 * branch: where a record goes and the clock it reads, each behind a provider.
 */
public final class TimeRecorder {
    public Provider<Store> store;
    public Provider<Clock> clock;

    public interface Provider<T> {
        T get();
    }

    public interface Store {
        void recordTime(long wallTime, long clockTime);
    }

    public interface Clock {
        long getTime();
    }
}
