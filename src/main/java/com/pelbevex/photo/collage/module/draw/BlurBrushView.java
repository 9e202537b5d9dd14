/*
 * Draws a brush-size preview by handing the view's centre, the stored radius and sizeMode to
 * BrushShape.draw. setShapeRadiusRatio only stores the radius, so a caller must invalidate the
 * view for a new size to show; BlurView.updateBrush does this.
 */
package com.pelbevex.photo.collage.module.draw;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import app.collage.brush.BrushShape;

/**
 * Preview of the blur brush: a circle of the brush radius in the middle of the view, drawn as an
 * outline while the size is chosen (sizeMode) and filled with the shape's alpha otherwise.
 */
public class BlurBrushView extends View {

    public final BrushShape shape = new BrushShape();
    public boolean sizeMode = true;
    private float radius;

    public BlurBrushView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setShapeRadiusRatio(float radius) {
        this.radius = radius;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        shape.draw(canvas, getWidth() / 2f, getHeight() / 2f, radius, sizeMode);
    }
}
