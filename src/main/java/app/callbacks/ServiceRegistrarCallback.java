package app.callbacks;

import android.util.Log;

import com.karumi.dexter.listener.DexterError;
import com.karumi.dexter.listener.PermissionRequestErrorListener;

/**
 * Dexter's error listener for runWithPermissions. (The branches this class also served for the
 * ad and analytics libraries' internals are left out: they name a chain of those libraries'
 * private types.)
 */
public final class ServiceRegistrarCallback implements PermissionRequestErrorListener {

    public final int type;

    public ServiceRegistrarCallback(int type) {
        this.type = type;
    }

    @Override
    public void onError(DexterError dexterError) {
        // Only a fixed message is logged; the DexterError itself is not.
        Log.e("PERMISSION", "Error occurred!");
    }
}
