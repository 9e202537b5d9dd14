// Stand-in for an internal type of Firebase's event transport (datatransport), which the served
// libraries keep hidden; the app's merged callback dispatcher ads.nativead.CallbackWrapper names it
// in a branch that serves those internals. Smallest declaration: the members that branch calls.
package scheduling;

import transport.DeliveryContext;

public final class ContextRescheduler {
    public final Store store;
    public final Scheduler scheduler;

    public ContextRescheduler(Store store, Scheduler scheduler) {
        this.store = store;
        this.scheduler = scheduler;
    }

    public interface Store {
        Iterable<DeliveryContext> activeContexts();
    }

    public interface Scheduler {
        void schedule(DeliveryContext context, int attempt);
    }
}
