/*
 * Every method is a default that forwards to the next, and each chain ends in an empty method, so
 * an implementer may override any one name in a chain.
 */
package listeners;

/**
 * Item list callbacks of the editor pickers: a "pick your own photo" request and an item tap.
 * Each package named the two methods differently; invokers call a name at or above the ones
 * implementers override (onGalleryClick / onPickPhoto, onFrameSelected / onBackgroundSelected /
 * onItemClick), and the chains reach whichever name an implementer overrides.
 */
public interface BackgroundListener {
    default void onGalleryClick() {
        onPickPhoto();
    }

    default void onPickPhoto() {
        onPermissionRequest();
    }

    default void onPermissionRequest() {
        onPermissionRequired();
    }

    default void onPermissionRequired() {
        onRequestPermission();
    }

    /**
     * End of the pick chain: if no name in it is overridden, a pick request does nothing.
     */
    default void onRequestPermission() {
    }

    default void onFrameSelected(int position, String value) {
        onBackgroundSelected(position, value);
    }

    default void onBackgroundSelected(int position, String value) {
        onItemClick(position, value);
    }

    /**
     * For example, onFrameSelected(2, "x") on an implementer that overrides only onItemClick
     * reaches onItemClick(2, "x"); an override stops the chain there unless it calls on.
     */
    default void onItemClick(int position, String value) {
        onItemSelected(position, value);
    }

    default void onItemSelected(int position, String value) {
    }
}
