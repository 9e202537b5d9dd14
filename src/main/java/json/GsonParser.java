/*
 * Wraps one reused Gson instance; the Type arguments keep generic element types, such as a List of
 * ResourceModel, that a plain Class would lose.
 */
package json;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * Gson conversion of app data to and from JSON text.
 */
public final class GsonParser {
    private final Gson gson = new Gson();

    public String toJson(Object src, Type type) {
        return gson.toJson(src, type);
    }

    public <T> T fromJson(String json, Type type) {
        return gson.fromJson(json, type);
    }
}
