package app.billing;

import android.content.Context;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.zzbx;

public final class BillingClientFactory {
    public static BillingClient newBillingClient(
            Context context, PurchasesUpdatedListener listener
    ) {
        // Builder fields are set directly, and only the purchases listener comes from the caller.
        BillingClient.Builder builder = new BillingClient.Builder(context);
        builder.a = new zzbx();
        builder.c = listener;
        return builder.a();
    }
}
