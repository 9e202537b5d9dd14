// Stand-in for an internal class of Firebase (its event transport and crash reporting), which the
// served libraries keep hidden; the app's merged callback dispatchers (MultiCallback, ComboHandler)
// name it in branches that serve those internals. Smallest declaration: the event store's locked section.
package sync;

public final class LockGuard {
    private LockGuard() {
    }

    public interface CallbackSource {
        Object execute();
    }
}
