/*
 * A slider view that sets on the paint given to f() a gradient from black to the full-brightness
 * form of getColor(). Its a() returns that hue and saturation with brightness d. Alpha comes from
 * the alpha slide bar of a when both exist, and otherwise the color is opaque.
 */
package com.pelbevex.colorpickerview.sliders;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;

import androidx.activity.q_2;

import e3.b_2;

import h.a_2;

public class BrightnessSlideBar extends b_2 {
    public static final int p = 0;

    public BrightnessSlideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final int a() {
        float[] hsv = new float[3];
        Color.colorToHSV(getColor(), hsv);
        // Only brightness is replaced: with d = 0.25 and an alpha bar at position 0.5, the result
        // has value 0.25 and alpha 127.
        hsv[2] = d;
        if (a != null && a.getAlphaSlideBar() != null)
            return Color.HSVToColor(
                    (int) (a.getAlphaSlideBar().getSelectorPosition() * 255.0f), hsv);
        else return Color.HSVToColor(hsv);
    }

    @Override
    public final void b(AttributeSet attrs) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, q_2.E);
        try {
            if (typedArray.hasValue(2)) {
                int sliderDrawableId = typedArray.getResourceId(2, -1);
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
        // Posted so that g(getWidth()) runs later on the UI thread rather than inside this call.
        n.post(() -> {
            g(getWidth());
            // After g moves to the full width, d is set to 1 (full value). The parent is then redrawn.
            d = 1.0f;
            if (a != null) a.postInvalidate();
        });
    }

    @Override
    public final void f(Paint mPaint) {
        float hsv[] = new float[3];
        Color.colorToHSV(getColor(), hsv);
        // Value 0 gives black whatever the hue, so the gradient runs from black to the brightest
        // form of the color.
        hsv[2] = 0;
        int startColor = Color.HSVToColor(hsv);
        hsv[2] = 1;
        int endColor = Color.HSVToColor(hsv);
        mPaint.setShader(new LinearGradient(0, 0, getWidth(), getHeight(), startColor, endColor, Shader.TileMode.CLAMP));
    }
}
