/*
 * Keeps a Play subscription-management URL format, filled with a product id and then a package
 * name, and a shared, mutable product list.
 */
package app.billing;

import com.android.billingclient.api.ProductDetails;

import java.util.ArrayList;
import java.util.List;

public final class SubscriptionUtils {
    public final static String MANAGE_SUBSCRIPTIONS_URL =
            "https://play.google.com/store/account/subscriptions?product=%s&package=%s";

    public static List<ProductDetails> cachedProducts = new ArrayList<>();
}
