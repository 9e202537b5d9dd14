// Stand-in for an internal class of the AppLovin SDK (com.applovin.impl.sdk.a, shrunk name), which
// no package registry serves. app.collage.editor.VisibilityRunnable2 names it in a branch that
// serves the SDK's internals; this is the smallest declaration that branch compiles against.
package com.applovin.impl.sdk.a;

public final class h_2 {
    public static void p(h_2 target, boolean enabled) {
    }
}
