package app.compat;

import android.content.Context;
import android.content.res.Resources;
import android.os.Parcel;
import android.os.Parcelable;

import com.applovin.adview.AppLovinAdView;
import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinSdk;
import com.google.android.gms.tasks.TaskCompletionSource;

import app.api.Api;
import app.client.ServiceClient;
import app.client.ServiceConstants;
import app.client.ServiceRequest;
import app.drawable.WrappedSource;
import app.ipc.RemoteBinder;
import app.ipc.Transactions;
import app.items.Item;
import app.options.Options;
import app.service.BaseRequest;
import app.service.Payload;
import app.service.Protocol;
import app.sources.Source;
import app.strategies.DefaultStrategy;
import app.strategies.ListStrategy;
import app.strategies.Strategy;
import app.transcode.Wrapper;
import app.values.ItemSource;
import app.widgets.WidgetFactory;
import app.widgets.WidgetHolder;

import java.util.List;

/**
 * Each interface method casts value to a different type, so an instance only works for methods
 * whose expected type matches the value it was built with. Any other call throws
 * ClassCastException.
 */
public final class ValueHolder
        implements ItemSource, Wrapper, com.google.android.gms.common.api.internal.j_2, WidgetFactory {
    public final Object value;

    public ValueHolder(AppLovinSdk sdk, AppLovinAdSize size, Context context) {
        this.value = new AppLovinAdView(sdk, size, context);
    }

    public ValueHolder(Object value) {
        this.value = value;
    }

    public ValueHolder(Resources resources) {
        this.value = resources;
    }

    // Sends the payload to the remote service as a one-way binder transaction.
    @Override
    public final void a(Api.Client client, TaskCompletionSource source) {
        try {
            Parcelable payload = (Payload) value;
            BaseRequest request = (ServiceRequest) client;
            Api<Protocol> api = ServiceConstants.API;
            RemoteBinder binder = (ServiceClient) request.getClient();
            Parcel parcel = Parcel.obtain();
            parcel.writeInterfaceToken(binder.descriptor);
            int code = Transactions.code;
            // A leading 0 or 1 tells the receiver whether a parcelable follows, so a null payload
            // is sent as the flag alone.
            if (payload == null) {
                parcel.writeInt(0);
            } else {
                parcel.writeInt(1);
                payload.writeToParcel(parcel, 0);
            }
            try {
                // Flag 1 is IBinder.FLAG_ONEWAY, so the call does not wait for the remote side and
                // no reply parcel is passed. The task completes as soon as the send succeeds.
                binder.remote.transact(1, parcel, null, 1);
            } finally {
                // Recycled even when transact throws.
                parcel.recycle();
            }
            source.setResult(null);
        } catch (Throwable thrown) {
            // Failures, checked ones included, propagate to the caller and the task source is left
            // incomplete.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final Object createWidget() {
        return new androidx.appcompat.widget.k_2(((WidgetHolder) value).widget);
    }

    @Override
    public Strategy createStrategy() {

        List<Item> items = (List<Item>) value;

        // Only the first item decides the strategy, and an empty list throws here.
        if (items.get(0).isSingle()) {
            return new ListStrategy(items);
        }

        return new DefaultStrategy(items);
    }

    @Override
    public List<Item> getItems() {
        return (List<Item>) value;
    }

    @Override
    public boolean isSingleItem() {
        List<Item> items = getItems();
        // True only for exactly one item, and that item must report isSingle.
        return items.size() == 1 && items.get(0).isSingle();
    }

    @Override
    public Source wrap(Source source, Options options) {
        // A null source yields null rather than a wrapper.
        return source == null ? null : new WrappedSource((Resources) value, source);
    }

    // Rethrows any throwable unchanged, including checked ones.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
