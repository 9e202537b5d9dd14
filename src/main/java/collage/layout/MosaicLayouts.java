/*
 * Builds sixteen fixed mosaic layouts for a canvas of the given width and height, each made of
 * eight axis-aligned rectangles that together cover the whole canvas with no gap or overlap. Every
 * rectangle is a four-corner PointF array whose coordinates are fixed fractions of the width and
 * height, so each layout scales to any canvas size. The constructor fills one working list per
 * layout and wraps it in a CellGroup. The first fifteen CellGroups go with the inherited cells
 * list to h0_2.f, whose returned list takes the next layout's cells. The sixteenth is added to
 * cells directly.
 */
package collage.layout;

import android.graphics.PointF;

import com.applovin.impl.mediation.h0_2;

import java.util.ArrayList;

// Each group describes one mosaic layout as eight quadrilateral cells.
public final class MosaicLayouts extends CollageLayout2 {

    /**
     * Does all its work on construction and keeps no reference to width or height, so a different
     * canvas size needs a new instance. A width or height of 0 flattens every cell to zero extent
     * along that axis, since all coordinates are products of these values.
     */
    public MosaicLayouts(int width, int height) {
        // cells is not declared in this class, so it comes from the superclass. Assigning a new
        // list here replaces whatever the superclass constructor may have left in it before any
        // group is added.
        cells = new ArrayList<>();
        // Working list for the layout being built. It holds exactly eight corner arrays when it is
        // wrapped, because each block below appends eight cells.
        ArrayList<PointF[]> pointArraysList = new ArrayList<>();
        // Casting once to float keeps every product below in float arithmetic. For example, with
        // width 1200, aw * .25f gives 300.0 rather than going through integer math.
        float aw = (float) width;
        float ah = (float) height;

        // First layout halves the canvas both ways and splits each quadrant once. The top-left
        // splits into two columns at x = .25, the top-right into two rows at y = .25, the
        // bottom-left into two rows at y = .75 and the bottom-right into two columns at x = .75.
        // On a 1200 × 1600 canvas this first cell spans x 0–300 and y 0–800.
        pointArraysList.add(new PointF[]{
                new PointF(0f, ah * .5f),
                new PointF(aw * .25f, ah * .5f),
                new PointF(aw * .25f, 0f),
                new PointF(0f, 0f)
        });
        pointArraysList.add(new PointF[]{
                new PointF(aw * .5f, 0f),
                new PointF(aw * .25f, 0f),
                new PointF(aw * .25f, ah * .5f),
                new PointF(aw * .5f, ah * .5f)
        });
        // Spans the full right half of the width but only the top quarter of the height. On 1200 ×
        // 1600 that is x 600–1200 and y 0–400, and the next cell fills y 400–800 below it.
        pointArraysList.add(new PointF[]{
                new PointF(aw, 0f),
                new PointF(aw * .5f, 0f),
                new PointF(aw * .5f, ah * .25f),
                new PointF(aw, ah * .25f)
        });
        pointArraysList.add(new PointF[]{
                new PointF(aw * .5f, ah * .5f),
                new PointF(aw, ah * .5f),
                new PointF(aw, ah * .25f),
                new PointF(aw * .5f, ah * .25f)
        });
        pointArraysList.add(new PointF[]{
                new PointF(0f, ah * .75f),
                new PointF(0f, ah * .5f),
                new PointF(aw * .5f, ah * .5f),
                new PointF(aw * .5f, ah * .75f)
        });
        pointArraysList.add(new PointF[]{
                new PointF(0f, ah),
                new PointF(0f, ah * .75f),
                new PointF(aw * .5f, ah * .75f),
                new PointF(aw * .5f, ah)
        });
        pointArraysList.add(new PointF[]{
                new PointF(aw * .5f, ah),
                new PointF(aw * .75f, ah),
                new PointF(aw * .75f, ah * .5f),
                new PointF(aw * .5f, ah * .5f)
        });
        pointArraysList.add(new PointF[]{
                new PointF(aw * .75f, ah),
                new PointF(aw, ah),
                new PointF(aw, ah * .5f),
                new PointF(aw * .75f, ah * .5f)
        });
        // The finished list is wrapped in a CellGroup and passed with cells to h0_2.f. The next
        // layout's cells are appended to the list this call returns, so this reassignment must
        // happen before the next add.
        pointArraysList = h0_2.f(cells, new CellGroup(pointArraysList));

        // Three rows, each one third of the height, holding three, two and three cells. The middle
        // row splits at x = .5, and the outer rows split at x = .33333334 and .6666667, the float
        // values nearest one third and two thirds. On a 900-wide canvas the outer rows' cuts fall
        // at about 300 and 600 and the middle row's at 450.
        pointArraysList.add(new PointF[]{
                new PointF(0f, ah * .33333334f),
                new PointF(0f, 0f),
                new PointF(aw * .33333334f, 0f),
                new PointF(aw * .33333334f, ah * .33333334f)
        });
        pointArraysList.add(new PointF[]{
                new PointF(aw * .33333334f, ah * .33333334f),
                new PointF(aw * .6666667f, ah * .33333334f),
                new PointF(aw * .6666667f, 0f),
                new PointF(aw * .33333334f, 0f)
        });
        pointArraysList.add(new PointF[]{
                new PointF(aw * .6666667f, ah * .33333334f),
                new PointF(aw, ah * .33333334f),
                new PointF(aw, 0f),
                new PointF(aw * .6666667f, 0f)
        });
        // Middle-row cells run from y = .33333334 to .6666667. They reuse the same products as the
        // row edges above and below, so shared edges get identical float values and neighbouring
        // cells meet exactly.
        pointArraysList.add(new PointF[]{
                new PointF(0f, ah * .6666667f),
                new PointF(0f, ah * .33333334f),
                new PointF(aw * .5f, ah * .33333334f),
                new PointF(aw * .5f, ah * .6666667f)
        });
        pointArraysList.add(new PointF[]{
                new PointF(aw * .5f, ah * .6666667f),
                new PointF(aw, ah * .6666667f),
                new PointF(aw, ah * .33333334f),
                new PointF(aw * .5f, ah * .33333334f)
        });
        pointArraysList.add(new PointF[]{
                new PointF(0f, ah),
                new PointF(0f, ah * .6666667f),
                new PointF(aw * .33333334f, ah * .6666667f),
                new PointF(aw * .33333334f, ah)
        });
        pointArraysList.add(new PointF[]{
                new PointF(aw * .6666667f, ah * .6666667f),
                new PointF(aw * .33333334f, ah * .6666667f),
                new PointF(aw * .33333334f, ah),
                new PointF(aw * .6666667f, ah)
        });
        pointArraysList.add(new PointF[]{
                new PointF(aw * .6666667f, ah * .6666667f),
                new PointF(aw, ah * .6666667f),
                new PointF(aw, ah),
                new PointF(aw * .6666667f, ah)
        });
        pointArraysList = h0_2.f(cells, new CellGroup(pointArraysList));

        // Transpose of the previous layout: three columns, each one third of the width, with
        // three, two and three cells. The outer columns split at one third and two thirds of the
        // height, and the middle column splits once at y = .5. The cells run down the left column
        // first, then the middle and the right column, each listed bottom first.
        pointArraysList.add(new PointF[]{
                new PointF(0f, ah * .33333334f),
                new PointF(0f, 0f),
                new PointF(aw * .33333334f, 0f),
                new PointF(aw * .33333334f, ah * .33333334f)
        });
        pointArraysList.add(new PointF[]{
                new PointF(0f, ah * .6666667f),
                new PointF(0f, ah * .33333334f),
                new PointF(aw * .33333334f, ah * .33333334f),
                new PointF(aw * .33333334f, ah * .6666667f)
        });
        pointArraysList.add(new PointF[]{
                new PointF(0f, ah),
                new PointF(0f, ah * .6666667f),
                new PointF(aw * .33333334f, ah * .6666667f),
                new PointF(aw * .33333334f, ah)
        });
        // Lower cell of the middle column, from y = .5 to the bottom edge. On a 1600-high canvas
        // it covers y 800–1600 between x of about 400 and 800 for a width of 1200.
        pointArraysList.add(new PointF[]{
                new PointF(aw * .33333334f, ah),
                new PointF(aw * .33333334f, ah * .5f),
                new PointF(aw * .6666667f, ah * .5f),
                new PointF(aw * .6666667f, ah)
        });
        pointArraysList.add(new PointF[]{
                new PointF(aw * .6666667f, ah * .5f),
                new PointF(aw * .6666667f, 0f),
                new PointF(aw * .33333334f, 0f),
                new PointF(aw * .33333334f, ah * .5f)
        });
        pointArraysList.add(new PointF[]{
                new PointF(aw * .6666667f, ah),
                new PointF(aw, ah),
                new PointF(aw, ah * .6666667f),
                new PointF(aw * .6666667f, ah * .6666667f)
        });
        pointArraysList.add(new PointF[]{
                new PointF(aw * .6666667f, ah * .6666667f),
                new PointF(aw * .6666667f, ah * .33333334f),
                new PointF(aw, ah * .33333334f),
                new PointF(aw, ah * .6666667f)
        });
        pointArraysList.add(new PointF[]{
                new PointF(aw, ah * .33333334f),
                new PointF(aw, 0f),
                new PointF(aw * .6666667f, 0f),
                new PointF(aw * .6666667f, ah * .33333334f)
        });
        pointArraysList = h0_2.f(cells, new CellGroup(pointArraysList));

        // Three rows cut at y = .29166666 and .7083333, which makes the top and bottom bands equal
        // in height and the middle band taller. On a 2400-high canvas the bands are 700, 1000 and
        // 700. The top row holds two quarter-width cells and one half-width cell, the middle row
        // two halves, and the bottom row one half and two quarters.
        pointArraysList.add(new PointF[]{
                new PointF(0f, ah * .29166666f),
                new PointF(aw * .25f, ah * .29166666f),
                new PointF(aw * .25f, 0f),
                new PointF(0f, 0f)
        });
        pointArraysList.add(new PointF[]{
                new PointF(aw * .25f, ah * .29166666f),
                new PointF(aw * .5f, ah * .29166666f),
                new PointF(aw * .5f, 0f),
                new PointF(aw * .25f, 0f)
        });
        pointArraysList.add(new PointF[]{
                new PointF(aw, 0f),
                new PointF(aw * .5f, 0f),
                new PointF(aw * .5f, ah * .29166666f),
                new PointF(aw, ah * .29166666f)
        });
        // Middle band, left half. It shares its top edge with the first three cells and its bottom
        // edge with the last three through the same .29166666 and .7083333 products.
        pointArraysList.add(new PointF[]{
                new PointF(0f, ah * .7083333f),
                new PointF(aw * .5f, ah * .7083333f),
                new PointF(aw * .5f, ah * .29166666f),
                new PointF(0f, ah * .29166666f)
        });
        pointArraysList.add(new PointF[]{
                new PointF(aw * .5f, ah * .7083333f),
                new PointF(aw * .5f, ah * .29166666f),
                new PointF(aw, ah * .29166666f),
                new PointF(aw, ah * .7083333f)
        });
        pointArraysList.add(new PointF[]{
                new PointF(0f, ah),
                new PointF(0f, ah * .7083333f),
                new PointF(aw * .5f, ah * .7083333f),
                new PointF(aw * .5f, ah)
        });
        pointArraysList.add(new PointF[]{
                new PointF(aw * .5f, ah),
                new PointF(aw * .75f, ah),
                new PointF(aw * .75f, ah * .7083333f),
                new PointF(aw * .5f, ah * .7083333f)
        });
        pointArraysList.add(new PointF[]{
                new PointF(aw * .75f, ah),
                new PointF(aw * .75f, ah * .7083333f),
                new PointF(aw, ah * .7083333f),
                new PointF(aw, ah)
        });
        pointArraysList = h0_2.f(cells, new CellGroup(pointArraysList));

        // Four quarter-width columns, each cut once across, with the cut alternating between y =
        // .25 in the first and third columns and y = .75 in the second and fourth. On a 1200 ×
        // 1600 canvas the second column gives a 300 × 1200 cell above a 300 × 400 cell.
        pointArraysList.add(new PointF[]{
                new PointF(0f, ah * .25f),
                new PointF(0f, 0f),
                new PointF(aw * .25f, 0f),
                new PointF(aw * .25f, ah * .25f)
        });
        pointArraysList.add(new PointF[]{
                new PointF(0f, ah),
                new PointF(aw * .25f, ah),
                new PointF(aw * .25f, ah * .25f),
                new PointF(0f, ah * .25f)
        });
        // Upper part of the second column, from y 0 to .75. Listing starts at its lower-left
        // corner, while the cell before it starts at the canvas's lower-left corner, so corner
        // order differs from cell to cell.
        pointArraysList.add(new PointF[]{
                new PointF(aw * .25f, ah * .75f),
                new PointF(aw * .5f, ah * .75f),
                new PointF(aw * .5f, 0f),
                new PointF(aw * .25f, 0f)
        });
        pointArraysList.add(new PointF[]{
                new PointF(aw * .25f, ah),
                new PointF(aw * .25f, ah * .75f),
                new PointF(aw * .5f, ah * .75f),
                new PointF(aw * .5f, ah)
        });
        pointArraysList.add(new PointF[]{
                new PointF(aw * .5f, ah),
                new PointF(aw * .75f, ah),
                new PointF(aw * .75f, ah * .25f),
                new PointF(aw * .5f, ah * .25f)
        });
        pointArraysList.add(new PointF[]{
                new PointF(aw * .5f, ah * .25f),
                new PointF(aw * .5f, 0f),
                new PointF(aw * .75f, 0f),
                new PointF(aw * .75f, ah * .25f)
        });
        pointArraysList.add(new PointF[]{
                new PointF(aw * .75f, ah),
                new PointF(aw, ah),
                new PointF(aw, ah * .75f),
                new PointF(aw * .75f, ah * .75f)
        });
        pointArraysList.add(new PointF[]{
                new PointF(aw, ah * .75f),
                new PointF(aw, 0f),
                new PointF(aw * .75f, 0f),
                new PointF(aw * .75f, ah * .75f)
        });
        pointArraysList = h0_2.f(cells, new CellGroup(pointArraysList));

        // Plain four-by-two grid: four quarter-width columns and two half-height rows. On a 1200 ×
        // 1600 canvas every cell is 300 × 800. Cells come in column pairs from left to right,
        // though not always upper cell first.
        pointArraysList.add(new PointF[]{
                new PointF(0f, ah * .5f),
                new PointF(0f, 0f),
                new PointF(aw * .25f, 0f),
                new PointF(aw * .25f, ah * .5f)
        });
        pointArraysList.add(new PointF[]{
                new PointF(0f, ah),
                new PointF(aw * .25f, ah),
                new PointF(aw * .25f, ah * .5f),
                new PointF(0f, ah * .5f)
        });
        pointArraysList.add(new PointF[]{
                new PointF(aw * .25f, ah * .5f),
                new PointF(aw * .5f, ah * .5f),
                new PointF(aw * .5f, 0f),
                new PointF(aw * .25f, 0f)
        });
        pointArraysList.add(new PointF[]{
                new PointF(aw * .25f, ah),
                new PointF(aw * .25f, ah * .5f),
                new PointF(aw * .5f, ah * .5f),
                new PointF(aw * .5f, ah)
        });
        pointArraysList.add(new PointF[]{
                new PointF(aw * .5f, ah),
                new PointF(aw * .75f, ah),
                new PointF(aw * .75f, ah * .5f),
                new PointF(aw * .5f, ah * .5f)
        });
        pointArraysList.add(new PointF[]{
                new PointF(aw * .5f, ah * .5f),
                new PointF(aw * .5f, 0f),
                new PointF(aw * .75f, 0f),
                new PointF(aw * .75f, ah * .5f)
        });
        pointArraysList.add(new PointF[]{
                new PointF(aw * .75f, ah),
                new PointF(aw, ah),
                new PointF(aw, ah * .5f),
                new PointF(aw * .75f, ah * .5f)
        });
        pointArraysList.add(new PointF[]{
                new PointF(aw, ah * .5f),
                new PointF(aw, 0f),
                new PointF(aw * .75f, 0f),
                new PointF(aw * .75f, ah * .5f)
        });
        pointArraysList = h0_2.f(cells, new CellGroup(pointArraysList));

        // Left block spans x 0 to .5833333 and right column covers the rest. The left block's
        // upper half is one wide cell, and its lower half is a two-by-two grid cut at x =
        // .29166666, exactly half of .5833333, and at y = .75. The right column holds three equal
        // thirds of the height. On a 2400-wide canvas that gives a 1400 block with 700 sub-columns
        // and a 1000 column.
        pointArraysList.add(new PointF[]{
                new PointF(0f, ah * .5f),
                new PointF(0f, 0f),
                new PointF(aw * .5833333f, 0f),
                new PointF(aw * .5833333f, ah * .5f)
        });
        pointArraysList.add(new PointF[]{
                new PointF(0f, ah * .75f),
                new PointF(0f, ah * .5f),
                new PointF(aw * .29166666f, ah * .5f),
                new PointF(aw * .29166666f, ah * .75f)
        });
        pointArraysList.add(new PointF[]{
                new PointF(aw * .29166666f, ah * .75f),
                new PointF(aw * .29166666f, ah * .5f),
                new PointF(aw * .5833333f, ah * .5f),
                new PointF(aw * .5833333f, ah * .75f)
        });
        pointArraysList.add(new PointF[]{
                new PointF(0f, ah),
                new PointF(0f, ah * .75f),
                new PointF(aw * .29166666f, ah * .75f),
                new PointF(aw * .29166666f, ah)
        });
        pointArraysList.add(new PointF[]{
                new PointF(aw * .29166666f, ah),
                new PointF(aw * .29166666f, ah * .75f),
                new PointF(aw * .5833333f, ah * .75f),
                new PointF(aw * .5833333f, ah)
        });
        // Right column, top third. Its left edge uses the same aw * .5833333f product as the left
        // block's right edge, so the two regions meet without a seam.
        pointArraysList.add(new PointF[]{
                new PointF(aw * .5833333f, 0f),
                new PointF(aw, 0f),
                new PointF(aw, ah * .33333334f),
                new PointF(aw * .5833333f, ah * .33333334f)
        });
        pointArraysList.add(new PointF[]{
                new PointF(aw, ah * .33333334f),
                new PointF(aw * .5833333f, ah * .33333334f),
                new PointF(aw * .5833333f, ah * .6666667f),
                new PointF(aw, ah * .6666667f)
        });
        pointArraysList.add(new PointF[]{
                new PointF(aw * .5833333f, ah),
                new PointF(aw * .5833333f, ah * .6666667f),
                new PointF(aw, ah * .6666667f),
                new PointF(aw, ah)
        });
        pointArraysList = h0_2.f(cells, new CellGroup(pointArraysList));

        // Same right column of three thirds beyond x = .5833333 as the previous layout. The left
        // block here is cut into a top band to y = .25 with two cells split at x = .29166666, a
        // middle band from .25 to .5833333 with the same split, and one full-width bottom cell
        // below .5833333. On a 2400 × 2400 canvas the bottom cell is 1400 × 1000.
        pointArraysList.add(new PointF[]{
                new PointF(0f, ah * .25f),
                new PointF(0f, 0f),
                new PointF(aw * .29166666f, 0f),
                new PointF(aw * .29166666f, ah * .25f)
        });
        pointArraysList.add(new PointF[]{
                new PointF(aw * .29166666f, ah * .25f),
                new PointF(aw * .29166666f, 0f),
                new PointF(aw * .5833333f, 0f),
                new PointF(aw * .5833333f, ah * .25f)
        });
        pointArraysList.add(new PointF[]{
                new PointF(aw * .5833333f, 0f),
                new PointF(aw, 0f),
                new PointF(aw, ah * .33333334f),
                new PointF(aw * .5833333f, ah * .33333334f)
        });
        pointArraysList.add(new PointF[]{
                new PointF(aw, ah * .33333334f),
                new PointF(aw * .5833333f, ah * .33333334f),
                new PointF(aw * .5833333f, ah * .6666667f),
                new PointF(aw, ah * .6666667f)
        });
        pointArraysList.add(new PointF[]{
                new PointF(aw * .5833333f, ah),
                new PointF(aw * .5833333f, ah * .6666667f),
                new PointF(aw, ah * .6666667f),
                new PointF(aw, ah)
        });
        pointArraysList.add(new PointF[]{
                new PointF(0f, ah),
                new PointF(0f, ah * .5833333f),
                new PointF(aw * .5833333f, ah * .5833333f),
                new PointF(aw * .5833333f, ah)
        });
        // The middle band's two cells come after the bottom cell, so list position does not follow
        // top-to-bottom order in this layout.
        pointArraysList.add(new PointF[]{
                new PointF(aw * .29166666f, ah * .25f),
                new PointF(aw * .29166666f, ah * .5833333f),
                new PointF(0f, ah * .5833333f),
                new PointF(0f, ah * .25f)
        });
        pointArraysList.add(new PointF[]{
                new PointF(aw * .29166666f, ah * .5833333f),
                new PointF(aw * .29166666f, ah * .25f),
                new PointF(aw * .5833333f, ah * .25f),
                new PointF(aw * .5833333f, ah * .5833333f)
        });
        pointArraysList = h0_2.f(cells, new CellGroup(pointArraysList));

        // Right column from x = .6666667 stacks four quarter-height cells. The left two thirds
        // hold a top band to y = .25 split at x = .33333334, then one wide cell from .25 to
        // .6666667 and another from .6666667 to the bottom. The left block's lower cut at two
        // thirds does not line up with the right column's cut at .75, so edges are staggered
        // across the divide.
        pointArraysList.add(new PointF[]{
                new PointF(aw * .6666667f, 0f),
                new PointF(aw, 0f),
                new PointF(aw, ah * .25f),
                new PointF(aw * .6666667f, ah * .25f)
        });
        pointArraysList.add(new PointF[]{
                new PointF(aw, ah * .25f),
                new PointF(aw * .6666667f, ah * .25f),
                new PointF(aw * .6666667f, ah * .5f),
                new PointF(aw, ah * .5f)
        });
        pointArraysList.add(new PointF[]{
                new PointF(aw * .6666667f, ah * .75f),
                new PointF(aw * .6666667f, ah * .5f),
                new PointF(aw, ah * .5f),
                new PointF(aw, ah * .75f)
        });
        pointArraysList.add(new PointF[]{
                new PointF(aw * .6666667f, ah * .75f),
                new PointF(aw * .6666667f, ah),
                new PointF(aw, ah),
                new PointF(aw, ah * .75f)
        });
        pointArraysList.add(new PointF[]{
                new PointF(aw * .6666667f, ah * .25f),
                new PointF(aw * .33333334f, ah * .25f),
                new PointF(aw * .33333334f, 0f),
                new PointF(aw * .6666667f, 0f)
        });
        pointArraysList.add(new PointF[]{
                new PointF(0f, ah * .25f),
                new PointF(0f, 0f),
                new PointF(aw * .33333334f, 0f),
                new PointF(aw * .33333334f, ah * .25f)
        });
        pointArraysList.add(new PointF[]{
                new PointF(0f, ah),
                new PointF(0f, ah * .6666667f),
                new PointF(aw * .6666667f, ah * .6666667f),
                new PointF(aw * .6666667f, ah)
        });
        pointArraysList.add(new PointF[]{
                new PointF(0f, ah * .6666667f),
                new PointF(0f, ah * .25f),
                new PointF(aw * .6666667f, ah * .25f),
                new PointF(aw * .6666667f, ah * .6666667f)
        });
        pointArraysList = h0_2.f(cells, new CellGroup(pointArraysList));

        // Top half forms two quarter-height rows of three third-width cells each. The bottom half
        // is one wide cell of two thirds and one narrow cell of one third. On a 900 × 1600 canvas
        // the lower cells are about 600 × 800 and 300 × 800.
        pointArraysList.add(new PointF[]{
                new PointF(aw * .6666667f, 0f),
                new PointF(aw, 0f),
                new PointF(aw, ah * .25f),
                new PointF(aw * .6666667f, ah * .25f)
        });
        pointArraysList.add(new PointF[]{
                new PointF(aw * .6666667f, ah * .25f),
                new PointF(aw * .33333334f, ah * .25f),
                new PointF(aw * .33333334f, 0f),
                new PointF(aw * .6666667f, 0f)
        });
        pointArraysList.add(new PointF[]{
                new PointF(0f, ah * .25f),
                new PointF(0f, 0f),
                new PointF(aw * .33333334f, 0f),
                new PointF(aw * .33333334f, ah * .25f)
        });
        pointArraysList.add(new PointF[]{
                new PointF(0f, ah * .5f),
                new PointF(0f, ah * .25f),
                new PointF(aw * .33333334f, ah * .25f),
                new PointF(aw * .33333334f, ah * .5f)
        });
        pointArraysList.add(new PointF[]{
                new PointF(aw * .6666667f, ah * .5f),
                new PointF(aw * .6666667f, ah * .25f),
                new PointF(aw * .33333334f, ah * .25f),
                new PointF(aw * .33333334f, ah * .5f)
        });
        pointArraysList.add(new PointF[]{
                new PointF(aw, ah * .5f),
                new PointF(aw, ah * .25f),
                new PointF(aw * .6666667f, ah * .25f),
                new PointF(aw * .6666667f, ah * .5f)
        });
        // Wide lower-left cell covering the full height from y = .5 down. Its right edge at two
        // thirds lines up with the third-width cuts of the two rows above.
        pointArraysList.add(new PointF[]{
                new PointF(0f, ah),
                new PointF(0f, ah * .5f),
                new PointF(aw * .6666667f, ah * .5f),
                new PointF(aw * .6666667f, ah)
        });
        pointArraysList.add(new PointF[]{
                new PointF(aw * .6666667f, ah),
                new PointF(aw, ah),
                new PointF(aw, ah * .5f),
                new PointF(aw * .6666667f, ah * .5f)
        });
        pointArraysList = h0_2.f(cells, new CellGroup(pointArraysList));

        // Two-by-four grid of half-width columns and quarter-height rows. All of the left column
        // comes first, listed top to bottom, then the right column in the same order. On a 1200 ×
        // 1600 canvas every cell is 600 × 400.
        pointArraysList.add(new PointF[]{
                new PointF(0f, ah * .25f),
                new PointF(0f, 0f),
                new PointF(aw * .5f, 0f),
                new PointF(aw * .5f, ah * .25f)
        });
        pointArraysList.add(new PointF[]{
                new PointF(0f, ah * .5f),
                new PointF(0f, ah * .25f),
                new PointF(aw * .5f, ah * .25f),
                new PointF(aw * .5f, ah * .5f)
        });
        pointArraysList.add(new PointF[]{
                new PointF(0f, ah * .75f),
                new PointF(0f, ah * .5f),
                new PointF(aw * .5f, ah * .5f),
                new PointF(aw * .5f, ah * .75f)
        });
        pointArraysList.add(new PointF[]{
                new PointF(0f, ah),
                new PointF(0f, ah * .75f),
                new PointF(aw * .5f, ah * .75f),
                new PointF(aw * .5f, ah)
        });
        pointArraysList.add(new PointF[]{
                new PointF(aw * .5f, 0f),
                new PointF(aw, 0f),
                new PointF(aw, ah * .25f),
                new PointF(aw * .5f, ah * .25f)
        });
        pointArraysList.add(new PointF[]{
                new PointF(aw * .5f, ah * .5f),
                new PointF(aw * .5f, ah * .25f),
                new PointF(aw, ah * .25f),
                new PointF(aw, ah * .5f)
        });
        pointArraysList.add(new PointF[]{
                new PointF(aw * .5f, ah * .75f),
                new PointF(aw * .5f, ah * .5f),
                new PointF(aw, ah * .5f),
                new PointF(aw, ah * .75f)
        });
        pointArraysList.add(new PointF[]{
                new PointF(aw * .5f, ah),
                new PointF(aw * .5f, ah * .75f),
                new PointF(aw, ah * .75f),
                new PointF(aw, ah)
        });
        pointArraysList = h0_2.f(cells, new CellGroup(pointArraysList));

        // Four quarter-height rows. The top two split at x = .5, the third row splits at two
        // thirds (wide then narrow) and the bottom row at one third (narrow then wide). The
        // bottom-row cells are listed before the third-row cells.
        pointArraysList.add(new PointF[]{
                new PointF(0f, ah * .25f),
                new PointF(0f, 0f),
                new PointF(aw * .5f, 0f),
                new PointF(aw * .5f, ah * .25f)
        });
        pointArraysList.add(new PointF[]{
                new PointF(0f, ah * .5f),
                new PointF(0f, ah * .25f),
                new PointF(aw * .5f, ah * .25f),
                new PointF(aw * .5f, ah * .5f)
        });
        pointArraysList.add(new PointF[]{
                new PointF(0f, ah),
                new PointF(0f, ah * .75f),
                new PointF(aw * .33333334f, ah * .75f),
                new PointF(aw * .33333334f, ah)
        });
        pointArraysList.add(new PointF[]{
                new PointF(aw * .5f, 0f),
                new PointF(aw, 0f),
                new PointF(aw, ah * .25f),
                new PointF(aw * .5f, ah * .25f)
        });
        pointArraysList.add(new PointF[]{
                new PointF(aw * .5f, ah * .5f),
                new PointF(aw * .5f, ah * .25f),
                new PointF(aw, ah * .25f),
                new PointF(aw, ah * .5f)
        });
        pointArraysList.add(new PointF[]{
                new PointF(aw * .33333334f, ah),
                new PointF(aw * .33333334f, ah * .75f),
                new PointF(aw, ah * .75f),
                new PointF(aw, ah)
        });
        pointArraysList.add(new PointF[]{
                new PointF(0f, ah * .75f),
                new PointF(0f, ah * .5f),
                new PointF(aw * .6666667f, ah * .5f),
                new PointF(aw * .6666667f, ah * .75f)
        });
        pointArraysList.add(new PointF[]{
                new PointF(aw * .6666667f, ah * .75f),
                new PointF(aw * .6666667f, ah * .5f),
                new PointF(aw, ah * .5f),
                new PointF(aw, ah * .75f)
        });
        pointArraysList = h0_2.f(cells, new CellGroup(pointArraysList));

        // Four quarter-height rows whose single split alternates. Rows one and three split at x =
        // .6666667 and rows two and four at .33333334, producing a staggered brick pattern. The
        // listing starts with row two, and the top row's two cells come last.
        pointArraysList.add(new PointF[]{
                new PointF(0f, ah * .5f),
                new PointF(0f, ah * .25f),
                new PointF(aw * .33333334f, ah * .25f),
                new PointF(aw * .33333334f, ah * .5f)
        });
        pointArraysList.add(new PointF[]{
                new PointF(0f, ah),
                new PointF(0f, ah * .75f),
                new PointF(aw * .33333334f, ah * .75f),
                new PointF(aw * .33333334f, ah)
        });
        pointArraysList.add(new PointF[]{
                new PointF(aw * .33333334f, ah * .5f),
                new PointF(aw * .33333334f, ah * .25f),
                new PointF(aw, ah * .25f),
                new PointF(aw, ah * .5f)
        });
        pointArraysList.add(new PointF[]{
                new PointF(aw * .33333334f, ah),
                new PointF(aw * .33333334f, ah * .75f),
                new PointF(aw, ah * .75f),
                new PointF(aw, ah)
        });
        pointArraysList.add(new PointF[]{
                new PointF(0f, ah * .75f),
                new PointF(0f, ah * .5f),
                new PointF(aw * .6666667f, ah * .5f),
                new PointF(aw * .6666667f, ah * .75f)
        });
        pointArraysList.add(new PointF[]{
                new PointF(aw * .6666667f, ah * .75f),
                new PointF(aw * .6666667f, ah * .5f),
                new PointF(aw, ah * .5f),
                new PointF(aw, ah * .75f)
        });
        // Top row, left part, running from x 0 to two thirds. On a 900 × 1600 canvas this is about
        // 600 × 400, and the next cell fills the remaining 300.
        pointArraysList.add(new PointF[]{
                new PointF(0f, ah * .25f),
                new PointF(0f, 0f),
                new PointF(aw * .6666667f, 0f),
                new PointF(aw * .6666667f, ah * .25f)
        });
        pointArraysList.add(new PointF[]{
                new PointF(aw, ah * .25f),
                new PointF(aw, 0f),
                new PointF(aw * .6666667f, 0f),
                new PointF(aw * .6666667f, ah * .25f)
        });
        pointArraysList = h0_2.f(cells, new CellGroup(pointArraysList));

        // Top and bottom quarter-height rows are each split into three third-width cells. The two
        // middle quarter-height rows are single full-width cells. On a 1200 × 1600 canvas the
        // middle cells are 1200 × 400 and the corner cells 400 × 400.
        pointArraysList.add(new PointF[]{
                new PointF(0f, ah * .25f),
                new PointF(0f, 0f),
                new PointF(aw * .33333334f, 0f),
                new PointF(aw * .33333334f, ah * .25f)
        });
        pointArraysList.add(new PointF[]{
                new PointF(aw * .33333334f, ah * .25f),
                new PointF(aw * .33333334f, 0f),
                new PointF(aw * .6666667f, 0f),
                new PointF(aw * .6666667f, ah * .25f)
        });
        pointArraysList.add(new PointF[]{
                new PointF(aw * .6666667f, 0f),
                new PointF(aw, 0f),
                new PointF(aw, ah * .25f),
                new PointF(aw * .6666667f, ah * .25f)
        });
        pointArraysList.add(new PointF[]{
                new PointF(0f, ah * .5f),
                new PointF(0f, ah * .25f),
                new PointF(aw, ah * .25f),
                new PointF(aw, ah * .5f)
        });
        pointArraysList.add(new PointF[]{
                new PointF(0f, ah * .75f),
                new PointF(0f, ah * .5f),
                new PointF(aw, ah * .5f),
                new PointF(aw, ah * .75f)
        });
        pointArraysList.add(new PointF[]{
                new PointF(0f, ah),
                new PointF(0f, ah * .75f),
                new PointF(aw * .33333334f, ah * .75f),
                new PointF(aw * .33333334f, ah)
        });
        pointArraysList.add(new PointF[]{
                new PointF(aw * .33333334f, ah),
                new PointF(aw * .6666667f, ah),
                new PointF(aw * .6666667f, ah * .75f),
                new PointF(aw * .33333334f, ah * .75f)
        });
        pointArraysList.add(new PointF[]{
                new PointF(aw * .6666667f, ah),
                new PointF(aw * .6666667f, ah * .75f),
                new PointF(aw, ah * .75f),
                new PointF(aw, ah)
        });
        // As with every layout before the last, the returned list receives the next eight cells.
        pointArraysList = h0_2.f(cells, new CellGroup(pointArraysList));

        // Top and bottom rows, each one third of the height, hold three third-width cells apiece.
        // The middle band holds a wide cell from x = .33333334 to the right edge, listed first,
        // and a narrow cell on the left. On a 900 × 900 canvas that is about 600 × 300 beside 300
        // × 300.
        pointArraysList.add(new PointF[]{
                new PointF(0f, ah * .33333334f),
                new PointF(0f, 0f),
                new PointF(aw * .33333334f, 0f),
                new PointF(aw * .33333334f, ah * .33333334f)
        });
        pointArraysList.add(new PointF[]{
                new PointF(aw * .33333334f, ah * .33333334f),
                new PointF(aw * .33333334f, 0f),
                new PointF(aw * .6666667f, 0f),
                new PointF(aw * .6666667f, ah * .33333334f)
        });
        pointArraysList.add(new PointF[]{
                new PointF(aw * .6666667f, 0f),
                new PointF(aw, 0f),
                new PointF(aw, ah * .33333334f),
                new PointF(aw * .6666667f, ah * .33333334f)
        });
        pointArraysList.add(new PointF[]{
                new PointF(0f, ah),
                new PointF(0f, ah * .6666667f),
                new PointF(aw * .33333334f, ah * .6666667f),
                new PointF(aw * .33333334f, ah)
        });
        pointArraysList.add(new PointF[]{
                new PointF(aw * .33333334f, ah),
                new PointF(aw * .6666667f, ah),
                new PointF(aw * .6666667f, ah * .6666667f),
                new PointF(aw * .33333334f, ah * .6666667f)
        });
        pointArraysList.add(new PointF[]{
                new PointF(aw * .6666667f, ah),
                new PointF(aw * .6666667f, ah * .6666667f),
                new PointF(aw, ah * .6666667f),
                new PointF(aw, ah)
        });
        pointArraysList.add(new PointF[]{
                new PointF(aw * .33333334f, ah * .6666667f),
                new PointF(aw * .33333334f, ah * .33333334f),
                new PointF(aw, ah * .33333334f),
                new PointF(aw, ah * .6666667f)
        });
        pointArraysList.add(new PointF[]{
                new PointF(0f, ah * .6666667f),
                new PointF(0f, ah * .33333334f),
                new PointF(aw * .33333334f, ah * .33333334f),
                new PointF(aw * .33333334f, ah * .6666667f)
        });
        pointArraysList = h0_2.f(cells, new CellGroup(pointArraysList));

        // Mirror of the previous layout in the middle band. Top and bottom rows again hold three
        // thirds each, while the wide middle cell of two thirds now sits on the left and the
        // narrow one on the right.
        pointArraysList.add(new PointF[]{
                new PointF(0f, ah * .33333334f),
                new PointF(0f, 0f),
                new PointF(aw * .33333334f, 0f),
                new PointF(aw * .33333334f, ah * .33333334f)
        });
        pointArraysList.add(new PointF[]{
                new PointF(aw * .33333334f, ah * .33333334f),
                new PointF(aw * .33333334f, 0f),
                new PointF(aw * .6666667f, 0f),
                new PointF(aw * .6666667f, ah * .33333334f)
        });
        pointArraysList.add(new PointF[]{
                new PointF(aw * .6666667f, 0f),
                new PointF(aw, 0f),
                new PointF(aw, ah * .33333334f),
                new PointF(aw * .6666667f, ah * .33333334f)
        });
        pointArraysList.add(new PointF[]{
                new PointF(0f, ah),
                new PointF(0f, ah * .6666667f),
                new PointF(aw * .33333334f, ah * .6666667f),
                new PointF(aw * .33333334f, ah)
        });
        pointArraysList.add(new PointF[]{
                new PointF(aw * .33333334f, ah),
                new PointF(aw * .6666667f, ah),
                new PointF(aw * .6666667f, ah * .6666667f),
                new PointF(aw * .33333334f, ah * .6666667f)
        });
        pointArraysList.add(new PointF[]{
                new PointF(aw * .6666667f, ah),
                new PointF(aw * .6666667f, ah * .6666667f),
                new PointF(aw, ah * .6666667f),
                new PointF(aw, ah)
        });
        pointArraysList.add(new PointF[]{
                new PointF(0f, ah * .6666667f),
                new PointF(0f, ah * .33333334f),
                new PointF(aw * .6666667f, ah * .33333334f),
                new PointF(aw * .6666667f, ah * .6666667f)
        });
        pointArraysList.add(new PointF[]{
                new PointF(aw * .6666667f, ah * .6666667f),
                new PointF(aw, ah * .6666667f),
                new PointF(aw, ah * .33333334f),
                new PointF(aw * .6666667f, ah * .33333334f)
        });
        // The last layout is added to cells directly instead of going through h0_2.f, since no
        // list is needed after it.
        cells.add(new CellGroup(pointArraysList));
    }
}
