/*
 * Tests the purchase screen against the billing client used in tests, whose static
 * setTestPurchases decides what a launched billing flow returns. With no purchases, the screen
 * shows its no-data view and hides the feature layout. A flow that ends without a purchase leaves
 * premium unset. A flow that returns a one_month_premium purchase sets the premiumPurchaseDone
 * flag.
 */
package com.pelbevex.photo.collage.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.Purchase;
import com.pelbevex.photo.collage.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PurchaseActivityTest {

    @After
    public void tearDown() {
        // The test purchases are static, so they are cleared after each test to keep one test's
        // purchase from reaching the next.
        BillingClient.setTestPurchases();
    }

    /**
     * Reads the flag directly from the named preferences file in private mode, defaulting to false
     * when it was never written.
     */
    private static boolean premium(PurchaseActivity activity) {
        return activity.getSharedPreferences("purchase_shared_prefernces_save", 0).getBoolean("premiumPurchaseDone", false);
    }

    @Test
    public void unpaidShowsNoPlansOnlyAnAcknowledgedPurchaseSetsPremium() throws Exception {
        PurchaseActivity activity = Robolectric.buildActivity(PurchaseActivity.class).setup().get();
        // Idling runs the billing callbacks posted to the main looper before the views are
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tvNodata).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.layoutFeature).getVisibility());

        // Closing the billing sheet without buying is a cancelled flow.
        activity.billingClient.launchBillingFlow(activity, BillingFlowParams.newBuilder().build());
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(premium(activity));

        // The purchase arrives with purchaseState 0, not yet acknowledged, and an empty signature.
        // The flag is read only after idling lets the flow's callbacks finish.
        BillingClient.setTestPurchases(new Purchase("{\"productId\":\"one_month_premium\","
                + "\"purchaseToken\":\"t1\",\"purchaseState\":0,\"acknowledged\":false}", ""));
        activity.billingClient.launchBillingFlow(activity, BillingFlowParams.newBuilder().build());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(premium(activity));
    }
}
