// Stand-in for an internal class of the AppLovin SDK (com.applovin, its bundled player, ad views,
// mediation debugger and privacy flow), which the app gets as a plain stand-in. The app's merged
// callback dispatchers name it by its shrunk name in branches that serve the SDK's internals; this
// is the smallest declaration those branches compile against.
package com.applovin.impl.adview;

public class b_2 {
    public static void p(b_2 arg0) {
    }

    public static void o(b_2 arg0, int arg1) {
    }

    public static void n(b_2 arg0, com.applovin.sdk.AppLovinAd arg1) {
    }
}
