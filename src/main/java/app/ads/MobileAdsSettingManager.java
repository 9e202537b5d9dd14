/*
 * Coordinates the ad SDK start-up for the process through a lazily created singleton. A caller
 * first makes the client with createClient, registers a callback on it and then calls initialize.
 * The client then replaces the adapter-status list and reports it to that callback at once.
 * currentStatus wraps whatever statuses are current into an InitializationStatus.
 */
package app.ads;

import android.content.Context;
import android.os.RemoteException;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.internal.ads.bv;
import com.google.android.gms.internal.ads.fx;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The ad SDK's start, shared by the whole process. Listeners queue while it runs; the client's
 * callback (SignalsCallback) releases them with the status of each mediation adapter.
 */
public final class MobileAdsSettingManager {
    private static MobileAdsSettingManager instance;

    public final Object lock = new Object();
    public final Object settingsLock = new Object();
    public final ArrayList<OnInitializationCompleteListener> listeners = new ArrayList<>();
    public boolean isInitializing;
    public boolean isInitialized;
    public Client client;
    private List adapterStatuses = Collections.emptyList();

    /**
     * synchronized makes sure the instance is created only once, even when threads race on the
     * first call.
     */
    public static synchronized MobileAdsSettingManager getInstance() {
        if (instance == null) {
            instance = new MobileAdsSettingManager();
        }
        return instance;
    }

    /**
     * Each status is keyed by its string form, so of two statuses with equal strings only the
     * later one is kept. The lambda serves as the InitializationStatus, supplying its status map.
     */
    public static InitializationStatus toStatus(final List statuses) {
        final Map<String, Object> map = new HashMap<>();
        for (final Object status : statuses) {
            map.put(String.valueOf(status), status);
        }
        return () -> map;
    }

    public InitializationStatus currentStatus() {
        return toStatus(adapterStatuses);
    }

    public void createClient(final Context context) {
        // Calling this again keeps the existing client, so a callback already registered on it is
        // not lost.
        if (client == null) {
            client = new Client();
        }
    }

    /** Starts the mediation adapters: there are none, so the client answers at once. */
    public void initialize(final Context context) {
        // client must have been created first. A RemoteException is logged and swallowed, so the
        // caller never sees the failure.
        try {
            client.start();
        } catch (RemoteException e) {
            android.util.Log.e("Ads", "MobileAdsSettingManager initialization failed", e);
        }
    }

    /** The SDK's client; it answers its registered callback when the adapters have started. */
    public final class Client {
        private bv callback;
        private fx adapterCreator;

        public void registerCallback(final bv callback) throws RemoteException {
            this.callback = callback;
        }

        public void setAdapterCreator(final fx adapterCreator) throws RemoteException {
            this.adapterCreator = adapterCreator;
        }

        void start() throws RemoteException {
            // A fresh empty list replaces the statuses before the callback runs, so currentStatus
            // reports none afterwards. Without a registered callback, only this reset happens.
            adapterStatuses = new ArrayList<>();
            if (callback != null) {
                callback.w3(adapterStatuses);
            }
        }
    }
}
