// Firebase Remote Config internal (its config container), as named by the branch of the app's
// FileLoadTask that served it: the one call that branch makes, reading the stored JSON back.
package qc;

import org.json.JSONException;
import org.json.JSONObject;

public class c_2 {
    /**
     * Copies JSON, where Remote Config's copyOf builds a ConfigContainer.
     */
    public static JSONObject a(JSONObject stored) throws JSONException {
        return new JSONObject(stored.toString());
    }
}
