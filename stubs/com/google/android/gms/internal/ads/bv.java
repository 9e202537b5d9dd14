// Stand-in for an internal class of Google Mobile Ads (com.google.android.gms.internal.ads), which
// no package registry serves; the app's inlined ad-SDK start (AdsInitializer) names it by its
// shrunk name. Smallest declaration: the callback the SDK's client answers when its
// mediation adapters have started, with one status per adapter.
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

import java.util.List;

public abstract class bv {
    public abstract void w3(List list) throws RemoteException;
}
