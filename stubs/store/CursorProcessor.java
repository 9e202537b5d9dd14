// Stand-in for an internal class of Firebase (its event transport and crash reporting), which the
// served libraries keep hidden; the app's merged callback dispatchers (MultiCallback, ComboHandler)
// name it in branches that serve those internals. Smallest declaration: the event store's cursor step and
// its record of dropped events.
package store;

import com.google.android.datatransport.Encoding;

import metrics.DropInfo;

public class CursorProcessor {
    public static final Encoding defaultEncoding = Encoding.of("proto");

    public void recordDropped(int position, DropInfo.Reason reason, String serializedTask) {
    }

    /** One metadata row of a stored event: its key and value (named by DelegatingCallbacks.apply). */
    public static final class Entry {
        public final String key;
        public final String value;

        public Entry(String key, String value) {
            this.key = key;
            this.value = value;
        }
    }

    public interface CursorCallback {
        Object apply(Object cursor);
    }
}
