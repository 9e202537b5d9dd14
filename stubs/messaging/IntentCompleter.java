// Stand-in for an internal class of Firebase (its event transport and crash reporting), which the
// served libraries keep hidden; the app's merged callback dispatchers (MultiCallback, ComboHandler)
// name it in branches that serve those internals. Smallest declaration: the release of a wakeful messaging intent
// once its work is done. This stand-in holds no wake lock, so there is nothing to release.
package messaging;

import android.content.Intent;

public final class IntentCompleter {
    private IntentCompleter() {
    }

    public static void complete(Intent intent) {
    }
}
