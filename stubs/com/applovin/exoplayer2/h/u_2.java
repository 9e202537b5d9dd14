// Stand-in for an internal class of the AppLovin SDK (com.applovin, its bundled player and privacy
// flow), which the app gets as a plain stand-in. The app's merged callback dispatchers name it by
// its shrunk name in branches that serve the SDK's internals; this is the smallest declaration
// those branches compile against.
package com.applovin.exoplayer2.h;

import com.applovin.exoplayer2.e.l_2;

public final class u_2 {
    private u_2() {
    }

    public static final class a_2 {
        private a_2() {
        }

        public static s_2 b(l_2 extractorsFactory) {
            return null;
        }
    }
}
