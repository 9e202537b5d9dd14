// Stand-in for an internal class of Firebase (its event transport and crash reporting), which the
// served libraries keep hidden; the app's merged callback dispatchers (MultiCallback, ComboHandler)
// name it in branches that serve those internals. Smallest declaration: why an event was dropped.
package metrics;

public final class DropInfo {
    private DropInfo() {
    }

    /**
     * Unlike datatransport's Reason, no proto numbers here.
     */
    public enum Reason { REASON_UNKNOWN, MESSAGE_TOO_OLD, CACHE_FULL, PAYLOAD_TOO_BIG, MAX_RETRIES_REACHED, INVALID_PAYLOD, SERVER_ERROR }
}
