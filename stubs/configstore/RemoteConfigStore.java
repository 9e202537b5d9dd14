// Smallest declaration of a remote-config internal (its value getter over the activated and the
// default sources) named by the onComplete branch of the app's CompletionHandler: the two sources,
// reading a source's values, and the listener call after a value was read.
package configstore;

public final class RemoteConfigStore {
    public ConfigSource activeSource;
    public ConfigSource defaultSource;

    public static ConfigValues readValues(ConfigSource source) {
        return source != null ? source.values : null;
    }

    public void clearValues(ConfigValues values, String key) {
    }
}
