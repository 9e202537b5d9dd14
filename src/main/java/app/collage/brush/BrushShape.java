/*
 * One shared white anti-aliased Paint draws the brush tip; callers set its alpha beforehand, and
 * draw switches only the style and stroke width on each call.
 */
package app.collage.brush;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

/**
 * The round brush tip that the brush preview views draw. Its paint's alpha shows the brush
 * opacity; a size preview draws the outline only.
 */
public final class BrushShape {

    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BrushShape() {
        paint.setColor(Color.WHITE);
    }

    public void draw(Canvas canvas, float centerX, float centerY, float radius, boolean outline) {
        paint.setStyle(outline ? Paint.Style.STROKE : Paint.Style.FILL);
        // A 3 px ring for the outline; the 0 width only matters in name, as a filled circle does
        // not use stroke width.
        paint.setStrokeWidth(outline ? 3f : 0f);
        canvas.drawCircle(centerX, centerY, radius, paint);
    }
}
