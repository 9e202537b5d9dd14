// Stand-in for Google Mobile Ads (com.google.android.gms.ads), which no package registry serves:
// the SDK entry. It has no mediation adapters and no ad server, so starting it completes at once
// with an empty adapter map.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.Collections;

public final class MobileAds {
    private MobileAds() {
    }

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        if (listener != null) {
            // Answered before initialize returns; Google Mobile Ads calls back asynchronously.
            listener.onInitializationComplete(Collections::emptyMap);
        }
    }
}
