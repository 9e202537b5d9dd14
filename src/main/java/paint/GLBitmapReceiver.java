package paint;

import android.graphics.Bitmap;

import com.cameditor.gpuimage.view.ImageGLSurfaceView;

import app.callbacks.BitmapResultListener;

/** Hands the GL view's result bitmap to the waiting listener. */
public final class GLBitmapReceiver implements ImageGLSurfaceView.QueryResultBitmapCallback {
    public final BitmapResultListener listener;

    public GLBitmapReceiver(BitmapResultListener listener) {
        this.listener = listener;
    }

    @Override
    public void get(Bitmap bitmap) {
        listener.onBitmapDecoded(bitmap);
    }
}
