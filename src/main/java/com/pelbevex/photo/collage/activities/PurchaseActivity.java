/*
 * Subscription screen that lists the cached ProductDetails from SubscriptionUtils and receives
 * purchase results as the BillingClient's PurchasesUpdatedListener. onCreate builds the client,
 * starts its connection and gives the same client to SubscriptionAdapter. Results arrive in
 * onPurchasesUpdated, which hands completed purchases to handlePurchase. handlePurchase either
 * acknowledges a new purchase through purchaseListener or records an already acknowledged one in
 * PremiumPrefs. premiumPurchased then decides whether back opens MainActivity or simply closes the
 * screen.
 */
package com.pelbevex.photo.collage.activities;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.billing.PremiumPrefs;
import app.billing.SubscriptionAdapter;
import app.billing.BillingClientFactory;
import app.billing.SubscriptionUtils;
import app.callbacks.ActionClickListener2;
import app.callbacks.BaseCollageActivity;
import app.callbacks.BillingStateListener;
import app.callbacks.ClickRouter;
import app.callbacks.MultiCallback;

import com.pelbevex.photo.collage.R;
import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;

import java.util.List;

public class PurchaseActivity extends BaseCollageActivity implements PurchasesUpdatedListener {
     public PremiumPrefs premiumHelper;
     /**
      * Starts from the PREMIUM_END extra and is set to true by any purchase path; onBackPressed
      * reads it.
      */
     public boolean premiumPurchased = false;
     public BillingClient billingClient;
     public ImageView closeButton;
     public SubscriptionAdapter subscriptionAdapter;
     public RecyclerView subscriptionList;

     public MultiCallback purchaseListener;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_purchase;
    }

    @Override
    public final void onPurchasesUpdated(BillingResult billingResult, List<Purchase> list) {
        try {
            if (billingResult.getResponseCode() == 0 && list != null) {


                for (Purchase purchase : list) {
                    handlePurchase(purchase);
                }
            } else if (billingResult.getResponseCode() == 7) {

                this.premiumPurchased = true;
                this.premiumHelper.savePremiumPurchase(true);
                Intent intent = new Intent(this, MainActivity.class);
                intent.setFlags(67108864);
                startActivity(intent);
                finish();
            } else if (billingResult.getResponseCode() == 1) {
                Toast.makeText(this, getResources().getString(R.string.cancekdbilling), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception unused) {

        }
    }

    /**
     * Only purchases in the PURCHASED state are handled; any other state does nothing. An
     * unacknowledged purchase is acknowledged and flagged in memory only, while an acknowledged
     * one also hides the product list and is stored in PremiumPrefs. The confirmation dialog
     * appears in both cases.
     */
    public final void handlePurchase(Purchase purchase) {



        int i = purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED ? 1 : 0;
        if (i == 1) {

            if (!purchase.isAcknowledged()) {
                AcknowledgePurchaseParams build = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build();


                // The result of the acknowledgement goes to purchaseListener, the MultiCallback
                // built in onCreate.
                this.billingClient.acknowledgePurchase(build, this.purchaseListener);
                premiumPurchased = true;
            } else {

                premiumPurchased = true;

                subscriptionList.setVisibility(View.GONE);
                premiumHelper.savePremiumPurchase(true);
            }

            (new AlertDialog.Builder(this)).setTitle(getString(R.string.purchasedone)).setMessage(getString(R.string.adsareremoved)).setIcon(R.mipmap.ic_launcher).show();

        }
    }



    @Override
    public final void onBackPressed() {
        // After a purchase, back starts MainActivity with the new-task and clear-top flags and
        // returns without calling finish() here.
        if (premiumPurchased) {
            Intent mainIntent = new Intent(PurchaseActivity.this, MainActivity.class);
            mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(mainIntent);
            return;
        }
        finish();

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        List<ProductDetails> list = SubscriptionUtils.cachedProducts;
        this.premiumHelper = new PremiumPrefs(this);

        Intent intent = getIntent();
        if (intent != null) {
            // The caller can pass PREMIUM_END so that back from this screen goes to MainActivity
            // even before any purchase is made.
            premiumPurchased = intent.getBooleanExtra("PREMIUM_END", false);
        }

        this.closeButton = (ImageView) findViewById(R.id.imageViewClose);
        this.subscriptionList = (RecyclerView) findViewById(R.id.rvSubscription);
        this.subscriptionList.setLayoutManager(new GridLayoutManager(this, 1));
        this.subscriptionList.setNestedScrollingEnabled(false);

        this.closeButton.setOnClickListener(new ActionClickListener2(this, 1));
        findViewById(R.id.tvPolicy).setOnClickListener(new ClickRouter(this, 2));
        try {
            this.purchaseListener = new MultiCallback(this);
            // This activity is passed as the updates listener, so every purchase result arrives in
            // onPurchasesUpdated.
            this.billingClient = BillingClientFactory.newBillingClient(this, this);
            this.billingClient.startConnection(new BillingStateListener(this));
            // Products come only from the static cache and are not queried here; an empty cache
            // shows the no-data message in place of the feature layout.
            if (SubscriptionUtils.cachedProducts.size() == 0) {
                findViewById(R.id.tvNodata).setVisibility(View.VISIBLE);
                findViewById(R.id.layoutFeature).setVisibility(View.GONE);
            } else {
                findViewById(R.id.tvNodata).setVisibility(View.GONE);
                findViewById(R.id.layoutFeature).setVisibility(View.VISIBLE);
            }
            this.subscriptionAdapter = new SubscriptionAdapter(this, SubscriptionUtils.cachedProducts, this.billingClient);
            this.subscriptionList.setAdapter(this.subscriptionAdapter);
        } catch (Exception e) {
        }

    }

    public static final int REQUEST_NONE = 0;

}
