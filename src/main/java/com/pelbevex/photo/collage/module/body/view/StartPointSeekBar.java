/*
 * Turns touches into a progress value, clamps it and reports it to one listener, and draws the
 * track, the fill and the thumb from that value. setProgress is the one place that clamps; touch
 * handling goes through it too, and xOf maps values back to pixels for drawing. The thumb radius
 * is half the view height, so the touch mapping and xOf both pull the track in by that radius at
 * each end. minValue and maxValue are public and are read on every draw and touch, so a change to
 * them shows at the next one.
 */
package com.pelbevex.photo.collage.module.body.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A slider from minValue to maxValue whose bar is filled from its start point, 0 (or the nearer
 * end when 0 is outside the range), to the thumb. A drag reports onStop, the progress while it
 * moves, and onStart; setProgress reports nothing. (The callers' listeners are named the other
 * way round: onStop freezes the edit when a drag begins, onStart goes back to editing after it.)
 */
public class StartPointSeekBar extends View {

    /**
     * The callbacks in the order a drag fires them: onStop on ACTION_DOWN, onProgress on every
     * touch event including the down and the up, then onStart on ACTION_UP or ACTION_CANCEL.
     */
    public interface SeekListener {
        void onStart();

        void onStop();

        void onProgress(long progress);
    }

    /** A seek listener that takes the progress as onUpdate. */
    public interface Listener extends SeekListener {
        void onUpdate(long progress);

        @Override
        default void onProgress(long progress) {
            onUpdate(progress);
        }
    }

    public double minValue = -50;
    public double maxValue = 50;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private SeekListener listener;
    private double progress;

    public StartPointSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnSeekBarChangeListener(SeekListener listener) {
        this.listener = listener;
    }

    public double getProgress() {
        return progress;
    }

    public void setProgress(double value) {
        // With the default range of -50 to 50, setProgress(80) stores 50 and setProgress(-3.4)
        // stores -3.4 unchanged.
        progress = Math.max(minValue, Math.min(value, maxValue));
        invalidate();
    }

    private float xOf(double value) {
        float radius = getHeight() / 2f;
        // Maps a value to x in a straight line. On a 200 px wide, 20 px high view the radius is
        // 10, so -50 lands at x 10, 0 at x 100 and 50 at x 190.
        return (float) (radius + (value - minValue) / (maxValue - minValue) * (getWidth() - 2 * radius));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getHeight() / 2f;
        paint.setStrokeWidth(y / 3f);
        paint.setColor(Color.LTGRAY);
        canvas.drawLine(xOf(minValue), y, xOf(maxValue), y, paint);
        paint.setColor(isEnabled() ? Color.WHITE : Color.GRAY);
        // The fill starts at 0 clamped into the range, and runs left or right to the thumb by the
        // sign of the progress. With a range of 10 to 60 it starts at 10; with -50 to 50 it starts
        // in the middle.
        canvas.drawLine(xOf(Math.max(minValue, Math.min(0, maxValue))), y, xOf(progress), y, paint);
        canvas.drawCircle(xOf(progress), y, y * 0.8f, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        float radius = getHeight() / 2f;
        // The inverse of xOf. On the 200 by 20 view, a touch at x 145 gives -50 + 135 / 180 * 100
        // = 25, and a touch past either end is clamped by setProgress.
        setProgress(minValue + (event.getX() - radius) / (getWidth() - 2 * radius) * (maxValue - minValue));
        if (listener != null) {
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                listener.onStop();
            }
            // The listener gets the rounded value, so a stored 24.6 is reported as 25, while
            // getProgress still returns 24.6.
            listener.onProgress(Math.round(progress));
            if (event.getActionMasked() == MotionEvent.ACTION_UP || event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
                listener.onStart();
            }
        }
        // Returning true keeps this view getting the rest of the gesture after ACTION_DOWN.
        return true;
    }
}
