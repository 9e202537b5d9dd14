// Stand-in for an internal type of Firebase's event transport (datatransport), which the served
// libraries keep hidden; the app's merged callback dispatcher ads.nativead.CallbackWrapper names it
// in a branch that serves those internals. Smallest declaration: the members that branch calls.
package consumers;

public interface ValueConsumer {
    void accept(Object value);
}
