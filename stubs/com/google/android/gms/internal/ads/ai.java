// Stand-in for an internal class of Google Mobile Ads (com.google.android.gms.internal.ads), which
// no package registry serves; the app's copy of the SDK's binder helpers (app/ads/EnumHelper) names
// it by its shrunk name. Smallest declaration: it checks that a parcel was fully read.
package com.google.android.gms.internal.ads;

import android.os.Parcel;

public final class ai {
    private ai() {
    }

    public static void b(Parcel parcel) {
        if (parcel.dataAvail() > 0) {
            throw new android.os.BadParcelableException("Parcel data not fully consumed, unread size: " + parcel.dataAvail());
        }
    }
}
