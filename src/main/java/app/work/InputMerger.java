/*
 * Base type for merging a list of inputs into one result, with a shared log tag.
 */
package app.work;

import java.util.ArrayList;

public abstract class InputMerger {
    public static final String TAG;

    public InputMerger() {
    }

    static {
        // Gives "WM-InputMerger".
        TAG = Logger.tag("InputMerger");
    }

    public abstract androidx.work.b_2 merge(ArrayList inputs);
}
