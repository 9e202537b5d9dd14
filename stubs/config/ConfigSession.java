package config;

import com.google.android.gms.tasks.Task;

import java.util.concurrent.Executor;

import configstore.ConfigValues;

/**
 * Smallest declaration of a remote-config internal that a dispatcher branch (UiEventHandler.then)
 * names: the session's two value stores and its executor. Nothing in the app builds one.
 */
public final class ConfigSession {
    /** The activated/default value store (read by CompletionHandler.onComplete). */
    public configstore.RemoteConfigStore store;
    public Store remoteStore;
    public Store defaultStore;
    public Executor executor;

    public interface Store {
        Task<ConfigValues> load();
    }
}
