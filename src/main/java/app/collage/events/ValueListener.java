package app.collage.events;

/**
 * Receives a picked int value. Screens name the method differently; calling accept reaches
 * whichever one is overridden.
 */
public interface ValueListener {
    default void accept(int value) {
        onValue(value);
    }

    default void onValue(int value) {
        onSelected(value);
    }

    default void onSelected(int value) {
    }
}
