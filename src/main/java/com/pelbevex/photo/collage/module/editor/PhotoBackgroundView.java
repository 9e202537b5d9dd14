/*
 * A sticker surface with one full-size, centre-cropped touch image created in the constructor and
 * placed behind any later children. Every setter forwards to that image. Some change its image
 * content and others its background layer, and all but setTransparentBackground skip the call when
 * the field is null.
 */
package com.pelbevex.photo.collage.module.editor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.pelbevex.photo.collage.R;
import com.pelbevex.photo.collage.picker.view.TouchImageView;

import compat.ColorResourceUtils;

import sticker.StickerView;

public class PhotoBackgroundView extends StickerView {

    public TouchImageView backgroundImage;

    public PhotoBackgroundView(Context context, AttributeSet attrs) {
        super(context, attrs);

        backgroundImage = new TouchImageView(getContext());
        backgroundImage.setId(1);
        backgroundImage.setAdjustViewBounds(true);
        backgroundImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        backgroundImage.setBackgroundColor(Color.WHITE);
        RelativeLayout.LayoutParams backgroundLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The -1 is RelativeLayout's TRUE value, which turns the centring rule on.
        backgroundLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
        // Added during construction, so it comes first in drawing order and later children draw
        // over it.
        addView(backgroundImage, backgroundLayoutParams);
    }

    public TouchImageView getBackgroundImageView() {
        return backgroundImage;
    }

    /**
     * Sets the image content, which centre-crop scales to fill the view.
     */
    public void setBgBackgroundBitmap(Bitmap bitmap) {
        if (backgroundImage != null) {
            backgroundImage.setImageBitmap(bitmap);
        }
    }

    /**
     * Colours the background layer, which shows only where the image content is absent or has
     * transparent pixels.
     */
    public void setBgBackgroundColor(int color) {
        if (backgroundImage != null) {
            backgroundImage.setBackgroundColor(color);
        }
    }

    public void setBgBackgroundDrawable(Drawable drawable) {
        if (backgroundImage != null) {
            backgroundImage.setBackground(drawable);
        }
    }

    /**
     * The filter tints only the image content, not the background layer set by the other setters.
     */
    public void setBgBackgroundFilter(ColorFilter colorFilter) {
        if (backgroundImage != null) {
            backgroundImage.setColorFilter(colorFilter);
        }
    }

    public void setBgBackgroundOnTouchListener(TouchImageView.OnTouchImageViewListener listener) {
        if (backgroundImage != null) {
            backgroundImage.setOnTouchImageViewListener(listener);
        }
    }

    /**
     * Sets the background layer from a resource, unlike setImageBackgroundResource, which replaces
     * the image content.
     */
    public void setBgBackgroundResource(int resId) {
        if (backgroundImage != null) {
            backgroundImage.setBackgroundResource(resId);
        }
    }

    public void setImageBackgroundResource(int resId) {
        if (backgroundImage != null) {
            backgroundImage.setImageResource(resId);
        }
    }

    /**
     * True sets the transparent colour resource, and false sets the repeating
     * bg_transparent_repeat drawable. There is no null check, so the image must exist.
     */
    public void setTransparentBackground(boolean isTransparent) {
        if (isTransparent) {
            backgroundImage.setBackgroundColor(ColorResourceUtils.getColor(getContext(), R.color.transparent));
        } else {
            backgroundImage.setBackground(ColorResourceUtils.DrawableLoader.getDrawable(getContext(), R.drawable.bg_transparent_repeat));
        }
    }

}
