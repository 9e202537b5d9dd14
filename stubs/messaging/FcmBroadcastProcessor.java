// Stand-in for an internal step of Firebase Messaging (its broadcast processor's binding to the
// messaging service), which the served library keeps private. A merged callback dispatcher of the
// app (ads/consent/ActionHandler) names it in a branch that serves that library's internals; this
// is the smallest declaration the branch compiles against: no service binds here, so the task
// fails at once.
package messaging;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class FcmBroadcastProcessor {
    private FcmBroadcastProcessor() {
    }

    public static Task<Integer> bindToMessagingService(Context context, Intent intent) {
        return Tasks.forException(new IllegalStateException("No messaging service to bind to."));
    }
}
