// Guava-style listenable future as WorkManager's internals name it, as named by the branch of the
// app's TaskRunnable that served it: a Future and nothing more.
package bb;

import java.util.concurrent.Future;

public interface a_2<V> extends Future<V> {
}
