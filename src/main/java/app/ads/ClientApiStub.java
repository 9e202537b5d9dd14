/*
 * Server side of the IClientApi binder interface: y4 gets a transaction code and an argument
 * parcel, reads that code's arguments in a fixed order, and writes the reply. Most codes delegate
 * to ClientApi methods on this object. Codes 6, 11 and 16 instead build their result here from an
 * unwrapped Context, View or maps, and codes 4 and 7 always reply with a null interface. Each
 * handled code returns true after writing its reply, while unknown codes return false.
 */
package app.ads;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.view.View;

import app.wrapper.ObjectUnwrapper;
import app.wrapper.WrappedObject;

import com.google.android.gms.ads.internal.ClientApi;
import com.google.android.gms.internal.ads.ai;
import com.google.android.gms.internal.ads.e1_2;
import com.google.android.gms.internal.ads.ed0;
import com.google.android.gms.internal.ads.gu;
import com.google.android.gms.internal.ads.hu;
import com.google.android.gms.internal.ads.hx;
import com.google.android.gms.internal.ads.ix;
import com.google.android.gms.internal.ads.j00;
import com.google.android.gms.internal.ads.j50;
import com.google.android.gms.internal.ads.jd0;
import com.google.android.gms.internal.ads.kz;
import com.google.android.gms.internal.ads.mr0;
import com.google.android.gms.internal.ads.p30;
import com.google.android.gms.internal.ads.pb0;
import com.google.android.gms.internal.ads.q00;
import com.google.android.gms.internal.ads.rc0;
import com.google.android.gms.internal.ads.vq;
import com.google.android.gms.internal.ads.vw0;
import com.google.android.gms.internal.ads.wh1;
import com.google.android.gms.internal.ads.zh;

import java.util.HashMap;

/**
 * Abstract: the handlers cast this to ClientApi, so a concrete subclass that is not also a
 * ClientApi makes every delegating code fail with ClassCastException.
 */
public abstract class ClientApiStub extends zh implements ClientApi2 {
    public ClientApiStub() {
        super("com.google.android.gms.ads.internal.client.IClientApi");
    }

