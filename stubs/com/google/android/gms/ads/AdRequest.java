// Stand-in for Google Mobile Ads (com.google.android.gms.ads), which no package registry serves:
// an ad request. It carries nothing, since no ad is ever fetched.
package com.google.android.gms.ads;

public class AdRequest {
    public static final int ERROR_CODE_NO_FILL = 3;

    AdRequest() {
    }

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
