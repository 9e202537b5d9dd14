package storage;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

import config.ConfigSession;
import configstore.ConfigValues;

/**
 * Smallest declaration of a remote-config internal named by UiEventHandler.then: the step after
 * both stores loaded. Its work is not rebuilt; it answers with the remote store's task.
 */
public final class FetchContinuation implements Continuation<Object, Task<ConfigValues>> {
    public final ConfigSession session;
    public final Task<ConfigValues> remote;
    public final Task<ConfigValues> defaults;

    public FetchContinuation(ConfigSession session, Task<ConfigValues> remote, Task<ConfigValues> defaults) {
        this.session = session;
        this.remote = remote;
        this.defaults = defaults;
    }

    @Override
    public Task<ConfigValues> then(Task<Object> task) {
        return remote;
    }
}
