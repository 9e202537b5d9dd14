/*
 * Reacts to the Play Billing connection. When setup finishes, it posts a UI update to the purchase
 * screen and queries the user's subscription purchases, handing the result to DelegatingCallbacks.
 * When the service disconnects, it shows a toast.
 */
package app.callbacks;

import android.widget.Toast;

import com.pelbevex.photo.collage.R;
import com.pelbevex.photo.collage.activities.PurchaseActivity;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.QueryPurchasesParams;

import app.runnables.DispatchRunnable;

public final class BillingStateListener implements BillingClientStateListener {
    public final PurchaseActivity activity;

    public BillingStateListener(PurchaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBillingSetupFinished(BillingResult result) {
        // Runs whatever the setup result code is, and any exception from the query is only
        // printed.
        try {
            activity.runOnUiThread(new DispatchRunnable(this, 4));
            BillingClient client = activity.billingClient;
            QueryPurchasesParams.Builder b = QueryPurchasesParams.newBuilder();
            // subs limits the query to subscription purchases and leaves out one-time products.
            b.setProductType("subs");
            client.queryPurchasesAsync(b.build(), new DelegatingCallbacks(this));
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    @Override
    public void onBillingServiceDisconnected() {
        Toast.makeText(activity, activity.getResources().getString(R.string.yourasrediss), 0).show();
    }
}
