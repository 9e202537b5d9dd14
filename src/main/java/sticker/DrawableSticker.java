package sticker;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import app.collage.sticker.Sticker;

/** A sticker showing a drawable (a picked image, a downloaded sticker, a cut-out person). */
public class DrawableSticker extends Sticker {
    public final Drawable drawable;

    public DrawableSticker(Drawable drawable) {
        this.drawable = drawable;
    }

    @Override
    public int getWidth() {
        return drawable.getIntrinsicWidth();
    }

    @Override
    public int getHeight() {
        return drawable.getIntrinsicHeight();
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.save();
        canvas.concat(matrix);
        drawable.setBounds(0, 0, getWidth(), getHeight());
        drawable.setAlpha(getOpacity());
        drawable.draw(canvas);
        canvas.restore();
    }
}
