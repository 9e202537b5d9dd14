/*
 * Turns a raw IBinder back into a WrappedObject, preferring the in-process object when one is
 * registered under DESCRIPTOR.
 */
package app.wrapper;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * An object passed across the ad SDK's binder calls. Stub.asInterface gives the local object
 * behind a binder, or a wrapper of a remote binder.
 */
public interface WrappedObject extends IInterface {
    String DESCRIPTOR = "com.google.android.gms.dynamic.IObjectWrapper";

    abstract class Stub extends Binder implements WrappedObject {
        public static WrappedObject asInterface(IBinder binder) {
            // A null binder gives null, not a wrapper.
            if (binder == null) {
                return null;
            }
            // A binder made in this process answers with its own WrappedObject, returned as is; a
            // remote proxy answers null.
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof WrappedObject) {
                return (WrappedObject) local;
            }
            // The wrapper does nothing but return the binder it wraps from asBinder.
            return new WrappedObject() {
                @Override
                public IBinder asBinder() {
                    return binder;
                }
            };
        }
    }
}
