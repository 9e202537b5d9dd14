// Stand-in for com.huawei.hms.mlsdk.imgseg.MLImageSegmentation (Huawei ML Kit, not served): one
// label byte per pixel (row by row) and the input's labelled pixels on a transparent bitmap.
package com.huawei.hms.mlsdk.imgseg;

import android.graphics.Bitmap;

public class MLImageSegmentation {

    private final byte[] masks;
    private final Bitmap foreground;

    MLImageSegmentation(byte[] masks, Bitmap foreground) {
        this.masks = masks;
        this.foreground = foreground;
    }

    public byte[] getMasks() {
        return masks;
    }

    public Bitmap getForeground() {
        return foreground;
    }
}
