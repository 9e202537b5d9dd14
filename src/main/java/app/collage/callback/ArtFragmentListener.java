/*
 * Default chain from onPixlabSelected to onStyleSelected to showStyle; an override stops the chain
 * there, and with nothing overridden a pick does nothing.
 */
package app.collage.callback;

/**
 * Told which row of a style list was picked. The lists call onPixlabSelected; each screen
 * overrides the name it uses, and the chain below brings the call to it.
 */
public interface ArtFragmentListener {

    default void onPixlabSelected(int position) {
        onStyleSelected(position);
    }

    default void onStyleSelected(int position) {
        showStyle(position);
    }

    default void showStyle(int position) {
    }
}
