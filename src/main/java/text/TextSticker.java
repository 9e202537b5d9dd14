/*
 * Builds a text sticker's paints and its StaticLayout once, in the constructor, from a FontStyles.
 * getWidth and getHeight are the layout plus padding on every side, and draw paints the background
 * and the text under the sticker's matrix. Because the layout is final, later changes to the
 * style's text or size don't resize it, while draw rereads changed, alpha and textColor on every
 * frame.
 */
package text;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

import app.collage.model.FontStyles;
import app.collage.sticker.Sticker;

/** A sticker showing a styled text: its font, colour or shader, shadow and background. */
public class TextSticker extends Sticker {
    public final TextLayer textLayer;
    private final FontStyles style;
    private final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final StaticLayout layout;
    private final int padding;
    private final float radius;

    public TextSticker(Context context, FontStyles style) {
        this(context, new TextLayer(style));
    }

    public TextSticker(Context context, TextLayer layer) {
        this.textLayer = layer;
        this.style = layer.style;
        float density = context.getResources().getDisplayMetrics().density;
        // Multiplying by density treats textSize as dp; padding (8) and cornerRadius are converted
        // the same way.
        textPaint.setTextSize(style.textSize * density);
        textPaint.setColor(style.textColor);
        textPaint.setShader(style.textShader);
        textPaint.setTypeface(style.getTypeface(context));
        FontStyles.FontItem shadow = style.selectedFont;
        if (shadow != null && shadow.shadowRadius > 0) {
            textPaint.setShadowLayer(shadow.shadowRadius, shadow.shadowDx, shadow.shadowDy, shadow.shadowColor);
        }
        backgroundPaint.setColor(Color.argb(style.alpha, Color.red(style.color), Color.green(style.color), Color.blue(style.color)));
        padding = (int) (8 * density);
        radius = style.cornerRadius * density;
        String text = style.text == null ? "" : style.text;
        // The layout width is the widest explicit line, rounded up so no line wraps, and at least
        // 1 since StaticLayout needs a positive width; the -1 limit keeps trailing empty lines, so
        // the text ab followed by a newline counts as two lines, the second empty.
        int width = 1;
        for (String line : text.split("\n", -1)) {
            width = Math.max(width, (int) Math.ceil(textPaint.measureText(line)));
        }
        layout = StaticLayout.Builder.obtain(text, 0, text.length(), textPaint, width)
                .setAlignment(Layout.Alignment.ALIGN_CENTER).build();
    }

    @Override
    public int getWidth() {
        return layout.getWidth() + 2 * padding;
    }

    @Override
    public int getHeight() {
        return layout.getHeight() + 2 * padding;
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.save();
        canvas.concat(matrix);
        if (style.changed) {
            // Background alpha is style.alpha scaled by the sticker's opacity in integer maths:
            // alpha 200 at opacity 128 gives 200*128/255 = 100.
            backgroundPaint.setAlpha(style.alpha * getOpacity() / 255);
            canvas.drawRoundRect(new RectF(0, 0, getWidth(), getHeight()), radius, radius, backgroundPaint);
        }
        textPaint.setAlpha(Color.alpha(style.textColor) * getOpacity() / 255);
        canvas.translate(padding, padding);
        layout.draw(canvas);
        canvas.restore();
    }
}
