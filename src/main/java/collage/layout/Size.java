/*
 * Immutable pair of integer width and height, fixed at construction.
 */
package collage.layout;

public final class Size {
    public Size(int width2, int height2) {
        width = width2;
        height = height2;
    }

    public final int width;
    public final int height;
}
