/*
 * Draws the colors array as equal strips across the view's width and tracks the selection by
 * colour value, not by index. A touch maps x to a cell, but only ACTION_UP commits a new
 * selection, redraws and notifies the listener, so dragging changes nothing until the finger
 * lifts. setSelectedColor called from outside redraws without notifying.
 */
package com.pelbevex.photo.collage.colorpick;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import color.OnColorChangedListener;

/**
 * A row of equal colour cells; a touch selects the cell under it and tells the listener. The
 * selected cell is drawn a little taller than the rest.
 */
public class LineColorPicker extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Starts empty, so drawing and touch handling exit early until setColors supplies cells.
     */
    private int[] colors = new int[0];
    private int selectedColor;
    private OnColorChangedListener listener;

    public LineColorPicker(Context context) {
        super(context);
    }

    public LineColorPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setColors(int[] colors) {
        this.colors = colors;
        invalidate();
    }

    public void setSelectedColor(int color) {
        selectedColor = color;
        invalidate();
    }

    public void setOnColorChangedListener(OnColorChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (colors.length == 0) {
            return;
        }
        float cell = (float) getWidth() / colors.length;
        float inset = getHeight() / 6f;
        for (int i = 0; i < colors.length; i++) {
            paint.setColor(colors[i]);
            // Matching is by value, so if the array holds the same colour twice, every copy is
            // drawn at full height.
            float top = colors[i] == selectedColor ? 0 : inset;
            canvas.drawRect(i * cell, top, (i + 1) * cell, getHeight() - top, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (colors.length == 0 || getWidth() == 0) {
            return false;
        }
        // Width 300 with 5 colours and x 130 gives 130 * 5 / 300 = 2. The clamp on the next line
        // pins touches past either edge; for example, x 300 gives 5, which becomes 4.
        int index = (int) (event.getX() * colors.length / getWidth());
        index = Math.max(0, Math.min(colors.length - 1, index));
        // Lifting on the colour that is already selected fires no callback.
        if (event.getAction() == MotionEvent.ACTION_UP && colors[index] != selectedColor) {
            setSelectedColor(colors[index]);
            if (listener != null) {
                listener.onColorChanged(selectedColor);
            }
        }
        // Returning true even for DOWN and MOVE claims the gesture, so the later UP still reaches
        // this view.
        return true;
    }
}
