// Stand-in for an internal interface of Firebase's component runtime (an event subscriber, under
// a shrunk name); app/callbacks/DispatchRunnable's default branch hands it the event.
package dc;

public interface b_2 {
    void a(a_2 event);
}
