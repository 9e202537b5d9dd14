// Stand-in for an internal class of the AppLovin SDK (com.applovin, its bundled player and privacy
// flow), which the app gets as a plain stand-in. The app's merged callback dispatchers name it by
// its shrunk name in branches that serve the SDK's internals; this is the smallest declaration
// those branches compile against.
package com.applovin.impl.privacy.a;

public final class c_2 {
    private c_2() {
    }

    public static void d(c_2 flow, a_2 outcome) {
    }

    public static void e(c_2 flow, b_2 listener, a_2 outcome) {
    }

    public static final class a_2 {
        private a_2() {
        }
    }

    public interface b_2 {
        void onFlowCompleted(a_2 outcome);
    }
}
