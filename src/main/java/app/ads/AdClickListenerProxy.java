/*
 * Client-side AdClickListener over an IBinder; onClick hands code 1 and the b0 parcel, with
 * nothing written into it, to n1.
 */
package app.ads;

import android.os.IBinder;
import android.os.RemoteException;

import com.google.android.gms.internal.ads.yh;

public final class AdClickListenerProxy extends yh implements AdClickListener {
    public AdClickListenerProxy(IBinder iBinder) {
        super("com.google.android.gms.ads.internal.client.IAdClickListener", iBinder);
    }

    @Override
    public final void onClick() throws RemoteException {
        n1(1, b0());
    }
}
