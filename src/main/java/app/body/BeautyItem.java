/*
 * Holds one drawable resource id for a beauty tool entry, fixed at construction.
 */
package app.body;

/**
 * One entry of the body beauty tool list: the drawable shown for it.
 */
public final class BeautyItem {
    private final int imageRes;

    public BeautyItem(int imageRes) {
        this.imageRes = imageRes;
    }

    public int getImageRes() {
        return imageRes;
    }
}
