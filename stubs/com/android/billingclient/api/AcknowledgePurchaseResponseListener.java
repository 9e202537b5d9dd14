// Stand-in for Google Play Billing (com.android.billingclient.api); the app gets a plain stand-in
// for its billing service: a listener of its answers.
package com.android.billingclient.api;

public interface AcknowledgePurchaseResponseListener {
    void onAcknowledgePurchaseResponse(BillingResult billingResult);
}
