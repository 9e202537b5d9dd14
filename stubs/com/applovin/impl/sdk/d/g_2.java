// Stand-in for an internal class of the AppLovin SDK (com.applovin, its bundled player, ad views,
// mediation debugger and privacy flow), which the app gets as a plain stand-in. The app's merged
// callback dispatchers name it by its shrunk name in branches that serve the SDK's internals; this
// is the smallest declaration those branches compile against.
package com.applovin.impl.sdk.d;

public final class g_2 {
    private g_2() {
    }

    public static Object a(Long arg0) { return null;
    }

    public static Object b(Long arg0, Long arg1) { return null;
    }
}
