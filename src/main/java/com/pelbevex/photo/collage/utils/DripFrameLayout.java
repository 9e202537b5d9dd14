/*
 * A plain FrameLayout with the two-argument constructor that layout inflation calls; it adds no
 * drawing or layout of its own.
 */
package com.pelbevex.photo.collage.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The frame that holds the layers of the drip, art, frame and pixlab screens; the screens draw it
 * into a bitmap to save the result.
 */
public class DripFrameLayout extends FrameLayout {

    public DripFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
