/*
 * Opens the private "MySharedPreferences" store, keeping it and one editor whose changes need
 * commit or apply to persist.
 */
package prefs;

import android.content.Context;
import android.content.SharedPreferences;

public final class SharedPrefs {
    public final SharedPreferences prefs;
    public final SharedPreferences.Editor editor;

    public SharedPrefs(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("MySharedPreferences", 0);
        this.prefs = preferences;
        this.editor = this.prefs.edit();
    }
}
