/*
 * Chains colour callbacks through default methods: each one forwards to the next, from receive
 * down to onTemplateItemClick, which does nothing. An implementation overrides one link; calls to
 * links above it reach that override, and the links below it are no longer called.
 */
package app.collage.listener;

/**
 * Receives a picked colour. Screens name the method differently; calling receive reaches
 * whichever one is overridden.
 */
public interface ValueReceiver {
    default void receive(int color) {
        onValueChanged(color);
    }

    default void onValueChanged(int color) {
        onColorSelected(color);
    }

    default void onColorSelected(int color) {
        onColorChanged(color);
    }

    default void onColorChanged(int color) {
        setBackgroundColor(color);
    }

    default void setBackgroundColor(int color) {
        onTemplateItemClick(color);
    }

    default void onTemplateItemClick(int position) {
    }
}
