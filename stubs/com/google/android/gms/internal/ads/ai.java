// Stand-in for an internal class of Google Mobile Ads (com.google.android.gms.internal.ads), which
// no package registry serves; the app's binder helpers (app.ads.EnumHelper) name it by its shrunk
// name. Smallest declaration: the parcel read step they call, which reads nothing here.
package com.google.android.gms.internal.ads;

import android.os.Parcel;

public final class ai {
    private ai() {
    }

    public static void b(Parcel parcel) {
    }
}
