// Stand-in for an internal class of the AppLovin SDK (com.applovin, its bundled player, ad views,
// mediation debugger and privacy flow), which the app gets as a plain stand-in. The app's merged
// callback dispatchers name it by its shrunk name in branches that serve the SDK's internals; this
// is the smallest declaration those branches compile against.
package com.applovin.impl.mediation;

public final class g_2 {
    private g_2() {
    }

    public static void a(g_2 arg0, com.applovin.mediation.adapter.parameters.MaxAdapterResponseParameters arg1, android.app.Activity arg2) {
    }

    public static void q(g_2 arg0, String arg1, Runnable arg2) {
    }
}
