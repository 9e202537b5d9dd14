// Stand-in for an internal class of the AppLovin SDK (com.applovin, its bundled player, ad views,
// mediation debugger and privacy flow), which the app gets as a plain stand-in. The app's merged
// callback dispatchers name it by its shrunk name in branches that serve the SDK's internals; this
// is the smallest declaration those branches compile against.
package com.applovin.impl.sdk.utils;

public final class l_2 {
    private l_2() {
    }

    public static void N(com.applovin.sdk.AppLovinAdDisplayListener arg0, com.applovin.sdk.AppLovinAd arg1) {
    }

    public static void J(com.applovin.sdk.AppLovinAdVideoPlaybackListener arg0, com.applovin.sdk.AppLovinAd arg1) {
    }

    public static void T(com.applovin.sdk.AppLovinAdClickListener arg0, com.applovin.sdk.AppLovinAd arg1) {
    }
}
