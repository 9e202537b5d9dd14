package app.billing;

/**
 * Billing answers the purchase screen and the home screen wait for.
 */
public final class BillingHelper {
    /** Receives the purchase query and acknowledgement answers. */
    public interface BillingCallback {
    }
}
