// Smallest declaration of a remote-config internal (a cached source of fetched values) named by
// the onComplete branch of the app's CompletionHandler. Nothing creates one here.
package configstore;

public final class ConfigSource {
    public ConfigValues values;
}
