// Firebase Crashlytics internal (its analytics event logger), as named by the branch of the app's
// DelegatingCallbacks that served it: the one call that branch makes. Nothing here implements it
// but that dispatcher.
package nb;

import android.os.Bundle;

public interface a_2 {
    void e(Bundle bundle);
}
