// Stand-in for an internal class of the AppLovin SDK's bundled player (shrunk name), which no
// package registry serves. app.collage.editor.VisibilityRunnable2 names it in a branch that serves
// the SDK's internals; this is the smallest declaration that branch compiles against.
package com.applovin.exoplayer2.b;

public final class g_2 {
    public static final class a_2 {
        public static void c(a_2 target, boolean enabled) {
        }
    }
}
