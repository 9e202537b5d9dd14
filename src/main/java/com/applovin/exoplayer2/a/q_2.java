/*
 * Stores its three constructor values unchanged in final public fields a, b and c, all typed as
 * Object, so readers must cast them back.
 */
package com.applovin.exoplayer2.a;

/**
 * The app's own holder of what a frame-art style load works with (the dialog, the style's folder,
 * the list its layers go to), filed under this package name by the shrinker.
 */
public final class q_2 {
    public final Object a;
    public final Object b;
    public final Object c;

    public q_2(Object a, Object b, Object c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }
}
