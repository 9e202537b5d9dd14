/*
 * Performs a deferred action for one of two screens once the permissions are granted, and chooses
 * the screen by kind.
 */
package app.actions;

import com.pelbevex.photo.collage.activities.CreationActivity;
import com.pelbevex.photo.collage.activities.MainActivity;

import java.util.concurrent.Callable;

/**
 * Runs once the photo permissions are granted. kind 2 (home "Scrapbook") opens the picker for a
 * scrapbook (code 20); kind 1 (My creations "Edit now") reloads the creations list, which can be
 * read now.
 */
public final class OpenScrapbookAction implements Callable {
    /**
     * Held untyped; its class must match what kind selects.
     */
    public final Object target;
    public final int kind;

    public OpenScrapbookAction(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public Object call() {
        // Only 2 selects MainActivity. Every other kind casts target to CreationActivity, so a
        // mismatch throws ClassCastException.
        if (kind == 2) {
            ((MainActivity) target).startJob(20);
        } else {
            ((CreationActivity) target).loadCreations();
        }
        // The callable always returns null, so callers get no result.
        return null;
    }
}
