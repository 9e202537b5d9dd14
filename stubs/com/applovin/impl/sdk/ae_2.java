// Stand-in for an internal class of the AppLovin SDK (com.applovin, its bundled player, ad views,
// mediation debugger and privacy flow), which the app gets as a plain stand-in. The app's merged
// callback dispatchers name it by its shrunk name in branches that serve the SDK's internals; this
// is the smallest declaration those branches compile against.
package com.applovin.impl.sdk;

public final class ae_2 {
    private ae_2() {
    }

    public static void a(ae_2 arg0, android.webkit.WebView arg1) {
    }

    public static void b(ae_2 arg0, String arg1) {
    }
}
