package app.collage.listener;

/**
 * Receives a picked colour. Screens name the method differently; calling onColorSelected reaches
 * whichever one is overridden.
 */
public interface ValueReceiver {
    default void onColorSelected(int color) {
        onColorChanged(color);
    }

    default void onColorChanged(int color) {
    }
}
