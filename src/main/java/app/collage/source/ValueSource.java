/*
 * Only a namespace for CallbackSource, whose getValue hands back a plain Object that the caller
 * must cast.
 */
package app.collage.source;

/**
 * Something that hands out a value on request (ActivityBridge answers it with a held value).
 */
public final class ValueSource {
    private ValueSource() {
    }

    public interface CallbackSource {
        Object getValue();
    }
}
