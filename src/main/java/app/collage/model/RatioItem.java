/*
 * Immutable aspect ratio with a label. The constructor copies width and height into each pair of
 * aliases, so all three pairs always hold the same two numbers: a 16 by 9 item has width, ratioX
 * and widthRatio 16 and height, ratioY and heightRatio 9.
 */
package app.collage.model;

/**
 * An aspect ratio offered in the ratio lists, width by height. Its callers read the two sides
 * under several names (width/height, ratioX/ratioY, widthRatio/heightRatio).
 */
public final class RatioItem {
    public final String label;
    public final int width;
    public final int height;
    public final int ratioX;
    public final int ratioY;
    public final int widthRatio;
    public final int heightRatio;

    public RatioItem(String label, int width, int height) {
        this.label = label;
        this.width = width;
        this.height = height;
        this.ratioX = width;
        this.ratioY = height;
        this.widthRatio = width;
        this.heightRatio = height;
    }
}
