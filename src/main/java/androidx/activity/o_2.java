/*
 * Two unrelated static helpers: a linear interpolation step and a routine that fills a bundle.
 */
package androidx.activity;

import android.content.Intent;
import android.os.Bundle;

/**
 * The app's own small helpers (its compiler filed them under this package).
 */
public final class o_2 {
    /** Linear step: (to - from) * fraction + base. */
    public static float d(float to, float from, float fraction, float base) {
        // Example: d(10, 2, 0.5, 2) = 8 * 0.5 + 2 = 6. A fraction of 0 returns base, and a
        // fraction of 1 returns to - from + base.
        return (to - from) * fraction + base;
    }

    /** Starts a photo-picker bundle with its count and preview flag and returns an empty intent. */
    public static Intent e(Bundle bundle, String countKey, int count, String previewKey, boolean preview) {
        // The returned intent is new and empty. The two values go only into the caller's bundle,
        // which this method does not attach to the intent.
        Intent intent = new Intent();
        bundle.putInt(countKey, count);
        bundle.putBoolean(previewKey, preview);
        return intent;
    }
}
