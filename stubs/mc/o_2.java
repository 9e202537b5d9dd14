// Firebase Messaging internal (a task body), as named by the default branch of the app's
// TaskRunnable that served it: the one call that branch makes.
package mc;

public interface o_2 {
    Object a() throws Exception;
}
