/*
 * Keeps a reference to the screen that receives a template page's clicks.
 */
package app.callbacks;

/**
 * Hands a template page's clicks to the screen that shows it (target).
 */
public final class ActivityCallback {
    public final Object target;

    public ActivityCallback(Object target) {
        this.target = target;
    }
}
