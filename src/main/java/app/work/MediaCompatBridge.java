/*
 * Adds nothing to its superclass; it only names it within this package.
 */
package app.work;

public final class MediaCompatBridge extends android.support.v4.media.a_2 {
}
