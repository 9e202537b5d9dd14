package androidx.activity;

/**
 * The app's own static helpers (filed under this package by the shrinker).
 */
public final class o_2 {

    /**
     * Linear step: (to - from) * fraction + base, e.g. d(mid, start, t, start) moves from start
     * toward mid by t.
     */
    public static float d(float to, float from, float fraction, float base) {
        return (to - from) * fraction + base;
    }
}
