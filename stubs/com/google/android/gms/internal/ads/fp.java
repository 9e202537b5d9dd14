// Stand-in for an internal class of Google Mobile Ads (com.google.android.gms.internal.ads), which
// no package registry serves; the app's inlined ad-SDK start (AdsInitializer) names it by its
// shrunk name. Smallest declaration: a server-side switch. This stand-in has no
// server, so every switch reads its default: off.
package com.google.android.gms.internal.ads;

public final class fp {
    /** Start the SDK on a background thread. */
    public static final fp a = new fp(false);
    /** Start the SDK through the calling-thread executor. */
    public static final fp b = new fp(false);

    private final Object value;

    private fp(Object value) {
        this.value = value;
    }

    public Object e() {
        return value;
    }
}
