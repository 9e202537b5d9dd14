// Firebase Crashlytics internal (its native component holder), as named by the branch of the app's
// callbacks.CallbackAdapter that served it: only the reference that branch sets. Nothing creates
// one here.
package mb;

import java.util.concurrent.atomic.AtomicReference;

public class b_2 {
    public final AtomicReference<a_2> b = new AtomicReference<>();
}
