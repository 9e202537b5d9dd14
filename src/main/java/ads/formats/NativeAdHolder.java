/*
 * Holds three Object values whose meaning depends on the constructor used. The mq constructor
 * reads a headline and image wrappers from a remote ad object. The other constructors only store
 * their arguments, which a_7 and onComplete later cast to the types they need. typeKey is an
 * unrelated static lookup.
 */
package ads.formats;

import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.internal.ads.ew0;
import com.google.android.gms.internal.ads.gi1;
import com.google.android.gms.internal.ads.hn0;
import com.google.android.gms.internal.ads.m60;
import com.google.android.gms.internal.ads.mq;
import com.google.android.gms.internal.ads.qk0;
import com.google.android.gms.internal.ads.qq;
import com.google.android.gms.internal.ads.rq;
import com.google.android.gms.internal.ads.sk1;
import com.google.android.gms.internal.ads.sq;
import com.google.android.gms.internal.ads.x20;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledFuture;

import requests.RequestTracker;

/**
 * No field type is checked at construction, so a mismatch between constructor and later use only
 * shows up as a ClassCastException at the cast.
 */
public final class NativeAdHolder implements OnCompleteListener, hn0 {
    public final Object images;
    public final Object headline;
    public final Object nativeAd;

    public NativeAdHolder(mq nativeAd) {
        this.images = new ArrayList();
        this.nativeAd = nativeAd;

        Object title;
        try {
            // h() crosses a Binder; a RemoteException is logged and the headline becomes an empty
            // string instead of aborting construction.
            title = nativeAd.h();
        } catch (RemoteException e) {
            m60.e("", e);
            title = "";
        }
        this.headline = title;

        // Wrap every image binder of the ad as a native ad image.
        try {
            // Only f() can throw RemoteException here, so a failure logs and leaves images empty.
            for(Object imageObj : nativeAd.f()) {
                rq image;
                if (imageObj instanceof IBinder) {
                    IBinder iBinder = (IBinder)imageObj;
                    if (iBinder != null) {
                        // queryLocalInterface returns the in-process implementation when there is
                        // one; any other result, null included, gets a new qq around the raw
                        // binder.
                        IInterface iInterface = iBinder.queryLocalInterface("com.google.android.gms.ads.internal.formats.client.INativeAdImage");
                        if (iInterface instanceof rq) {
                            image = (rq)iInterface;
                        }
                        else
                            image = new qq(iBinder);
                    }
                    else
                        image = null;
                }
                else
                    image = null;

                // Non-IBinder entries become null and are skipped, so images may be shorter than
                // the list f() returned.
                if (image != null)
                    ((List)this.images).add(new sq(image));
            }
        } catch (RemoteException e) {
            m60.e("", e);
        }

    }

    /**
     * Stateless lookup: typeKey(4) returns "cb", while 0, negatives and anything above 5 all give
     * "u".
     */
    public static String typeKey(int type) {
        switch (type) {
            case 1:
                return "h";
            case 2:
                return "bb";
            case 3:
                return "cc";
            case 4:
                return "cb";
            case 5:
                return "ac";
            default:
                return "u";
        }
    }

    /**
     * Needs nativeAd to be an x20 and images and headline to be Strings; an instance built from an
     * mq fails here because images is an ArrayList.
     */
    @Override
    public final void a_7(Object receiver) {
        ((qk0) receiver).d((x20)nativeAd, (String) images, (String) headline);
    }

    // Forgets the finished request and cancels its pending timeout.
    @Override
    public final void onComplete(Task task) {
        // Expects a RequestTracker, the String key held in its pending collection, and that
        // request's timeout future.
        RequestTracker tracker = (RequestTracker)nativeAd;
        String key = (String)images;
        Future timeout = (ScheduledFuture)headline;
        synchronized(tracker.pending) {
            tracker.pending.remove(key);
        }

        // Called outside the lock; false lets a timeout task that is already running finish
        // instead of interrupting it.
        timeout.cancel(false);
    }

    /**
     * Arguments land crosswise: ad_object to nativeAd, keys to images, holder to headline.
     */
    public NativeAdHolder(ew0 keys, gi1 holder, sk1 ad_object) {
        this.nativeAd = ad_object;
        this.images = keys;
        this.headline = holder;
    }

    public NativeAdHolder(Object nativeAd, Object images, Object headline) {
        this.nativeAd = nativeAd;
        this.images = images;
        this.headline = headline;
    }
}
