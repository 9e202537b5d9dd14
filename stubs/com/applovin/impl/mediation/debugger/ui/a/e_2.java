// Stand-in for an internal class of the AppLovin SDK (com.applovin, its bundled player, ad views,
// mediation debugger and privacy flow), which the app gets as a plain stand-in. The app's merged
// callback dispatchers name it by its shrunk name in branches that serve the SDK's internals; this
// is the smallest declaration those branches compile against.
package com.applovin.impl.mediation.debugger.ui.a;

public class e_2 {
    private e_2() {
    }

    public static void a(e_2 arg0, android.view.View arg1) {
    }

    public static void b(e_2 arg0, android.view.View arg1) {
    }
}
