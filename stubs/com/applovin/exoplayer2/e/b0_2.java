// Stand-in for an internal class of the AppLovin SDK (com.applovin, its bundled player, ad views,
// mediation debugger and privacy flow), which the app gets as a plain stand-in. The app's merged
// callback dispatchers name it by its shrunk name in branches that serve the SDK's internals; this
// is the smallest declaration those branches compile against.
package com.applovin.exoplayer2.e;

public final class b0_2 {
    private b0_2() {
    }

    public static h_2[] a(l_2 arg0, android.net.Uri arg1, java.util.Map arg2) { return null;
    }
}
