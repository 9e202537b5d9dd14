/*
 * The index and mode are fixed at construction, while the bitmap may be replaced.
 */
package model;

import android.graphics.Bitmap;
import android.graphics.PorterDuff;

/**
 * One image layer of a frame-art style: its place in the stack (index), its bitmap and the blend
 * mode it is drawn with (null draws it plainly).
 */
public class BlendLayer {
    public final int index;
    /**
     * Not final, so the layer keeps its place in the stack when its image is swapped.
     */
    public Bitmap bitmap;
    public final PorterDuff.Mode mode;

    public BlendLayer(int index, Bitmap bitmap, PorterDuff.Mode mode) {
        this.index = index;
        this.bitmap = bitmap;
        this.mode = mode;
    }
}
