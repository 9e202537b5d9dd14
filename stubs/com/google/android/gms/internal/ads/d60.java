// Stand-in for an internal class of Google Mobile Ads (com.google.android.gms.internal.ads), which
// no package registry serves; the app's inlined ad-SDK start (AdsInitializer) names it by its
// shrunk name. Smallest declaration: the SDK's executors: a runs work on a background
// thread, b on the calling thread.
package com.google.android.gms.internal.ads;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class d60 {
    public static final Executor a = Executors.newSingleThreadExecutor();
    public static final Executor b = Runnable::run;

    private d60() {
    }
}
