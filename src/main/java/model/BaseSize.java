/*
 * A plain immutable pair with no checks; zero or negative values are kept as given.
 */
package model;

/**
 * A width and a height, fixed once constructed.
 */
public class BaseSize {
    public final int width;
    public final int height;

    public BaseSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
