// Stand-in for an internal class of Google Mobile Ads (com.google.android.gms.internal.ads), which
// no package registry serves; the app's inlined ad-SDK start (AdsInitializer) names it by its
// shrunk name. Smallest declaration: the SDK's flag keys, each with its default. This
// stand-in has no flag server, so the defaults are what the flags read.
package com.google.android.gms.internal.ads;

import android.content.Context;

public final class qn {
    /** Start the SDK off the calling thread. */
    public static final qn L9 = new qn(false);

    public final Object defaultValue;

    private qn(Object defaultValue) {
        this.defaultValue = defaultValue;
    }

    /** Loads the flag values; without a flag server there are none beyond the defaults. */
    public static void a(Context context) {
    }
}
