// Stand-in for Google Play Billing (com.android.billingclient.api); the app gets a plain stand-in
// for its billing service: the billing client. It connects at once and answers
// unpaid: no product details and no purchases. Only a test's own call to setTestPurchases() puts
// purchases in its store; a purchase flow then reports them to the purchases listener and a query
// lists them. Answers come on the main thread, as Play's client gives them.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BillingClient {
    /** Purchases the store holds; only tests set them (setTestPurchases). */
    private static final List<Purchase> storePurchases = new ArrayList<>();

    private final PurchasesUpdatedListener purchasesUpdatedListener;
    private boolean ready;

    BillingClient(PurchasesUpdatedListener listener) {
        this.purchasesUpdatedListener = listener;
    }

    /**
     * The context is ignored here; Play Billing's client uses it to bind to the Play Store
     * service.
     */
    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    /** For tests only: the purchases the store holds from now on (none to clear). */
    public static synchronized void setTestPurchases(Purchase... purchases) {
        storePurchases.clear();
        Collections.addAll(storePurchases, purchases);
    }

    private static synchronized List<Purchase> purchases() {
        return new ArrayList<>(storePurchases);
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    private static BillingResult result(int code, String message) {
        return new BillingResult(code, message);
    }

    public boolean isReady() {
        return ready;
    }

    public void startConnection(BillingClientStateListener listener) {
        // ready turns true at once, before the setup callback runs; Play Billing's client stays
        // not ready until its service has connected, and this stub never calls
        // onBillingServiceDisconnected.
        ready = true;
        post(() -> listener.onBillingSetupFinished(result(BillingResponseCode.OK, "")));
    }

    public void endConnection() {
        ready = false;
    }

    public void queryProductDetailsAsync(QueryProductDetailsParams params,
                                         ProductDetailsResponseListener listener) {
        post(() -> listener.onProductDetailsResponse(result(BillingResponseCode.OK, ""),
                new ArrayList<>()));
    }

    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener listener) {
        List<Purchase> list = "subs".equals(params.productType) ? purchases() : new ArrayList<>();
        post(() -> listener.onQueryPurchasesResponse(result(BillingResponseCode.OK, ""), list));
    }

    /** With nothing in the store the flow is cancelled by the user, as a closed sheet is. */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        List<Purchase> list = purchases();
        BillingResult answer = list.isEmpty()
                ? result(BillingResponseCode.USER_CANCELED, "No purchase was made.")
                : result(BillingResponseCode.OK, "");
        if (purchasesUpdatedListener != null) {
            post(() -> purchasesUpdatedListener.onPurchasesUpdated(answer, list.isEmpty() ? null : list));
        }
        return result(BillingResponseCode.OK, "");
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params,
                                    AcknowledgePurchaseResponseListener listener) {
        boolean known = false;
        for (Purchase purchase : purchases()) {
            known |= purchase.getPurchaseToken().equals(params.purchaseToken);
        }
        BillingResult answer = known
                ? result(BillingResponseCode.OK, "")
                : result(BillingResponseCode.ITEM_NOT_OWNED, "Unknown purchase token.");
        post(() -> listener.onAcknowledgePurchaseResponse(answer));
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Does nothing here, and build() never checks for it; Play Billing's builder records the
         * call and, where pending purchases are required, build() throws without it.
         */
        public Builder enablePendingPurchases() {
            return this;
        }

        public BillingClient build() {
            if (listener == null) {
                throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
            }
            return new BillingClient(listener);
        }
    }

    public static final class BillingResponseCode {
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int ITEM_ALREADY_OWNED = 7;
        public static final int ITEM_NOT_OWNED = 8;

        private BillingResponseCode() {
        }
    }
}
