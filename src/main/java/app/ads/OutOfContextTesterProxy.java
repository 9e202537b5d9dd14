/*
 * Client-side OutOfContextTester that packs its arguments into the parcel from b0 and hands it to
 * n1 with code 1.
 */
package app.ads;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import app.wrapper.WrappedObject;

import com.google.android.gms.internal.ads.ai;
import com.google.android.gms.internal.ads.yh;

public final class OutOfContextTesterProxy extends yh implements OutOfContextTester {
    public OutOfContextTesterProxy(IBinder iBinder) {
        super("com.google.android.gms.ads.internal.client.IOutOfContextTester", iBinder);
    }

    @Override
    public final void runOutOfContextTest(String str, WrappedObject first, WrappedObject second) throws RemoteException {
        Parcel data = b0();
        // The write order (string, first wrapper, second wrapper) must match the order in which
        // the receiving side reads them.
        data.writeString(str);
        ai.e(data, first);
        ai.e(data, second);
        n1(1, data);
    }
}