    /**
     * Reads must follow exactly the order in which the caller wrote the arguments; swapping two
     * would take a binder where a string or int was written. ai.b(parcel) always comes after the
     * last read, either directly or inside EnumHelper. writeNoException precedes the result so the
     * caller's readException finds the status header first; if a delegated call throws, no reply
     * is written here.
     */
    @Override
    public final boolean y4(int i, Parcel parcel, Parcel parcel2) throws RemoteException {
        switch (i) {
            // Code 1 layout: wrapper, AdConfigParcel read by ai.a with its CREATOR, ad unit
            // string, adapter creator binder, then an int, all passed unchanged to P3.
            case 1: {
                WrappedObject wrapper = WrappedObject.Stub.asInterface(parcel.readStrongBinder());
                AdConfigParcel adConfig = (AdConfigParcel) ai.a(parcel, AdConfigParcel.CREATOR);
                String adUnitId = parcel.readString();
                ix adapterCreator = hx.z4(parcel.readStrongBinder());
                int version = parcel.readInt();
                ai.b(parcel);
                AdManager adManager = ((ClientApi) this).P3(wrapper, adConfig, adUnitId, adapterCreator, version);
                parcel2.writeNoException();
                ai.e(parcel2, adManager);
                return true;
            }
            // Same layout as code 1, routed to o4.
            case 2: {
                WrappedObject wrapper = WrappedObject.Stub.asInterface(parcel.readStrongBinder());
                AdConfigParcel adConfig = (AdConfigParcel) ai.a(parcel, AdConfigParcel.CREATOR);
                String adUnitId = parcel.readString();
                ix adapterCreator = hx.z4(parcel.readStrongBinder());
                int version = parcel.readInt();
                ai.b(parcel);
                AdManager adManager = ((ClientApi) this).o4(wrapper, adConfig, adUnitId, adapterCreator, version);
                parcel2.writeNoException();
                ai.e(parcel2, adManager);
                return true;
            }
            // Code 3 is the code 1 layout without the AdConfigParcel, and returns A2's
            // AdLoaderBuilder.
            case 3: {
                WrappedObject wrapper = WrappedObject.Stub.asInterface(parcel.readStrongBinder());
                String adUnitId = parcel.readString();
                ix adapterCreator = hx.z4(parcel.readStrongBinder());
                int version = parcel.readInt();
                ai.b(parcel);
                AdLoaderBuilder builder = ((ClientApi) this).A2(wrapper, adUnitId, adapterCreator, version);
                parcel2.writeNoException();
                ai.e(parcel2, builder);
                return true;
            }
            // The wrapper is read but discarded; the reply is a null interface behind the status
            // header.
            case 4: {
                WrappedObject.Stub.asInterface(parcel.readStrongBinder());
                ai.b(parcel);
                parcel2.writeNoException();
                ai.e(parcel2, (IInterface) null);
                return true;
            }
            // Two wrappers; EnumHelper reads the second and also runs ai.b on this parcel, so no
            // separate ai.b call follows.
            case 5: {
                WrappedObject first = WrappedObject.Stub.asInterface(parcel.readStrongBinder());
                WrappedObject second = EnumHelper.readStrongBinderAsAdapter(parcel, parcel);
                vq result = ((ClientApi) this).M2(first, second);
                parcel2.writeNoException();
                ai.e(parcel2, result);
                return true;
            }
            case 6: {
                WrappedObject wrapper = WrappedObject.Stub.asInterface(parcel.readStrongBinder());
                ix adapterCreator = hx.z4(parcel.readStrongBinder());
                int version = parcel.readInt();
                ai.b(parcel);
                // The wrapper must unwrap to a Context; anything else fails this cast with
                // ClassCastException before pb0.c runs.
                Context context = (Context) ObjectUnwrapper.unwrap(wrapper);
                // k0 on the pb0.c result yields the jd0 builder; its b field gets the context once
                // the null check below passes.
                jd0 builder = pb0.c(context, adapterCreator, version).k0();
                // fails fast on a null context
                context.getClass();
                builder.b = context;
                // The returned wh1 comes from d.d() on what b() builds, not from a ClientApi
                // method.
                wh1 result = (wh1) builder.b().d.d();
                parcel2.writeNoException();
                ai.e(parcel2, result);
                return true;
            }
            // Same as code 4: the wrapper is read and dropped, and a null interface is returned.
            case 7: {
                WrappedObject.Stub.asInterface(parcel.readStrongBinder());
                ai.b(parcel);
                parcel2.writeNoException();
                ai.e(parcel2, (IInterface) null);
                return true;
            }
            // Code 8 takes a single wrapper, read through EnumHelper together with its ai.b call,
            // and passes it to X.
            case 8: {
                WrappedObject wrapper = EnumHelper.readStrongBinderAsAdapter(parcel, parcel);
                q00 result = ((ClientApi) this).X(wrapper);
                parcel2.writeNoException();
                ai.e(parcel2, result);
                return true;
            }
            // Code 9 needs no config, ad unit or adapter creator: only a wrapper and an int for
            // d0.
            case 9: {
                WrappedObject wrapper = WrappedObject.Stub.asInterface(parcel.readStrongBinder());
                int version = parcel.readInt();
                ai.b(parcel);
                SettingsManager settingsManager = ((ClientApi) this).d0(wrapper, version);
                parcel2.writeNoException();
                ai.e(parcel2, settingsManager);
                return true;
            }
            // Code 10 is the code 1 layout minus the adapter creator binder, routed to U2.
            case 10: {
                WrappedObject wrapper = WrappedObject.Stub.asInterface(parcel.readStrongBinder());
                AdConfigParcel adConfig = (AdConfigParcel) ai.a(parcel, AdConfigParcel.CREATOR);
                String adUnitId = parcel.readString();
                int version = parcel.readInt();
                ai.b(parcel);
                AdManager adManager = ((ClientApi) this).U2(wrapper, adConfig, adUnitId, version);
                parcel2.writeNoException();
                ai.e(parcel2, adManager);
                return true;
            }
            case 11: {
                WrappedObject viewWrapper = WrappedObject.Stub.asInterface(parcel.readStrongBinder());
                WrappedObject firstMapWrapper = WrappedObject.Stub.asInterface(parcel.readStrongBinder());
                WrappedObject secondMapWrapper = EnumHelper.readStrongBinderAsAdapter(parcel, parcel);
                // The three wrappers must unwrap to a View and two HashMaps in that order; a
                // mismatch throws ClassCastException before mr0 is built.
                View view = (View) ObjectUnwrapper.unwrap(viewWrapper);
                HashMap hashMap = (HashMap) ObjectUnwrapper.unwrap(firstMapWrapper);
                HashMap hashMap2 = (HashMap) ObjectUnwrapper.unwrap(secondMapWrapper);
                mr0 result = new mr0(view, hashMap, hashMap2);
                parcel2.writeNoException();
                ai.e(parcel2, result);
                return true;
            }
            // Code 12 uses the code 3 layout but delegates to J3.
            case 12: {
                WrappedObject wrapper = WrappedObject.Stub.asInterface(parcel.readStrongBinder());
                String adUnitId = parcel.readString();
                ix adapterCreator = hx.z4(parcel.readStrongBinder());
                int version = parcel.readInt();
                ai.b(parcel);
                p30 result = ((ClientApi) this).J3(wrapper, adUnitId, adapterCreator, version);
                parcel2.writeNoException();
                ai.e(parcel2, result);
                return true;
            }
            // Same layout as code 1, routed to d1.
            case 13: {
                WrappedObject wrapper = WrappedObject.Stub.asInterface(parcel.readStrongBinder());
                AdConfigParcel adConfig = (AdConfigParcel) ai.a(parcel, AdConfigParcel.CREATOR);
                String adUnitId = parcel.readString();
                ix adapterCreator = hx.z4(parcel.readStrongBinder());
                int version = parcel.readInt();
                ai.b(parcel);
                AdManager adManager = ((ClientApi) this).d1(wrapper, adConfig, adUnitId, adapterCreator, version);
                parcel2.writeNoException();
                ai.e(parcel2, adManager);
                return true;
            }
            // Codes 14, 15 and 17 share one layout (wrapper, adapter creator binder and int) and
            // delegate to K3, y1 and x3 respectively.
            case 14: {
                WrappedObject wrapper = WrappedObject.Stub.asInterface(parcel.readStrongBinder());
                ix adapterCreator = hx.z4(parcel.readStrongBinder());
                int version = parcel.readInt();
                ai.b(parcel);
                j50 result = ((ClientApi) this).K3(wrapper, adapterCreator, version);
                parcel2.writeNoException();
                ai.e(parcel2, result);
                return true;
            }
            case 15: {
                WrappedObject wrapper = WrappedObject.Stub.asInterface(parcel.readStrongBinder());
                ix adapterCreator = hx.z4(parcel.readStrongBinder());
                int version = parcel.readInt();
                ai.b(parcel);
                j00 result = ((ClientApi) this).y1(wrapper, adapterCreator, version);
                parcel2.writeNoException();
                ai.e(parcel2, result);
                return true;
            }
            // Code 16 starts like code 14 but reads one more binder after the int, an optional
            // listener for the IH5AdsEventListener descriptor.
            case 16: {
                WrappedObject wrapper = WrappedObject.Stub.asInterface(parcel.readStrongBinder());
                ix adapterCreator = hx.z4(parcel.readStrongBinder());
                int version = parcel.readInt();
                IBinder readStrongBinder = parcel.readStrongBinder();
                hu huVar;
                // A null binder is accepted here but leaves huVar null for the getClass check
                // below.
                if (readStrongBinder == null) {
                    huVar = null;
                } else {
                    // queryLocalInterface returns the object itself when the binder was created in
                    // this process for that descriptor; otherwise the remote binder is wrapped in
                    // a new gu.
                    IInterface queryLocalInterface = readStrongBinder.queryLocalInterface("com.google.android.gms.ads.internal.h5.client.IH5AdsEventListener");
                    if (queryLocalInterface instanceof hu) {
                        huVar = (hu) queryLocalInterface;
                    } else {
                        huVar = new gu(readStrongBinder);
                    }
                }
                ai.b(parcel);
                Context context = (Context) ObjectUnwrapper.unwrap(wrapper);
                // Only field c of the pb0.c result is used, as the parent for both kz and ed0.
                rc0 component = pb0.c(context, adapterCreator, version);
                rc0 parent = component.c;
                kz builder = new kz(parent);
                // fail fast on a null context or listener
                context.getClass();
                builder.c = context;
                huVar.getClass();
                builder.d = huVar;
                e1_2.B(Context.class, (Context) builder.c);
                e1_2.B(hu.class, (hu) builder.d);
                // The reply is the vw0 produced by d() on field e of an ed0 built from the parent,
                // context and listener stored on kz.
                vw0 result = (vw0) new ed0(parent, (Context) builder.c, (hu) builder.d).e.d();
                parcel2.writeNoException();
                ai.e(parcel2, result);
                return true;
            }
            case 17: {
                WrappedObject wrapper = WrappedObject.Stub.asInterface(parcel.readStrongBinder());
                ix adapterCreator = hx.z4(parcel.readStrongBinder());
                int version = parcel.readInt();
                ai.b(parcel);
                OutOfContextTester tester = ((ClientApi) this).x3(wrapper, adapterCreator, version);
                parcel2.writeNoException();
                ai.e(parcel2, tester);
                return true;
            }
            // Unknown codes write no reply and return false.
            default:
                return false;
        }
    }
}
