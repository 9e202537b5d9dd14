package app.billing;

import android.content.Context;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.PurchasesUpdatedListener;

public final class BillingClientFactory {
    public static BillingClient newBillingClient(
            Context context, PurchasesUpdatedListener listener
    ) {
        // Pending purchases are enabled, and only the purchases listener comes from the caller.
        BillingClient.Builder builder = BillingClient.newBuilder(context);
        builder.enablePendingPurchases();
        builder.setListener(listener);
        return builder.build();
    }
}
