// Stand-in for com.cameditor.gpuimage.view.ImageGLSurfaceView (a native GPU library's view that
// no registry serves). No GL: it draws the bitmap it is given, scaled to fill the view and
// centred (DISPLAY_ASPECT_FILL), and hands it back through its image handler. Its image handler
// exists from the start, so a surface-created callback is answered on the next loop.
package com.cameditor.gpuimage.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.SurfaceView;

import com.cameditor.gpuimage.nativePort.CGEImageHandler;

public class ImageGLSurfaceView extends SurfaceView {

    public enum DisplayMode { DISPLAY_ASPECT_FILL }

    public interface OnSurfaceCreatedCallback {
        void surfaceCreated();
    }

    public interface QueryResultBitmapCallback {
        void get(Bitmap bitmap);
    }

    private final CGEImageHandler imageHandler = new CGEImageHandler();
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private Bitmap bitmap;
    private float filterIntensity = 1f;

    public ImageGLSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    public CGEImageHandler getImageHandler() {
        return imageHandler;
    }

    public void setSurfaceCreatedCallback(final OnSurfaceCreatedCallback callback) {
        if (callback != null) {
            post(callback::surfaceCreated);
        }
    }

    public void getResultBitmap(QueryResultBitmapCallback callback) {
        callback.get(imageHandler.getResultBitmap());
    }

    public void setDisplayMode(DisplayMode mode) {
    }

    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        imageHandler.initWithBitmap(bitmap);
        invalidate();
    }

    public void setFilterWithConfig(String config) {
        imageHandler.setFilterWithConfig(config);
        invalidate();
    }

    public void setFilterIntensity(float intensity) {
        filterIntensity = intensity;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null || bitmap.isRecycled() || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        float scale = Math.max(getWidth() / (float) bitmap.getWidth(), getHeight() / (float) bitmap.getHeight());
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        matrix.postTranslate((getWidth() - bitmap.getWidth() * scale) / 2f, (getHeight() - bitmap.getHeight() * scale) / 2f);
        canvas.drawBitmap(bitmap, matrix, paint);
    }
}
