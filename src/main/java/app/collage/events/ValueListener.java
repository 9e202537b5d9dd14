/*
 * Default chain from onValue to accept to onSelected; an implementer overrides one of them, and
 * with none overridden the value is dropped.
 */
package app.collage.events;

/**
 * Gets the value a colour dialog confirmed. Callers name the method differently; calling onValue
 * reaches whichever one is overridden.
 */
public interface ValueListener {
    default void onValue(int value) {
        accept(value);
    }

    default void accept(int value) {
        onSelected(value);
    }

    default void onSelected(int value) {
    }
}
