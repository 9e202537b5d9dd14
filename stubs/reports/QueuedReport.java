// Stand-in for an internal class of Firebase (its event transport and crash reporting), which the
// served libraries keep hidden; the app's merged callback dispatchers (MultiCallback, ComboHandler)
// name it in branches that serve those internals. Smallest declaration: a crash report handed to the transport.
package reports;

import java.io.File;

public interface QueuedReport {
    String getId();

    File getFile();
}
