/*
 * A static hook with an empty body: the listener passed in is dropped and nothing is kept.
 */
package helpers;

import app.callbacks2.CallbackAdapter;

/**
 * The request the home screen makes from the second launch on. It has no service to ask in this
 * build, so it finds nothing and the listener is never called.
 */
public final class ConsentHelper {
    public static void request(CallbackAdapter listener) {
    }
}
