/*
 * Keeps the given activity in a final public field; the class declares no methods of its own.
 */
package callbacks;

import android.app.Activity;

import collage.picker.PatternListAdapter;

/** Ties a pattern list to the screen whose collage its patterns paint. */
public final class PatternPaintHandler implements PatternListAdapter.PatternCallback {
    public final Activity activity;

    public PatternPaintHandler(Activity activity) {
        this.activity = activity;
    }
}
