/*
 * Binder interface: isReady queries readiness and onSignalsLoaded delivers SignalData; both may
 * throw RemoteException.
 */
package app.ads;

import android.os.IInterface;
import android.os.RemoteException;

public interface AdRequestCallback extends IInterface {
    boolean isReady() throws RemoteException;

    void onSignalsLoaded(SignalData signalData) throws RemoteException;
}
