// Stand-in for an internal class of the AppLovin SDK (com.applovin, its bundled player, ad views,
// mediation debugger and privacy flow), which the app gets as a plain stand-in. The app's merged
// callback dispatchers name it by its shrunk name in branches that serve the SDK's internals; this
// is the smallest declaration those branches compile against.
package com.applovin.exoplayer2.m;

public final class n_2 {
    private n_2() {
    }

    public static final class a_2 {
        private a_2() {
        }

        public static void g(a_2 arg0, com.applovin.exoplayer2.c.e_2 arg1) {
        }

        public static void c(a_2 arg0, com.applovin.exoplayer2.c.e_2 arg1) {
        }

        public static void b(a_2 arg0, String arg1) {
        }
    }
}
