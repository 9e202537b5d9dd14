// Stand-in for com.nqhuy.gpuimage.nativePort.CGENativeLibrary (a native GPU library that no
// registry serves). It keeps the image-loading callback that the library asks for the textures
// its filters name, and hands each loaded bitmap back through the same callback.
package com.nqhuy.gpuimage.nativePort;

import android.graphics.Bitmap;

public class CGENativeLibrary {

    public interface LoadImageCallback {
        Bitmap loadImage(String name, Object arg);

        void loadImageOK(Bitmap bitmap, Object arg);
    }

    private static LoadImageCallback loadImageCallback;
    private static Object callbackArg;

    public static void setLoadImageCallback(LoadImageCallback callback, Object arg) {
        loadImageCallback = callback;
        callbackArg = arg;
    }

    /** Asks the callback for the named image; the loaded bitmap is reported back as done. */
    public static Bitmap loadImage(String name) {
        if (loadImageCallback == null) {
            return null;
        }
        Bitmap bitmap = loadImageCallback.loadImage(name, callbackArg);
        loadImageCallback.loadImageOK(bitmap, callbackArg);
        return bitmap;
    }
}
