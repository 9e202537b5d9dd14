// Datatransport internal (its work initializer), as named by the branch of the app's callbacks2
// CallbackAdapter that served it inside the event store's locked section: only the field that
// branch reads and the one call it makes on it. Nothing creates one here.
package r7;

public class i_2 {
    public Store i;

    public interface Store {
        void a();
    }
}
