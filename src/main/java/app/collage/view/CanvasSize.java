/*
 * Canvas dimensions; the constructor passes width and height unchanged to BaseSize.
 */
package app.collage.view;

import model.BaseSize;

public final class CanvasSize extends BaseSize {

    public CanvasSize(int width, int height) {
        super(width, height);
    }
}
