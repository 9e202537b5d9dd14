/*
 * A slider view that sets a gradient from the transparent to the opaque form of getColor() on the
 * paint handed to f(). It also draws bitmap p beneath the base drawing, and p is refilled with q.a
 * on each size change. a() applies d as an alpha to that color, and e() places n at the right end
 * or at a position kept in preferences.
 */
package com.pelbevex.colorpickerview.sliders;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;

import androidx.activity.q_2;

import e3.b_2;
import e3.c_2;

import h.a_2;

public class AlphaSlideBar extends b_2 {
    public final c_2 q = new c_2();
    public Bitmap p;

    public AlphaSlideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final int a() {
        float[] hsv = new float[3];
        Color.colorToHSV(getColor(), hsv);
        // colorToHSV drops the alpha of getColor(), so only d sets it: d = 0.5 gives (int) 127.5 =
        // 127.
        return Color.HSVToColor((int) (d * 255.0f), hsv);
    }


    @Override
    public final void b(AttributeSet attrs) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, q_2.D);
        try {
            if (typedArray.hasValue(2)) {
                int sliderDrawableId = typedArray.getResourceId(2, -1);
                // An id of -1 means there is no drawable, so f keeps its value.
                if (sliderDrawableId != -1) {
                    f = a_2.a(getContext(), sliderDrawableId);
                }
            }
            if (typedArray.hasValue(0)) {
                h_3 = typedArray.getColor(0, h_3);
            }
            if (typedArray.hasValue(1)) {
                g = typedArray.getInt(1,g);
            }

        } finally {
            typedArray.recycle();
        }
    }

    @Override
    public final void e() {
        // The default puts n at the right end: width 300 and n width 40 give 260. A stored value
        // replaces it, and half the selector size is added before g.
        int n_x = getWidth() - n.getWidth();
        if (getPreferenceName() != null) {
            d3.a_2 helper = d3.a_2.a(getContext());
            n_x = helper.a.getInt(getPreferenceName() + "_SLIDER_ALPHA", n_x) + getSelectorSize() / 2;
            g(n_x);
        } else {
            n.setX(n_x);
        }
    }

    @Override
    public final void f(Paint mPaint) {
        float hsv[] = new float[3];
        Color.colorToHSV(getColor(), hsv);
        // alpha_255 gets alpha 0 and alpha_0 gets alpha 255, so the gradient goes from transparent
        // at the start to opaque at the end.
        int alpha_255 = Color.HSVToColor(0, hsv);
        int alpha_0 = Color.HSVToColor(255, hsv);
        mPaint.setShader(new LinearGradient(0, 0, getWidth(), getMeasuredHeight(), alpha_255, alpha_0, Shader.TileMode.CLAMP));
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // The bitmap is drawn first so the base class draws on top of it.
        canvas.drawBitmap(p, 0, 0, null);
        super.onDraw(canvas);
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // createBitmap throws on a zero dimension, so a collapsed view keeps its old bitmap.
        if ((w > 0) && (h > 0)) {
            int measuredWidth = w;
            int measuredHeight = h;
            p = Bitmap.createBitmap(measuredWidth, measuredHeight, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(p);
            q.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            canvas.drawPaint(q.a);
        }
    }
}
