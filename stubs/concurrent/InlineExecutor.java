// Stand-in for an internal executor of Firebase (runs each task on the calling thread), which a
// merged callback dispatcher of the app (ads/consent/ActionHandler) names in a branch that serves
// Firebase Messaging's internals. Smallest declaration.
package concurrent;

import java.util.concurrent.Executor;

public final class InlineExecutor implements Executor {
    public InlineExecutor(int kind) {
    }

    @Override
    public void execute(Runnable command) {
        command.run();
    }
}
