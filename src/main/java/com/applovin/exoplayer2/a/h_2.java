/*
 * Keeps the two values it is given, typed as Object, in final public fields b and c, and declares
 * no methods of its own.
 */
package com.applovin.exoplayer2.a;

import collage.picker.BackgroundListAdapter;

/** The app's own holder of two values (b, c) handed to a background list as its callback. */
public final class h_2 implements BackgroundListAdapter.ItemCallback {
    public final Object b;
    public final Object c;

    public h_2(Object b, Object c) {
        this.b = b;
        this.c = c;
    }
}
