/*
 * Binder interface exposing a single remote onClick callback.
 */
package app.ads;

import android.os.IInterface;
import android.os.RemoteException;

public interface AdClickListener extends IInterface {
    void onClick() throws RemoteException;
}
