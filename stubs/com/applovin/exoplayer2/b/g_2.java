// Stand-in for an internal class of the AppLovin SDK (com.applovin, its bundled player, ad views,
// mediation debugger and privacy flow), which the app gets as a plain stand-in. The app's merged
// callback dispatchers name it by its shrunk name in branches that serve the SDK's internals; this
// is the smallest declaration those branches compile against.
package com.applovin.exoplayer2.b;

public final class g_2 {
    private g_2() {
    }

    public static final class a_2 {
        private a_2() {
        }

        public static void d(a_2 arg0, Exception arg1) {
        }

        public static void a(a_2 arg0, Exception arg1) {
        }

        public static void c(a_2 arg0, boolean arg1) {
        }
    }
}
