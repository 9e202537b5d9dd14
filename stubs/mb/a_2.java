// Firebase Crashlytics internal (its native component), as named by the branch of the app's
// callbacks.CallbackAdapter that served it: a type and nothing more.
package mb;

public interface a_2 {
}
