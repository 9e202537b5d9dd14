// Firebase Messaging internal (its with-wake-lock intent holder), as named by the branch of the
// app's DelegatingCallbacks that served it: only the task source that branch completes. Nothing
// creates one here.
package mc;

import com.google.android.gms.tasks.TaskCompletionSource;

public class g0_2 {
    public static class a_2 {
        public final TaskCompletionSource<Void> b = new TaskCompletionSource<>();
    }
}
