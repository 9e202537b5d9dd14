package androidx.fragment.app;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

/**
 * The app's own small helpers (its compiler filed them under this package).
 */
public final class v0_2 {
    /** Inflates layoutId with the context of parent into root. */
    public static View d(ViewGroup parent, int layoutId, ViewGroup root, boolean attachToRoot) {
        return LayoutInflater.from(parent.getContext()).inflate(layoutId, root, attachToRoot);
    }

    /** Reads json as a type; text that does not parse gives null. */
    public static Object e(Class<?> type, String json) {
        try {
            return new Gson().fromJson(json, type);
        } catch (JsonParseException e) {
            return null;
        }
    }
}
