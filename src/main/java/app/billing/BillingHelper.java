/*
 * Declares one listener type that combines two billing client callbacks.
 */
package app.billing;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.PurchasesResponseListener;

/**
 * The billing answers one listener takes: the purchases a query lists and the result of an
 * acknowledgement (MultiCallback serves both for MainActivity and PurchaseActivity).
 */
public final class BillingHelper {
    /**
     * The private constructor prevents instances; only the nested interface is meant for use.
     */
    private BillingHelper() {
    }

    /**
     * One object implementing this can be passed both to a purchases query and to an
     * acknowledgement call.
     */
    public interface BillingCallback extends PurchasesResponseListener, AcknowledgePurchaseResponseListener {
    }
}
