/*
 * Holds the two bitmaps together, fixed at construction; nothing here checks their sizes, so
 * keeping them the same size is up to the caller.
 */
package frame;

import android.graphics.Bitmap;

/**
 * A shape for the blur-background view: mask is the area kept sharp, frame the decoration drawn
 * over its edge. Both have the same size.
 */
public class FrameBitmaps {
    public final Bitmap mask;
    public final Bitmap frame;

    public FrameBitmaps(Bitmap mask, Bitmap frame) {
        this.mask = mask;
        this.frame = frame;
    }
}
