// Firebase components internal (a deferred dependency), as named by branches of the app's
// dispatchers that served it (callbacks.CallbackAdapter, collage.editor.DeferredAction): the
// handler it calls once the dependency is available. Nothing creates one here.
package gc;

public class a_2 {
    public interface a_3 {
        void e(b_2 provider);
    }
}
