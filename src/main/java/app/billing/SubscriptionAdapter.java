/*
 * Lists Google Play subscription products and starts a purchase when a row is tapped. Binding
 * shows a shortened title, the description and the first formatted price of the first offer, then
 * stores a Pair of this adapter and the product in the holder. The click handler reads that pair
 * back, builds flow parameters from the product and its first offer token, and launches the flow
 * on the host activity.
 */
package app.billing;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelbevex.photo.collage.R;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.ProductDetails;

import android.util.Pair;

import app.base.HostActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public final class SubscriptionAdapter extends RecyclerView.Adapter {
    public final HostActivity activity;
    public final List<ProductDetails> products;
    public final BillingClient billingClient;

    public SubscriptionAdapter(HostActivity activity,
                               List<ProductDetails> products,
                               BillingClient billingClient) {
        this.activity = activity;
        this.products = products;
        this.billingClient = billingClient;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The row is inflated against the parent without attaching, so it keeps the layout params
        // from its XML root.
        return new SubscriptionViewHolder(LayoutInflater.from(activity.getBaseContext())
                .inflate(R.layout.item_subscription_pro, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        final SubscriptionViewHolder viewHolder1 = (SubscriptionViewHolder) viewHolder;
        final ProductDetails item = products.get(i);
        // A null entry leaves the holder as it was, so it keeps the text and click pair from any
        // earlier bind.
        if (item != null) {
            @NonNull String str = item.getTitle();
            String substring;
            // Without a parenthesis the label is the first eight characters, so "Premium Monthly"
            // gives "Premium ". Shorter titles are kept whole.
            if (!str.contains("(")) {
                substring = str.substring(0, 8 > str.length() ? str.length() : 8);
            } else {
                // With a parenthesis the label is the text before it, so "Pro (Yearly)" gives "Pro
                // ".
                int indexOf2 = str.indexOf("(");
                substring = str.substring(0, indexOf2 > str.length() ? str.length() : indexOf2);
            }
            // An empty label, as when the title starts with "(", falls back to the whole title:
            // "(Pro)" shows "For (Pro)".
            viewHolder1.nameView.setText(String.format("For %s", !substring.isEmpty() ? substring : str));
            viewHolder1.descriptionView.setText(item.getDescription());
            // When there are no offer details the price view is not set, so it keeps any previous
            // text.
            if (item.getSubscriptionOfferDetails() != null && item.getSubscriptionOfferDetails().get(0) != null) {
                viewHolder1.priceView.setText(item.getSubscriptionOfferDetails().get(0)
                        .getPricingPhases().getPricingPhaseList().get(0).getFormattedPrice());
            }
            viewHolder1.clickListener = new Pair(this, item);
        }
    }

    @Override
    public int getItemCount() {
        // Any failure reading the list, such as a null products list, reports zero rows instead of
        // throwing.
        try {
            return products.size();
        } catch (Exception e) {
            return 0;
        }
    }

    public final class SubscriptionViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public final TextView descriptionView;
        public final TextView nameView;
        public final TextView priceView;
        public Pair clickListener;

        public SubscriptionViewHolder(@NonNull View itemView) {
            super(itemView);
            RelativeLayout rfLayout = itemView.findViewById(R.id.rfLayout);
            descriptionView = itemView.findViewById(R.id.tvDescription);
            nameView = itemView.findViewById(R.id.tvName);
            priceView = itemView.findViewById(R.id.tvPrice);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            Pair listener = clickListener;
            getAdapterPosition();
            SubscriptionAdapter adapter = (SubscriptionAdapter) listener.first;
            ProductDetails product = (ProductDetails) listener.second;
            try {
                // Only the first subscription offer is purchased. A missing offer list throws here
                // and ends in the catch below.
                String offerToken = product.getSubscriptionOfferDetails().get(0).getOfferToken();
                BillingFlowParams.ProductDetailsParams.Builder builder =
                        BillingFlowParams.ProductDetailsParams.newBuilder();
                builder.setProductDetails(product);
                builder.setOfferToken(offerToken);
                // The product and offer token are required: build() throws without them. The
                // exceptions thrown here are caught below and only logged.
                // The flow receives a one-element list, copied into a fresh ArrayList from an
                // unmodifiable view.
                Object[] paramsArray = {builder.build()};
                ArrayList paramsList = new ArrayList(1);
                Object firstParams = paramsArray[0];
                Objects.requireNonNull(firstParams);
                paramsList.add(firstParams);
                List unmodifiableParams = Collections.unmodifiableList(paramsList);
                BillingFlowParams.Builder flowBuilder = BillingFlowParams.newBuilder();
                flowBuilder.setProductDetailsParamsList(new ArrayList(unmodifiableParams));
                BillingFlowParams params = flowBuilder.build();
                // The purchase outcome is delivered to the client's PurchasesUpdatedListener, not
                // returned here.
                adapter.billingClient.launchBillingFlow(adapter.activity, params);
            } catch (Exception e) {
                Log.e("ADAPTER", "e = " + e.getMessage());
            }
        }
    }
}
