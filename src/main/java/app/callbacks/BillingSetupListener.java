package app.callbacks;

import com.pelbevex.photo.collage.R;
import com.pelbevex.photo.collage.activities.MainActivity;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;

import java.util.Arrays;
import java.util.List;

/**
 * Listener for billing client setup. Initializes product details and queries existing purchases.
 */
public  final class BillingSetupListener implements BillingClientStateListener {
    public final MainActivity activity; // Reference to MainActivity for context and methods

    public BillingSetupListener(MainActivity activity) { // Constructor taking MainActivity reference
        this.activity = activity; // Initialize activity variable
    }

    /**
     * Product details are queried only when b() returns true. The purchase query below runs
     * whatever the outcome of that check and of result.
     */
    @Override
    public final void onBillingSetupFinished(BillingResult result) { // Called when billing setup completes
        MainActivity window = this.activity; // Store activity reference in local variable

        // The three subscription ids come from string resources, so changing a plan means changing
        // those strings. All three use the "subs" type.
        if (window.billingClient.isReady()) { // Check if billing client is ready

            // Create a list of products to query
            List productList = Arrays.asList(
                    QueryProductDetailsParams.Product.newBuilder()
                            .setProductId(window.getString(R.string.one_month_product_id))
                            .setProductType("subs")
                            .build(),
                    QueryProductDetailsParams.Product.newBuilder()
                            .setProductId(window.getString(R.string.one_year_product_id))
                            .setProductType("subs")
                            .build(),
                    QueryProductDetailsParams.Product.newBuilder()
                            .setProductId(window.getString(R.string.six_month_product_id))
                            .setProductType("subs")
                            .build()
            );

            // Build the query params with the product list
            QueryProductDetailsParams params = QueryProductDetailsParams.newBuilder()
                    .setProductList(productList)
                    .build();

            // Query product details
            window.billingClient.queryProductDetailsAsync(params, new ComboHandler(0));
        }

        // Query existing subscription purchases
        BillingClient client = window.billingClient; // Get billing client instance

        // Sent on every setup callback. Results go to a MultiCallback bound to this listener.
        client.queryPurchasesAsync(
                QueryPurchasesParams.newBuilder()
                        .setProductType("subs")
                        .build(),
                new MultiCallback(this)
        );
    }

    /**
     * Nothing reconnects the client from here.
     */
    @Override
    public final void onBillingServiceDisconnected() {

    }
}
