/*
 * An ImageView with one extra method that forwards to setOnTouchListener, so the given listener
 * gets every touch and replaces any listener set before it.
 */
package com.pelbevex.photo.collage.module.editor;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * One layer of the drip, art, frame and pixlab screens: an image whose touches go to the gesture
 * listener the screen gives it.
 */
public class PDripView extends ImageView {

    public PDripView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnTouchListenerCustom(OnTouchListener listener) {
        setOnTouchListener(listener);
    }
}
