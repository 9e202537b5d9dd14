// Stand-in for com.cameditor.views.simplecropview.SimpleCropImageView (a crop view library that
// no registry serves). It keeps the bitmap turned by the rotation and the flip signs, and a crop
// frame in that bitmap's pixels: the whole bitmap in FREE mode, else the largest centred frame
// of customRatio (CUSTOM). It draws the bitmap fitted to the view with the frame, a drag moves
// the frame, and getCroppedBitmap cuts the frame out. Frame changes are not animated.
package com.cameditor.views.simplecropview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

public class SimpleCropImageView extends ImageView {

    public enum CropMode { FREE, CUSTOM }

    public CropMode cropMode = CropMode.FREE;
    public PointF customRatio = new PointF(1f, 1f);
    public int animationDuration = 100;
    public float horizontalFlipSign = 1f;
    public float verticalFlipSign = 1f;

    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF frame = new RectF();
    private Bitmap source;
    private Bitmap turned;
    private float angle;
    private float lastX, lastY;

    public SimpleCropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setColor(Color.WHITE);
        framePaint.setStrokeWidth(3f);
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        source = bitmap;
        angle = 0;
        updateMatrix();
    }

    public void setCropMode(CropMode mode) {
        cropMode = mode;
        updateFrame(animationDuration);
    }

    /** 1..6 turn by 90, 180, 270, -90, -180, -270 degrees. */
    public void rotateImage(int degrees) {
        angle += new int[] {90, 180, 270, -90, -180, -270}[degrees - 1];
        updateMatrix();
    }

    /** Rebuilds the turned bitmap from the rotation and flip signs, and its frame. */
    public void updateMatrix() {
        if (source == null) {
            return;
        }
        Matrix matrix = new Matrix();
        matrix.setScale(horizontalFlipSign, verticalFlipSign);
        matrix.postRotate(angle);
        turned = Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
        super.setImageBitmap(turned);
        updateFrame(animationDuration);
    }

    public void updateFrame(int duration) {
        if (turned == null) {
            return;
        }
        float w = turned.getWidth(), h = turned.getHeight();
        if (cropMode == CropMode.CUSTOM && customRatio.x > 0 && customRatio.y > 0) {
            float scale = Math.min(w / customRatio.x, h / customRatio.y);
            float fw = customRatio.x * scale, fh = customRatio.y * scale;
            frame.set((w - fw) / 2f, (h - fh) / 2f, (w + fw) / 2f, (h + fh) / 2f);
        } else {
            frame.set(0, 0, w, h);
        }
        invalidate();
    }

    public Bitmap getCroppedBitmap() {
        if (turned == null) {
            return null;
        }
        int left = Math.round(frame.left), top = Math.round(frame.top);
        int width = Math.min(Math.round(frame.width()), turned.getWidth() - left);
        int height = Math.min(Math.round(frame.height()), turned.getHeight() - top);
        return Bitmap.createBitmap(turned, left, top, width, height);
    }

    private float viewScale() {
        return Math.min(getWidth() / (float) turned.getWidth(), getHeight() / (float) turned.getHeight());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (turned == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        float scale = viewScale();
        canvas.save();
        canvas.translate((getWidth() - turned.getWidth() * scale) / 2f, (getHeight() - turned.getHeight() * scale) / 2f);
        canvas.scale(scale, scale);
        canvas.drawBitmap(turned, 0, 0, null);
        framePaint.setStrokeWidth(3f / scale);
        canvas.drawRect(frame, framePaint);
        canvas.restore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (turned == null) {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            float scale = viewScale();
            float dx = (event.getX() - lastX) / scale, dy = (event.getY() - lastY) / scale;
            dx = Math.max(-frame.left, Math.min(dx, turned.getWidth() - frame.right));
            dy = Math.max(-frame.top, Math.min(dy, turned.getHeight() - frame.bottom));
            frame.offset(dx, dy);
            invalidate();
        }
        lastX = event.getX();
        lastY = event.getY();
        return true;
    }
}
