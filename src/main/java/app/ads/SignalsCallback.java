/*
 * Completes MobileAdsSettingManager initialization when w3 delivers the status list: it flips the
 * manager's flags and takes the waiting listeners under its lock, then notifies them.
 */
package app.ads;

import android.os.RemoteException;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import com.google.android.gms.internal.ads.bv;

import java.util.ArrayList;
import java.util.List;

public final class SignalsCallback extends bv {
    public final MobileAdsSettingManager collector;

    public SignalsCallback(MobileAdsSettingManager mobileAdsSettingManager) {
        this.collector = mobileAdsSettingManager;
    }

    @Override
    public final void w3(List list) throws RemoteException {
        ArrayList arrayList;
        MobileAdsSettingManager mobileAdsSettingManager = this.collector;
        synchronized (mobileAdsSettingManager.lock) {
            mobileAdsSettingManager.isInitializing = false;
            mobileAdsSettingManager.isInitialized = true;
            // Copying then clearing inside the lock hands each registered listener to exactly one
            // completion pass.
            arrayList = new ArrayList(this.collector.listeners);
            this.collector.listeners.clear();
        }
        // Conversion and callbacks happen after the lock is released, so listener code never runs
        // while holding it; one status object is shared by all listeners.
        InitializationStatus status = MobileAdsSettingManager.toStatus(list);
        int size = arrayList.size();
        for (int i = 0; i < size; i++) {
            ((OnInitializationCompleteListener) arrayList.get(i)).onInitializationComplete(status);
        }
    }
}
