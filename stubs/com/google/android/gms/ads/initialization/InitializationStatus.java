// Stand-in for Google Mobile Ads (com.google.android.gms.ads), which no package registry serves:
// the state of the ad SDK's start, per mediation adapter (this stand-in has none).
package com.google.android.gms.ads.initialization;

import java.util.Map;

public interface InitializationStatus {
    Map<String, Object> getAdapterStatusMap();
}
