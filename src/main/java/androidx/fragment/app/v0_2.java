/*
 * Parses JSON text into an instance of a given class and turns parse failures into null.
 */
package androidx.fragment.app;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

/**
 * The app's own small helpers (its compiler filed them under this package).
 */
public final class v0_2 {
    /** Reads json as a type; text that does not parse gives null. */
    public static Object e(Class<?> type, String json) {
        try {
            // A new Gson is built on each call. JsonSyntaxException is a JsonParseException and is
            // caught here; other exceptions propagate.
            return new Gson().fromJson(json, type);
        } catch (JsonParseException e) {
            return null;
        }
    }
}
