// Stand-in for an internal class of the AppLovin SDK (com.applovin, its bundled player, ad views,
// mediation debugger and privacy flow), which the app gets as a plain stand-in. The app's merged
// callback dispatchers name it by its shrunk name in branches that serve the SDK's internals; this
// is the smallest declaration those branches compile against.
package com.applovin.impl.sdk.a;

public final class h_2 {
    private h_2() {
    }

    public static void t(h_2 arg0) {
    }

    public static void p(h_2 arg0, boolean arg1) {
    }
}
