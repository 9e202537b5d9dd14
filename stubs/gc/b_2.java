// Firebase components internal (a dependency provider), as named by branches of the app's
// dispatchers that served it: the one call they make.
package gc;

public interface b_2 {
    Object get();
}
