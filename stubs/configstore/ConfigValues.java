package configstore;

/** Smallest declaration of a remote-config internal (a fetched set of values) named by UiEventHandler. */
public final class ConfigValues {
    /** The values themselves (read by CompletionHandler.onComplete). */
    public org.json.JSONObject primaryValues = new org.json.JSONObject();
}
