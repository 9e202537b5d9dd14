// Stand-in for the AppLovin SDK (com.applovin), which the app gets as a plain stand-in: a public
// type that the app's merged callback dispatchers name; smallest declaration.
package com.applovin.mediation.nativeAds;

public final class MaxNativeAdView {
    private MaxNativeAdView() {
    }

    public static void b(MaxNativeAd arg0, android.view.View arg1) {
    }
}
