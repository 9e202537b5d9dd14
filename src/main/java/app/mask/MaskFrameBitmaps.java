/*
 * Holds a mask bitmap and its frame bitmap, handed in that order to FrameBitmaps unchanged.
 */
package app.mask;

import android.graphics.Bitmap;

import frame.FrameBitmaps;

/**
 * One mask and frame pair from assets blur/mask and blur/frame.
 */
public class MaskFrameBitmaps extends FrameBitmaps {

    public MaskFrameBitmaps(Bitmap mask, Bitmap frame) {
        super(mask, frame);
    }
}
