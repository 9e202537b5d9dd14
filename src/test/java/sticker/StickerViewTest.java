/*
 * Robolectric tests with native graphics that lay out a 400x400 StickerView, drive it with
 * synthetic touches, and check sticker bounds, stacking order and the pixels of a drawn bitmap.
 * The first test stacks two solid squares under a text sticker, drags the text aside, and deletes
 * the blue square through its remove icon. The second gives one sticker three corner icons, two of
 * which share a corner. It checks that zoom scales about the centre, that the shared corner flips
 * a drawable sticker, and that it edits a text sticker instead.
 */
package sticker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;
import org.robolectric.RuntimeEnvironment;

import com.pelbevex.photo.collage.R;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import app.collage.model.FontStyles;
import app.collage.sticker.Sticker;
import app.collage.sticker.StickerIcon;
import events.RemoveAction;
import flip.FlipAction;
import text.TextSticker;
import textedit.EditAction;
import zoom.ScaleAction;

/**
 * Native graphics mode makes Canvas really rasterize, which the getPixel checks below depend on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StickerViewTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Each square is 100x100 pixels, yet the view maps it to 200x200 (the asserted 100..300
     * bound), so added stickers are scaled as well as centred.
     */
    private DrawableSticker solid(int color) {
        Bitmap bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return new DrawableSticker(new BitmapDrawable(context.getResources(), bitmap));
    }

    /**
     * Down time and event time are both 0 for every event, and the events are never recycled.
     */
    private static void touch(View view, int action, float x, float y) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    @Test
    public void addMoveDeleteAndDrawStickers() {
        StickerView view = new StickerView(context, null);
        // The later tap at (100,100), blue's mapped top-left corner, must land on this icon, so
        // position 0 is expected at that corner.
        StickerIcon remove = new StickerIcon(ContextCompat.getDrawable(context, R.drawable.ic_outline_close), 0, "REMOVE");
        remove.iconEvent = new RemoveAction();
        view.setIcons(Arrays.asList(remove));
        // Measuring and laying out before adding stickers gives the view its 400 side, from which
        // the centre (200,200) in the asserted bounds comes.
        view.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 400, 400);

        DrawableSticker red = solid(Color.RED);
        DrawableSticker blue = solid(Color.BLUE);
        // The yellow background is checked just inside the text's left edge, and the green text
        // colour is checked by counting glyph pixels.
        FontStyles style = new FontStyles();
        style.text = "Hi";
        style.textColor = Color.GREEN;
        style.changed = true;
        style.color = Color.YELLOW;
        TextSticker text = new TextSticker(context, style);
        view.addSticker(red);
        view.addSticker(blue);
        // Text is added last, so it is on top and the first touch at (200,200) grabs it rather
        // than a square.
        view.addSticker(text);
        // Each sticker is centred at half the view's side: the squares cover 100..300.
        assertEquals(new RectF(100, 100, 300, 300), blue.getMappedBound());

        // Drag the text (on top) down by 150, then select blue where it shows and hit its delete icon.
        touch(view, MotionEvent.ACTION_DOWN, 200, 200);
        // A 150-pixel drag moves the text's centre from 200 to 350, as asserted at the end.
        touch(view, MotionEvent.ACTION_MOVE, 200, 350);
        touch(view, MotionEvent.ACTION_UP, 200, 350);
        // With the text moved away, (110,110) lies inside both squares, and blue, added after red,
        // is the one selected.
        touch(view, MotionEvent.ACTION_DOWN, 110, 110);
        touch(view, MotionEvent.ACTION_UP, 110, 110);
        assertEquals(blue, view.getCurrentSticker());
        // This tap is blue's corner itself, where the REMOVE icon sits.
        touch(view, MotionEvent.ACTION_DOWN, 100, 100);
        touch(view, MotionEvent.ACTION_UP, 100, 100);

        // Removing blue keeps the remaining stickers in their added order.
        assertEquals(Arrays.asList(red, text), view.getStickers());
        Bitmap saved = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(saved));
        // The centre shows red only because blue is gone and the text has moved down.
        assertEquals(Color.RED, saved.getPixel(200, 200));
        RectF textBound = text.getMappedBound();
        assertEquals(350f, textBound.centerY(), 0.5f);
        // Four pixels in from the left edge is taken to be background, not glyph.
        assertEquals(Color.YELLOW, saved.getPixel((int) textBound.left + 4, (int) textBound.centerY()));
        int green = 0;
        for (int x = (int) textBound.left; x < textBound.right; x++) {
            // The text's centre is at 350, so its bound can run past the bitmap's bottom; capping
            // y at 400 keeps getPixel inside the bitmap, where it would otherwise throw.
            for (int y = (int) textBound.top; y < Math.min(400, textBound.bottom); y++) {
                green += saved.getPixel(x, y) == Color.GREEN ? 1 : 0;
            }
        }
        // Any green pixel proves the glyphs were drawn, without tying the test to exact font
        // rasterization.
        assertTrue(green > 0);
    }

    /**
     * All icons share one drawable; only position, tag and event matter to these checks.
     */
    private StickerIcon icon(int position, String tag, StickerIcon.IconEvent event) {
        StickerIcon icon = new StickerIcon(ContextCompat.getDrawable(context, R.drawable.ic_outline_scale), position, tag);
        icon.iconEvent = event;
        return icon;
    }

    @Test
    public void cornerIconsZoomFlipAndEditText() {
        StickerView view = new StickerView(context, null);
        // FLIP and EDIT both sit at position 1, so the test relies on the view picking the event
        // by sticker type.
        view.setIcons(Arrays.asList(icon(3, "ZOOM", new ScaleAction()), icon(1, "FLIP", new FlipAction(0)), icon(1, "EDIT", new EditAction())));
        view.layout(0, 0, 400, 400);
        // Red on the left, blue on the right, so a horizontal mirror swaps which side each colour
        // lands on.
        Bitmap halves = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        halves.eraseColor(Color.BLUE);
        for (int y = 0; y < 100; y++) {
            for (int x = 0; x < 50; x++) {
                halves.setPixel(x, y, Color.RED);
            }
        }
        DrawableSticker sticker = new DrawableSticker(new BitmapDrawable(context.getResources(), halves));
        view.addSticker(sticker);

        // Dragging the zoom icon from the corner (300,300) to (400,400) doubles the size about the centre.
        touch(view, MotionEvent.ACTION_DOWN, 300, 300);
        // Distance from the centre (200,200) grows from about 141 to about 283, a factor of 2, so
        // the 200 side becomes 400 and the bound becomes 0..400.
        touch(view, MotionEvent.ACTION_MOVE, 400, 400);
        touch(view, MotionEvent.ACTION_UP, 400, 400);
        assertEquals(new RectF(0, 0, 400, 400), sticker.getMappedBound());
        // The flip icon (right-top) mirrors the picture: red moves to the right half.
        touch(view, MotionEvent.ACTION_DOWN, 400, 0);
        // After the zoom, the sticker's right-top corner, where the position-1 icons sit, is
        // (400,0).
        touch(view, MotionEvent.ACTION_UP, 400, 0);
        Bitmap saved = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
        view.setHandlingSticker(null);
        view.draw(new Canvas(saved));
        // The sticker now spans 0..400, so x=100 is in the left half and x=300 in the right; after
        // the flip, blue is left and red is right.
        assertEquals(Color.BLUE, saved.getPixel(100, 200));
        assertEquals(Color.RED, saved.getPixel(300, 200));

        // On a text sticker the same corner edits instead of flipping.
        FontStyles style = new FontStyles();
        style.text = "Hi";
        TextSticker text = new TextSticker(context, style);
        view.addSticker(text);
        // A one-element array lets the lambda below record the sticker it was given.
        Sticker[] edited = new Sticker[1];
        // The proxy implements OnStickerListener without writing out every method; it records only
        // onStickerEdit's argument and returns null from every call.
        view.onStickerListener = (StickerView.OnStickerListener) java.lang.reflect.Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{StickerView.OnStickerListener.class}, (proxy, method, args) -> {
                    if (method.getName().equals("onStickerEdit")) {
                        edited[0] = (Sticker) args[0];
                    }
                    return null;
                });
        // Entries 2 and 3 are used as the x and y of the corner where the position-1 icons sit.
        float[] corners = text.getMappedBoundPoints();
        // A copy of the matrix from before the tap; equality afterwards proves no flip was
        // applied.
        android.graphics.Matrix before = new android.graphics.Matrix(text.matrix);
        touch(view, MotionEvent.ACTION_DOWN, corners[2], corners[3]);
        touch(view, MotionEvent.ACTION_UP, corners[2], corners[3]);
        assertEquals(text, edited[0]);
        assertEquals(before, text.matrix);
    }
}
