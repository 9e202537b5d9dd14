// Stand-in for an internal class of the AppLovin SDK (com.applovin, its bundled player and privacy
// flow), which the app gets as a plain stand-in. The app's merged callback dispatchers name it by
// its shrunk name in branches that serve the SDK's internals; this is the smallest declaration
// those branches compile against.
package com.applovin.exoplayer2.a;

import com.applovin.exoplayer2.c.e_2;

public final class a_2 {
    private a_2() {
    }

    public static void c(b_2.a_2 eventTime, String action, b_2 listener) {
    }

    public static void p(b_2.a_2 eventTime, Exception error, b_2 listener) {
    }

    public static void t(b_2.a_2 eventTime, e_2 counters, b_2 listener) {
    }

    public static void q(b_2.a_2 eventTime, b_2 listener) {
    }

    public static void Q(b_2.a_2 eventTime, b_2 listener) {
    }

    public static void L(b_2.a_2 eventTime, Exception error, b_2 listener) {
    }
}
