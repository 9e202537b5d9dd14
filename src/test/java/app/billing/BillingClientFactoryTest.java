/*
 * Robolectric test of the BillingClient that BillingClientFactory builds. connectedClient records
 * every purchase-update callback in updates and the subscription query's result in owned. The test
 * launches the billing flow once with no test purchase and once after setTestPurchases, checking
 * each outcome in order. tearDown calls setTestPurchases with nothing, so later tests start with
 * no purchase.
 */
package app.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.QueryPurchasesParams;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BillingClientFactoryTest {
    private final List<Object> updates = new ArrayList<>();
    private final List<List<Purchase>> owned = new ArrayList<>();

    @After
    public void tearDown() {
        BillingClient.setTestPurchases();
    }

    private BillingClient connectedClient(Activity activity) {
        BillingClient client = BillingClientFactory.newBillingClient(activity,
                (result, purchases) -> updates.add(purchases == null ? result.getResponseCode() : purchases));
        client.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // The subscription query is sent only once setup has finished, and its purchases
                // go to owned.
                client.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType("subs").build(),
                        (result, purchases) -> owned.add(purchases));
            }

            @Override
            public void onBillingServiceDisconnected() {
            }
        });
        // Idling runs the connection and query callbacks before the client is returned.
        shadowOf(Looper.getMainLooper()).idle();
        return client;
    }

    @Test
    public void answersUnpaidUntilTheTestSetsAPurchase() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BillingClient client = connectedClient(activity);
        client.launchBillingFlow(activity, BillingFlowParams.newBuilder().build());
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(client.isReady());
        assertEquals(0, owned.get(0).size());
        // With no test purchase set, the flow ends as a user cancel.
        assertEquals(BillingClient.BillingResponseCode.USER_CANCELED, updates.get(0));

        // Built from JSON with an empty signature; the JSON has no orderId, which the last
        // assertion relies on.
        Purchase purchase = new Purchase("{\"productId\":\"one_month\",\"purchaseToken\":\"t1\","
                + "\"purchaseState\":0,\"acknowledged\":false}", "");
        BillingClient.setTestPurchases(purchase);
        client.launchBillingFlow(activity, BillingFlowParams.newBuilder().build());
        shadowOf(Looper.getMainLooper()).idle();

        // The second flow reports exactly the purchase set above.
        assertEquals(List.of(purchase), updates.get(1));
        assertEquals(Purchase.PurchaseState.PURCHASED, purchase.getPurchaseState());
        assertNull(purchase.getOrderId());
    }
}
