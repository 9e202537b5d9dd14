// Stand-in for an internal class of the AppLovin SDK (com.applovin.impl.sdk, shrunk name), which
// no package registry serves; app.ads.EnumHelper.getExtraParameter names it. Smallest
// declaration: the SDK core's settings.
package com.applovin.impl.sdk;

import com.applovin.sdk.AppLovinSdkSettings;

public class n_2 {
    private final AppLovinSdkSettings settings = new AppLovinSdkSettings();

    public AppLovinSdkSettings getSettings() {
        return settings;
    }
}
