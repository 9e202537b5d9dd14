package listeners;

/**
 * Item list callbacks of the editor pickers: a "pick your own photo" request and an item tap.
 * Each package named the two methods differently; invokers call onPickPhoto and onItemClick, and
 * the chains reach whichever name an implementer overrides.
 */
public interface BackgroundListener {
    default void onPickPhoto() {
        onPermissionRequest();
    }

    default void onPermissionRequest() {
        onPermissionRequired();
    }

    default void onPermissionRequired() {
        onRequestPermission();
    }

    default void onRequestPermission() {
    }

    default void onItemClick(int position, String value) {
        onItemSelected(position, value);
    }

    default void onItemSelected(int position, String value) {
    }
}
