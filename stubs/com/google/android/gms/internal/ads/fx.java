// Stand-in for an internal class of Google Mobile Ads (com.google.android.gms.internal.ads), which
// no package registry serves; the app's inlined ad-SDK start (AdsInitializer) names it by its
// shrunk name. Smallest declaration: the mediation adapter creator. This stand-in has
// no mediation adapters.
package com.google.android.gms.internal.ads;

public final class fx {
}
