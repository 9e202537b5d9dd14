package app.collage.ui;

/**
 * Background chosen from the app's own drawables: the item names its resource and the listener
 * receives the chosen item.
 */
public final class BackgroundResourceAdapter {

    public interface OnBackgroundSelectedListener {
        void onBackgroundSelected(ResourceItem background);
    }

    public static final class ResourceItem {
        public int resId;
    }
}
