/*
 * Clips its children to an outline from RoundedOutlineProvider, then draws a stroked rounded
 * rectangle on top in dispatchDraw, so the border covers the children's edges. The border starts
 * with colour 0, fully transparent, so it is invisible until setBorderColor gives it a colour.
 */
package com.pelbevex.photo.collage.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import app.outline.RoundedOutlineProvider;

/**
 * A frame whose content is clipped to rounded corners, with a border drawn over it in the
 * border colour (the picker lists mark the selected item this way).
 */
public class RoundedFrameLayout extends FrameLayout {
    public static int CORNER_FLAG;

    public float cornerRadius;
    public final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RoundedFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        // Sizes are in dp: at density 3 the corner radius is 18 px and the border is 6 px wide.
        cornerRadius = 6.0f * density;
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2.0f * density);
        borderPaint.setColor(0);
        setWillNotDraw(false);
        setOutlineProvider(new RoundedOutlineProvider(this));
        setClipToOutline(true);
    }

    public void setBorderColor(int color) {
        borderPaint.setColor(color);
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // A stroke is centred on its path, so pulling in by half the width keeps the whole border
        // inside the view instead of losing half of it to the clip.
        float half = borderPaint.getStrokeWidth() / 2.0f;
        canvas.drawRoundRect(half, half, getWidth() - half, getHeight() - half, cornerRadius, cornerRadius, borderPaint);
    }
}
