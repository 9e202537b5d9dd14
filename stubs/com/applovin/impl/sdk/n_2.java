// Stand-in for an internal class of the AppLovin SDK (com.applovin, its bundled player, ad views,
// mediation debugger and privacy flow), which the app gets as a plain stand-in. The app's merged
// callback dispatchers name it by its shrunk name in branches that serve the SDK's internals; this
// is the smallest declaration those branches compile against.
package com.applovin.impl.sdk;

public final class n_2 {
    private final com.applovin.sdk.AppLovinSdkSettings settings = new com.applovin.sdk.AppLovinSdkSettings();

    private n_2() {
    }

    public static void h(n_2 arg0, String arg1) {
    }

    public com.applovin.sdk.AppLovinSdkSettings getSettings() {
        return settings;
    }
}
