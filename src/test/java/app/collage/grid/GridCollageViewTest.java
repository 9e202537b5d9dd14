/*
 * Builds a BlurCollageView over three single-colour photos written to temporary PNG files, and
 * checks both geometry and drawing. The geometry test compares each piece's bounds with the
 * matching cell of a CollageLayout computed for the same area, after the view switches layout
 * group and then aspect ratio. The drawing test renders with createBitmap, maps each piece centre
 * through the view's layoutMatrix into bitmap space to read its colour, and then swaps two pieces
 * by tapping in swap mode.
 */
package app.collage.grid;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.RectF;
import android.view.MotionEvent;

import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import app.collage.view.CanvasSize;
import app.collage.view.CollagePiece;
import collage.layout.CellGroup;
import collage.layout.CollageLayout;
import collageview.BlurCollageView;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GridCollageViewTest {
    /**
     * The order matters: piece i is expected to show COLORS[i] until the swap.
     */
    private static final int[] COLORS = {Color.RED, Color.GREEN, Color.BLUE};

    /**
     * Each 400x300 photo is encoded as a temporary PNG because the view takes file paths. The
     * 1080x1440 size and CanvasSize(3, 4) agree with each other, and they match the layout sizes
     * and bitmap size checked below.
     */
    private BlurCollageView openCollage() throws Exception {
        List<String> paths = new ArrayList<>();
        for (int color : COLORS) {
            Bitmap photo = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
            photo.eraseColor(color);
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            photo.compress(Bitmap.CompressFormat.PNG, 100, png);
            File file = File.createTempFile("photo", ".png");
            Files.write(file.toPath(), png.toByteArray());
            paths.add(file.getPath());
        }
        return new BlurCollageView(RuntimeEnvironment.getApplication(), paths, 0, 1080, 1440, false,
                new CanvasSize(3, 4), null);
    }

    // each piece sits in its cell of the layout class, moved by the area offset and inset by the space
    private static void assertPiecesMatch(GridCollageView view, CellGroup cells, float offsetY) {
        CollagePiece[] pieces = view.getPieces();
        // space is the current group's scale factor divided by 250, times pathPadding. For
        // example, a scale of 1 and a padding of 10 give an inset of 0.04 px per side.
        float space = view.scaleFactors.get(view.currentGroupIndex) / 250.0f * view.pathPadding;
        assertEquals(3, pieces.length);
        for (int i = 0; i < pieces.length; i++) {
            RectF expected = new RectF();
            PointF[] cell = cells.polygons.get(i);
            // The rect starts as the first vertex with zero size, and the union then grows it to
            // the polygon's bounding box. An all-zero start would wrongly pull the box out to (0,
            // 0).
            expected.set(cell[0].x, cell[0].y, cell[0].x, cell[0].y);
            for (PointF p : cell) {
                expected.union(p.x, p.y);
            }
            // The bounding box is shifted by the area's vertical offset first and then shrunk by
            // space on all four sides, the order the pieces are compared in.
            expected.offset(0, offsetY);
            expected.inset(space, space);
            // A 0.5 px tolerance covers rounding between the view's own layout and this one.
            assertEquals(expected.left, pieces[i].bounds.left, 0.5f);
            assertEquals(expected.top, pieces[i].bounds.top, 0.5f);
            assertEquals(expected.right, pieces[i].bounds.right, 0.5f);
            assertEquals(expected.bottom, pieces[i].bounds.bottom, 0.5f);
        }
    }

    @Test
    public void threePhotosFollowTheLayoutCellsAndAreReLaidForAnotherLayoutOrRatio() throws Exception {
        BlurCollageView view = openCollage();
        // A new view starts on group 0 of a layout for its full 1080x1440 size.
        assertPiecesMatch(view, (CellGroup) new CollageLayout(1080, 1440).cells.get(0), 0);

        view.setCurrentGroup(1);
        assertPiecesMatch(view, (CellGroup) new CollageLayout(1080, 1440).cells.get(1), 0);

        // 1:1 in a 1080x1440 view: a 1080x1080 area centered 180 px down
        view.widthRatio = 1;
        view.heightRatio = 1;
        // The ratio fields are set directly, so buildGroups has to run again to re-lay the pieces.
        // The comparison uses group 1, so the group chosen before is kept.
        view.buildGroups();
        assertPiecesMatch(view, (CellGroup) new CollageLayout(1080, 1080).cells.get(1), 180);
    }

    /**
     * A down and an up at the same point, 10 ms apart and with no move in between, at the centre
     * of the given bounds.
     */
    private static void tap(GridCollageView view, RectF bounds) {
        float x = bounds.centerX();
        float y = bounds.centerY();
        view.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        view.onTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
    }

    // the pixel of the saved bitmap at a piece's center, through the size zoom
    private static int colorAt(GridCollageView view, Bitmap bitmap, CollagePiece piece) {
        // Piece bounds are in layout coordinates. Mapping them through layoutMatrix and
        // subtracting areaRect's top-left corner gives coordinates in the bitmap.
        float[] p = {piece.bounds.centerX(), piece.bounds.centerY()};
        view.layoutMatrix.mapPoints(p);
        return bitmap.getPixel((int) (p[0] - view.areaRect.left), (int) (p[1] - view.areaRect.top));
    }

    @Test
    public void drawsEachPhotoInItsPieceOnTheColourAndSwapsTwoTappedPieces() throws Exception {
        BlurCollageView view = openCollage();
        // Yellow differs from all three photo colours, so a background pixel can't pass for a
        // photo.
        view.setPatternPaintColor(Color.YELLOW);
        Bitmap bitmap = view.createBitmap();
        assertEquals(1080, bitmap.getWidth());
        assertEquals(1440, bitmap.getHeight());
        CollagePiece[] pieces = view.getPieces();
        for (int i = 0; i < 3; i++) {
            assertEquals(COLORS[i], colorAt(view, bitmap, pieces[i]));
        }
        // the space and the size zoom leave the colour around the pieces
        assertEquals(Color.YELLOW, bitmap.getPixel(5, 5));
        // Both points lie close to the edges of the 1080x1440 bitmap, outside every piece after
        // the spacing and zoom.
        assertEquals(Color.YELLOW, bitmap.getPixel(1075, 720));

        // The first tap selects piece 0. Turning swapMode on before the second tap makes it swap
        // pieces 0 and 2 and clear the selection to -1.
        tap(view, pieces[0].bounds);
        assertEquals(0, view.selectedPieceIndex);
        view.swapMode = true;
        tap(view, pieces[2].bounds);
        assertEquals(-1, view.selectedPieceIndex);
        bitmap = view.createBitmap();
        // The old pieces array is reused for positions: pieces 0 and 2 have exchanged photos and
        // piece 1 keeps green.
        assertEquals(Color.BLUE, colorAt(view, bitmap, pieces[0]));
        assertEquals(Color.GREEN, colorAt(view, bitmap, pieces[1]));
        assertEquals(Color.RED, colorAt(view, bitmap, pieces[2]));
    }
}
