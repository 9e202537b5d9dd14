package app.body;

/**
 * One body tool of the beauty list: its icon.
 */
public final class BeautyItem {
    public final int imageRes;

    public BeautyItem(int imageRes) {
        this.imageRes = imageRes;
    }

    public int getImageRes() {
        return imageRes;
    }
}
