// Stand-in for the AppLovin SDK (com.applovin.sdk): the SDK settings, of which the app reads
// only the extra parameters (none are set).
package com.applovin.sdk;

import java.util.HashMap;
import java.util.Map;

public class AppLovinSdkSettings {
    private final Map<String, String> extraParameters = new HashMap<>();

    public Map<String, String> getExtraParameters() {
        return extraParameters;
    }
}
