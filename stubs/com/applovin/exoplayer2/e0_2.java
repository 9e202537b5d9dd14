// Stand-in for a shrunk continuation of Firebase Messaging's broadcast processor (filed by the
// shrinker under an AppLovin package), which a merged callback dispatcher of the app
// (ads/consent/ActionHandler) names in a branch that serves that library's internals. Smallest
// declaration: it maps any finished task to the result code it was made with.
package com.applovin.exoplayer2;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

public final class e0_2 implements Continuation<Integer, Integer> {
    private final int code;

    public e0_2(int code) {
        this.code = code;
    }

    @Override
    public Integer then(Task<Integer> task) {
        return code;
    }
}
