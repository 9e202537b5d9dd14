/*
 * Stores the position as an integer step and converts it to or from a float only in setValue and
 * getValue. Drawing maps steps to x across the padded width. A touch maps x back to the nearest
 * step, redraws and reports the new value. Callers set zeroStep, minStep, maxStep and stepSize
 * directly through the public fields, and should call setValue afterwards so currentStep stays in
 * range.
 */
package com.pelbevex.photo.collage.fragment.adjust.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Seek bar of the adjust panel: a base line over the whole range and a second line from the zero
 * step to the thumb. Steps run from 0 to maxStep; step s stands for (minStep + s) * stepSize.
 */
public class TwoLineSeekBar extends View {
    public int zeroStep;
    public int maxStep = 100;
    public int minStep;
    public float stepSize = 1.0f;
    public int currentStep;
    public SeekBarListener listener;
    public final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public TwoLineSeekBar(Context context) {
        super(context);
    }

    public TwoLineSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface SeekBarListener {
        void onValueChanged(float value);
    }

    public void setOnSeekChangeListener(SeekBarListener listener) {
        this.listener = listener;
    }

    public void setValue(float value) {
        // The inverse of getValue, rounded and clamped to 0..maxStep. With minStep -50 and
        // stepSize 0.5, value 10 gives round(20) + 50 = step 70. No listener is called, so setting
        // a value from code is silent.
        currentStep = Math.max(0, Math.min(maxStep, Math.round(value / stepSize) - minStep));
        invalidate();
    }

    public float getValue() {
        return (minStep + currentStep) * stepSize;
    }

    private float stepX(int step) {
        float usable = getWidth() - getPaddingLeft() - getPaddingRight();
        // The division is in float, so maxStep 0 would give NaN. The guard puts every step at the
        // left padding instead.
        return getPaddingLeft() + (maxStep == 0 ? 0 : usable * step / maxStep);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getHeight() / 2f;
        linePaint.setStrokeWidth(4);
        linePaint.setColor(Color.GRAY);
        canvas.drawLine(stepX(0), y, stepX(maxStep), y, linePaint);
        linePaint.setColor(Color.WHITE);
        // The highlight runs from zeroStep toward the thumb in either direction, so values below
        // the zero step draw to the left.
        canvas.drawLine(stepX(zeroStep), y, stepX(currentStep), y, linePaint);
        canvas.drawCircle(stepX(currentStep), y, getHeight() / 4f, linePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float usable = getWidth() - getPaddingLeft() - getPaddingRight();
        if (usable <= 0) {
            return false;
        }
        // Clamped to 0..1 so drags past either padding pin the thumb to an end. With padding 10,
        // usable width 200 and x 110, the fraction is 0.5, which gives step 50 at maxStep 100.
        float fraction = Math.max(0f, Math.min(1f, (event.getX() - getPaddingLeft()) / usable));
        int step = Math.round(fraction * maxStep);
        // Only step changes report, so jitter inside one step causes no callbacks.
        if (step != currentStep) {
            currentStep = step;
            invalidate();
            if (listener != null) {
                listener.onValueChanged(getValue());
            }
        }
        return true;
    }
}
