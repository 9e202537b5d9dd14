// Firebase Crashlytics internal (its deferred analytics proxy), as named by the branch of the app's
// DelegatingCallbacks that served it: only the logger field that branch reads. Nothing creates one
// here.
package lb;

public class a_2 {
    public nb.a_2 a;
}
