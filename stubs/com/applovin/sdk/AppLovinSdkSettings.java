// Stand-in for the AppLovin SDK (com.applovin), which the app gets as a plain stand-in: the SDK's
// settings; it holds the extra parameters a caller puts in.
package com.applovin.sdk;

import java.util.HashMap;
import java.util.Map;

public final class AppLovinSdkSettings {
    private final Map<String, String> extraParameters = new HashMap<>();

    public Map<String, String> getExtraParameters() {
        return extraParameters;
    }
}
