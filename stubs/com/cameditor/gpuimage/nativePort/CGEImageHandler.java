// Stand-in for com.cameditor.gpuimage.nativePort.CGEImageHandler (a native GPU filter library
// that no registry serves). No GL: the filter config is kept but not rendered, so the result is
// a copy of the bitmap it was given.
package com.cameditor.gpuimage.nativePort;

import android.graphics.Bitmap;

public class CGEImageHandler {

    private Bitmap bitmap;
    private String filterConfig = "";

    public boolean initWithBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        return bitmap != null;
    }

    public void setFilterWithConfig(String config) {
        this.filterConfig = config;
    }

    public void processFilters() {
    }

    public Bitmap getResultBitmap() {
        return bitmap == null ? null : bitmap.copy(Bitmap.Config.ARGB_8888, true);
    }
}
