/*
 * Draws a hue/brightness palette and picks a colour by touch. colorAt maps a point to a colour: x
 * gives the hue, while y first raises the saturation, then lowers the value. onSizeChanged
 * precomputes the palette bitmap from that function, one pixel at a time, and onDraw only blits
 * it. onTouchEvent uses the same function, so the picked colour always matches the pixel under the
 * finger.
 */
package app.colorpicker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import app.color.ColorItem;
import app.flag.FlagView;

/**
 * The colour dialog's palette: hue runs left to right; from the top to the middle the colour goes
 * from white to full, from the middle to the bottom from full to black. A touch picks the colour
 * under the finger and moves the flag there.
 */
public final class ColorPickerView extends FrameLayout {
    public int color = Color.WHITE;
    public FlagView flagView;
    private Bitmap palette;

    public ColorPickerView(Context context) {
        super(context);
        setWillNotDraw(false);
    }

    public void setFlagView(FlagView flagView) {
        this.flagView = flagView;
        flagView.setVisibility(GONE);
        addView(flagView);
    }

    public int colorAt(float x, float y, int width, int height) {
        float hue = 360f * Math.max(0f, Math.min(1f, x / width));
        float level = Math.max(0f, Math.min(1f, y / height));
        // Example: y at a quarter of the height gives saturation 0.5 at full value, a pale colour.
        // At three quarters it gives full saturation at value 0.5; the very top is white and the
        // very bottom black.
        float[] hsv = level < 0.5f ? new float[] {hue, level * 2f, 1f} : new float[] {hue, 1f, 2f - level * 2f};
        return Color.HSVToColor(hsv);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w <= 0 || h <= 0) {
            return;
        }
        // Every resize rebuilds the whole palette, with one colorAt call per pixel.
        int[] pixels = new int[w * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                pixels[y * w + x] = colorAt(x, y, w, h);
            }
        }
        palette = Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (palette != null) {
            canvas.drawBitmap(palette, 0, 0, null);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Each size is at least 1, so colorAt never divides by zero before layout; touches outside
        // the view are clamped to its edge colours.
        color = colorAt(event.getX(), event.getY(), Math.max(1, getWidth()), Math.max(1, getHeight()));
        if (flagView != null) {
            flagView.setColor(new ColorItem(color));
            flagView.setX(event.getX() - flagView.getWidth() / 2f);
            // The flag is centered over the touch, with its bottom edge on the finger.
            flagView.setY(event.getY() - flagView.getHeight());
            flagView.handleTouch(event);
        }
        // Returning true keeps move events coming, so the colour follows a drag.
        return true;
    }
}
