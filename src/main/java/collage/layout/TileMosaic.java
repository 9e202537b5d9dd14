/*
 * Builds a fixed set of eighteen collage layouts for a frame of inWidth by inHeight. Each layout
 * is a CellGroup of four polygons whose PointF vertices are fixed fractions of the frame width and
 * height, so one set of fractions scales to any frame size. All work happens in the constructor: a
 * list of vertex arrays is filled, wrapped in a CellGroup, and the group is passed together with
 * cells to h0_2.f, whose returned list then receives the next layout's polygons. After the
 * seventeenth such call, the last layout is appended to cells directly. The layouts are built one
 * after another, so their order is the order written here.
 */
package collage.layout;

import android.graphics.PointF;

import com.applovin.impl.mediation.h0_2;

import java.util.ArrayList;

/**
 * TileMosaic declares no fields of its own; cells is inherited through CollageLayout2, and this
 * class only sets and fills it during construction.
 */
public final class TileMosaic extends CollageLayout2 {

    /**
     * inWidth and inHeight are ints, and multiplying them by a float fraction such as 0.5f gives
     * float coordinates. For a 1000 by 600 frame, the shared centre point used below is (500.0,
     * 300.0). With both sizes at zero, every vertex collapses to (0, 0).
     */
    public TileMosaic(int inWidth, int inHeight) {
        // cells gets a new list before it is first passed to h0_2.f, so that call and the final
        // cells.add both act on a list this constructor created.
        cells = new ArrayList<>();

        // Each finished group is handed to h0_2.f together with cells; the returned list collects the next group.
        var points = new ArrayList<PointF[]>();
        // Layout 1 is a 2x2 grid of equal quadrants meeting at (0.5 inWidth, 0.5 inHeight); in a
        // 1000 by 600 frame this first cell spans x 0..500 and y 0..300. Vertex lists start at
        // different corners and do not all wind the same way: by the shoelace sum, this quadrant
        // and the fourth one wind in opposite directions.
        points.add(new PointF[]{
                new PointF(0, inHeight * 0.5f),
                new PointF(0.5f * inWidth, inHeight * 0.5f),
                new PointF(0.5f * inWidth, 0),
                new PointF(0, 0)
        });
        points.add(new PointF[]{
                new PointF(0, inHeight),
                new PointF(0.5f * inWidth, inHeight),
                new PointF(0.5f * inWidth, inHeight * 0.5f),
                new PointF(0, inHeight * 0.5f)
        });
        points.add(new PointF[]{
                new PointF(0.5f * inWidth, inHeight * 0.5f),
                new PointF(inWidth, inHeight * 0.5f),
                new PointF(inWidth, 0),
                new PointF(0.5f * inWidth, 0)
        });
        points.add(new PointF[]{
                new PointF(0.5f * inWidth, inHeight),
                new PointF(0.5f * inWidth, inHeight * 0.5f),
                new PointF(inWidth, inHeight * 0.5f),
                new PointF(inWidth, inHeight)
        });
        // The list built so far goes into the CellGroup, and points is rebound on the next line,
        // so this constructor adds nothing more to that list afterwards.
        var cellGroup = new CellGroup(points);
        // The result is used at once by points.add, so h0_2.f has to return a non-null list that
        // accepts additions, or the next add throws. The same pattern repeats after every layout
        // but the last.
        points = h0_2.f(cells, cellGroup);

        // Layout 2 is four full-height vertical strips, each a quarter of inWidth wide, with
        // borders at 0.25, 0.5 and 0.75 of the width. At inWidth 800, they run 0..200, 200..400,
        // 400..600 and 600..800.
        points.add(new PointF[]{
                new PointF(0, inHeight),
                new PointF(0.25f * inWidth, inHeight),
                new PointF(0.25f * inWidth, 0),
                new PointF(0, 0)
        });
        points.add(new PointF[]{
                new PointF(0.25f * inWidth, inHeight),
                new PointF(0.5f * inWidth, inHeight),
                new PointF(0.5f * inWidth, 0),
                new PointF(0.25f * inWidth, 0)
        });
        points.add(new PointF[]{
                new PointF(0.5f * inWidth, inHeight),
                new PointF(0.75f * inWidth, inHeight),
                new PointF(0.75f * inWidth, 0),
                new PointF(0.5f * inWidth, 0)
        });
        points.add(new PointF[]{
                new PointF(0.75f * inWidth, inHeight),
                new PointF(inWidth, inHeight),
                new PointF(inWidth, 0),
                new PointF(0.75f * inWidth, 0)
        });
        cellGroup = new CellGroup(points);
        points = h0_2.f(cells, cellGroup);

        // Layout 3 is a pinwheel of four quadrilaterals sharing the centre (0.5 w, 0.5 h). Its
        // spokes end a third of the way along each side: at (0, h/3), (w/3, h), (w, 2h/3) and
        // (2w/3, 0). Each neighbouring pair repeats the same spoke endpoints, so the pieces meet
        // along common edges.
        points.add(new PointF[]{
                new PointF(0, inHeight),
                new PointF(0, inHeight * 0.33333334f),
                new PointF(0.5f * inWidth, inHeight * 0.5f),
                new PointF(0.33333334f * inWidth, inHeight)
        });
        points.add(new PointF[]{
                new PointF(0.33333334f * inWidth, inHeight),
                new PointF(inWidth, inHeight),
                new PointF(inWidth, inHeight * 0.6666667f),
                new PointF(0.5f * inWidth, inHeight * 0.5f)
        });
        points.add(new PointF[]{
                new PointF(0.5f * inWidth, inHeight * 0.5f),
                new PointF(0.6666667f * inWidth, 0),
                new PointF(0, 0),
                new PointF(0, inHeight * 0.33333334f)
        });
        points.add(new PointF[]{
                new PointF(0.6666667f * inWidth, 0),
                new PointF(inWidth, 0),
                new PointF(inWidth, inHeight * 0.66667f),
                new PointF(0.5f * inWidth, inHeight * 0.5f)
        });
        cellGroup = new CellGroup(points);
        points = h0_2.f(cells, cellGroup);

        // Layout 4 is a pinwheel like layout 3, but with two inner points instead of one:
        // (0.51110834 w, 0.53333336 h) and (0.4888892 w, 0.46666667 h). Their fractions sum to 1.0
        // in each axis, so they mirror each other through the centre. The first two polygons use
        // the first point, and the last two use the second.
        points.add(new PointF[]{
                new PointF(0, inHeight),
                new PointF(0, inHeight * 0.6666667f),
                new PointF(0.51110834f * inWidth, inHeight * 0.53333336f),
                new PointF(0.6666667f * inWidth, inHeight)
        });
        points.add(new PointF[]{
                new PointF(0.51110834f * inWidth, inHeight * 0.53333336f),
                new PointF(0.33333334f * inWidth, 0),
                new PointF(0, 0),
                new PointF(0, inHeight * 0.6666667f)
        });
        points.add(new PointF[]{
                new PointF(0.6666667f * inWidth, inHeight),
                new PointF(inWidth, inHeight),
                new PointF(inWidth, inHeight * 0.33333334f),
                new PointF(0.4888892f * inWidth, inHeight * 0.46666667f)
        });
        points.add(new PointF[]{
                new PointF(inWidth, 0),
                new PointF(0.33333334f * inWidth, 0),
                new PointF(0.4888892f * inWidth, inHeight * 0.46666667f),
                new PointF(inWidth, inHeight * 0.33333334f)
        });
        cellGroup = new CellGroup(points);
        points = h0_2.f(cells, cellGroup);

        // Layout 5 has a slanted piece whose inner edge runs from (w/3, 0) to (2w/3, h), that is x
        // = w/3 + y·w/(3h). The rest is cut into three bands at y = h/3 and 2h/3. The fractions
        // 0.44444168 and 0.5555558 below are where the slant crosses those cuts: 1/3 + 1/9 ≈ 0.444
        // and 1/3 + 2/9 ≈ 0.556. Moving either end of the slant means changing both values so the
        // bands still meet it.
        points.add(new PointF[]{
                new PointF(0, inHeight),
                new PointF(0, 0),
                new PointF(0.33333334f * inWidth, 0),
                new PointF(0.6666667f * inWidth, inHeight)
        });
        points.add(new PointF[]{
                new PointF(0.6666667f * inWidth, inHeight),
                new PointF(inWidth, inHeight),
                new PointF(inWidth, inHeight * 0.6666667f),
                new PointF(0.5555558f * inWidth, inHeight * 0.6666667f)
        });
        points.add(new PointF[]{
                new PointF(inWidth, inHeight * 0.6666667f),
                new PointF(inWidth, inHeight * 0.33333334f),
                new PointF(0.44444168f * inWidth, inHeight * 0.33333334f),
                new PointF(0.5555558f * inWidth, inHeight * 0.6666667f)
        });
        points.add(new PointF[]{
                new PointF(inWidth, 0),
                new PointF(0.33333334f * inWidth, 0),
                new PointF(0.44444168f * inWidth, inHeight * 0.33333334f),
                new PointF(inWidth, inHeight * 0.33333334f)
        });
        cellGroup = new CellGroup(points);
        points = h0_2.f(cells, cellGroup);

        // Layout 6 has two squares of side 0.375 at the corners (0, h) and (w, 0), plus two
        // pentagons sharing the diagonal edge from (0.375 w, 0.625 h) to (0.625 w, 0.375 h). In an
        // 800 by 800 frame, that edge runs from (300, 500) to (500, 300). These five-point arrays
        // mean a cell's vertex count is not fixed at four.
        points.add(new PointF[]{
                new PointF(0, inHeight),
                new PointF(0, inHeight * 0.625f),
                new PointF(inWidth * 0.375f, inHeight * 0.625f),
                new PointF(inWidth * 0.375f, inHeight)
        });
        points.add(new PointF[]{
                new PointF(inWidth, 0),
                new PointF(inWidth * 0.625f, 0),
                new PointF(inWidth * 0.625f, inHeight * 0.375f),
                new PointF(inWidth, inHeight * 0.375f)
        });
        // This pentagon goes from the origin along x = 0 to the first square's inner corner,
        // crosses the shared diagonal, and returns along y = 0. The next pentagon traces the same
        // diagonal in the opposite order, so both use identical endpoints.
        points.add(new PointF[]{
                new PointF(0, 0),
                new PointF(0, inHeight * 0.625f),
                new PointF(inWidth * 0.375f, inHeight * 0.625f),
                new PointF(inWidth * 0.625f, inHeight * 0.375f),
                new PointF(inWidth * 0.625f, 0)
        });
        points.add(new PointF[]{
                new PointF(inWidth, inHeight * 0.375f),
                new PointF(inWidth * 0.625f, inHeight * 0.375f),
                new PointF(inWidth * 0.375f, inHeight * 0.625f),
                new PointF(inWidth * 0.375f, inHeight),
                new PointF(inWidth, inHeight)
        });
        cellGroup = new CellGroup(points);
        points = h0_2.f(cells, cellGroup);

        // Layout 7 is layout 6 reflected across y = h/2. Its squares of side 0.375 sit at (0, 0)
        // and (w, h), and the pentagons split along the diagonal from (0.375 w, 0.375 h) to (0.625
        // w, 0.625 h).
        points.add(new PointF[]{
                new PointF(0, inHeight * 0.375f),
                new PointF(0, 0),
                new PointF(inWidth * 0.375f, 0),
                new PointF(inWidth * 0.375f, inHeight * 0.375f)
        });
        points.add(new PointF[]{
                new PointF(inWidth, inHeight),
                new PointF(inWidth * 0.625f, inHeight),
                new PointF(inWidth * 0.625f, inHeight * 0.625f),
                new PointF(inWidth, inHeight * 0.625f)
        });
        points.add(new PointF[]{
                new PointF(0, inHeight),
                new PointF(0, inHeight * 0.375f),
                new PointF(inWidth * 0.375f, inHeight * 0.375f),
                new PointF(inWidth * 0.625f, inHeight * 0.625f),
                new PointF(inWidth * 0.625f, inHeight)
        });
        points.add(new PointF[]{
                new PointF(inWidth, 0),
                new PointF(inWidth, inHeight * 0.625f),
                new PointF(inWidth * 0.625f, inHeight * 0.625f),
                new PointF(inWidth * 0.375f, inHeight * 0.375f),
                new PointF(inWidth * 0.375f, 0)
        });
        cellGroup = new CellGroup(points);
        points = h0_2.f(cells, cellGroup);

        // Layout 8 is two columns split at x = 0.5 w. The column nearer x = 0 is cut at y = h/3
        // and the other at y = 2h/3, so the horizontal cuts are staggered; for h = 900 they fall
        // at 300 and 600.
        points.add(new PointF[]{
                new PointF(0, inHeight * 0.33333334f),
                new PointF(0.5f * inWidth, inHeight * 0.33333334f),
                new PointF(0.5f * inWidth, 0),
                new PointF(0, 0)
        });
        points.add(new PointF[]{
                new PointF(0, inHeight),
                new PointF(0.5f * inWidth, inHeight),
                new PointF(0.5f * inWidth, inHeight * 0.33333334f),
                new PointF(0, inHeight * 0.33333334f)
        });
        points.add(new PointF[]{
                new PointF(0.5f * inWidth, inHeight),
                new PointF(inWidth, inHeight),
                new PointF(inWidth, inHeight * 0.6666667f),
                new PointF(0.5f * inWidth, inHeight * 0.6666667f)
        });
        points.add(new PointF[]{
                new PointF(inWidth, inHeight * 0.6666667f),
                new PointF(inWidth, 0),
                new PointF(0.5f * inWidth, 0),
                new PointF(0.5f * inWidth, inHeight * 0.6666667f)
        });
        cellGroup = new CellGroup(points);
        points = h0_2.f(cells, cellGroup);

        // Layout 9 makes a horizontal cut at y = 0.45833334 h. The larger-y band is split at x =
        // 0.5416667 w and the smaller-y band at x = 0.41666666 w, so the vertical cuts do not line
        // up. In a 1200 by 1200 frame, the cut lies at y 550 and the splits at x 650 and 500.
        points.add(new PointF[]{
                new PointF(0, inHeight),
                new PointF(0.5416667f * inWidth, inHeight),
                new PointF(0.5416667f * inWidth, inHeight * 0.45833334f),
                new PointF(0, inHeight * 0.45833334f)
        });
        points.add(new PointF[]{
                new PointF(0.5416667f * inWidth, inHeight),
                new PointF(inWidth, inHeight),
                new PointF(inWidth, inHeight * 0.45833334f),
                new PointF(0.5416667f * inWidth, inHeight * 0.45833334f)
        });
        points.add(new PointF[]{
                new PointF(0, inHeight * 0.45833334f),
                new PointF(0, 0),
                new PointF(inWidth * 0.41666666f, 0),
                new PointF(inWidth * 0.41666666f, inHeight * 0.45833334f)
        });
        points.add(new PointF[]{
                new PointF(inWidth, inHeight * 0.45833334f),
                new PointF(inWidth, 0),
                new PointF(inWidth * 0.41666666f, 0),
                new PointF(inWidth * 0.41666666f, inHeight * 0.45833334f)
        });
        cellGroup = new CellGroup(points);
        points = h0_2.f(cells, cellGroup);

        // Layout 10 is a full-width band for y below 0.5833333 h, with the remaining band split
        // into thirds at x = w/3 and 2w/3. For a height of 1200, the cut falls at y 700.
        points.add(new PointF[]{
                new PointF(0, inHeight * 0.5833333f),
                new PointF(0, 0),
                new PointF(inWidth, 0),
                new PointF(inWidth, inHeight * 0.5833333f)
        });
        points.add(new PointF[]{
                new PointF(0, inHeight),
                new PointF(0, inHeight * 0.5833333f),
                new PointF(inWidth * 0.33333334f, inHeight * 0.5833333f),
                new PointF(inWidth * 0.33333334f, inHeight)
        });
        points.add(new PointF[]{
                new PointF(inWidth * 0.33333334f, inHeight),
                new PointF(inWidth * 0.6666667f, inHeight),
                new PointF(inWidth * 0.6666667f, inHeight * 0.5833333f),
                new PointF(inWidth * 0.33333334f, inHeight * 0.5833333f)
        });
        points.add(new PointF[]{
                new PointF(inWidth * 0.6666667f, inHeight),
                new PointF(inWidth, inHeight),
                new PointF(inWidth, inHeight * 0.5833333f),
                new PointF(inWidth * 0.6666667f, inHeight * 0.5833333f)
        });
        cellGroup = new CellGroup(points);
        points = h0_2.f(cells, cellGroup);

        // Layout 11 splits the band below y = 0.41666666 h into thirds and leaves the rest whole.
        // Since 0.41666666 + 0.5833333 ≈ 1, this cut sits at the mirror height of layout 10's.
        points.add(new PointF[]{
                new PointF(0, inHeight * 0.41666666f),
                new PointF(inWidth * 0.33333334f, inHeight * 0.41666666f),
                new PointF(inWidth * 0.33333334f, 0),
                new PointF(0, 0)
        });
        points.add(new PointF[]{
                new PointF(inWidth * 0.33333334f, inHeight * 0.41666666f),
                new PointF(inWidth * 0.6666667f, inHeight * 0.41666666f),
                new PointF(inWidth * 0.6666667f, 0),
                new PointF(inWidth * 0.33333334f, 0)
        });
        points.add(new PointF[]{
                new PointF(inWidth * 0.6666667f, inHeight * 0.41666666f),
                new PointF(inWidth, inHeight * 0.41666666f),
                new PointF(inWidth, 0),
                new PointF(inWidth * 0.6666667f, 0)
        });
        points.add(new PointF[]{
                new PointF(0, inHeight),
                new PointF(0, inHeight * 0.41666666f),
                new PointF(inWidth, inHeight * 0.41666666f),
                new PointF(inWidth, inHeight)
        });
        cellGroup = new CellGroup(points);
        points = h0_2.f(cells, cellGroup);

        // Layout 12 is a full-height column for x below 0.5833333 w, with the remaining column
        // split into three equal rows at y = h/3 and 2h/3.
        points.add(new PointF[]{
                new PointF(0, inHeight),
                new PointF(0.5833333f * inWidth, inHeight),
                new PointF(0.5833333f * inWidth, 0),
                new PointF(0, 0)
        });
        points.add(new PointF[]{
                new PointF(inWidth, inHeight * 0.33333334f),
                new PointF(inWidth, 0),
                new PointF(0.5833333f * inWidth, 0),
                new PointF(0.5833333f * inWidth, inHeight * 0.33333334f)
        });
        points.add(new PointF[]{
                new PointF(inWidth, inHeight * 0.33333334f),
                new PointF(0.5833333f * inWidth, inHeight * 0.33333334f),
                new PointF(0.5833333f * inWidth, inHeight * 0.6666667f),
                new PointF(inWidth, inHeight * 0.6666667f)
        });
        points.add(new PointF[]{
                new PointF(0.5833333f * inWidth, inHeight),
                new PointF(inWidth, inHeight),
                new PointF(inWidth, inHeight * 0.6666667f),
                new PointF(0.5833333f * inWidth, inHeight * 0.6666667f)
        });
        cellGroup = new CellGroup(points);
        points = h0_2.f(cells, cellGroup);

        // Layout 13 is layout 12 reflected across x = w/2. The whole column spans x 0.41666666 w
        // to w, and the column from 0 to 0.41666666 w holds the three rows.
        points.add(new PointF[]{
                new PointF(inWidth * 0.41666666f, 0),
                new PointF(inWidth * 0.41666666f, inHeight),
                new PointF(inWidth, inHeight),
                new PointF(inWidth, 0)
        });
        points.add(new PointF[]{
                new PointF(0, inHeight),
                new PointF(inWidth * 0.41666666f, inHeight),
                new PointF(inWidth * 0.41666666f, inHeight * 0.6666667f),
                new PointF(0, inHeight * 0.6666667f)
        });
        points.add(new PointF[]{
                new PointF(inWidth * 0.41666666f, inHeight * 0.6666667f),
                new PointF(inWidth * 0.41666666f, inHeight * 0.33333334f),
                new PointF(0, inHeight * 0.33333334f),
                new PointF(0, inHeight * 0.6666667f)
        });
        points.add(new PointF[]{
                new PointF(inWidth * 0.41666666f, inHeight * 0.33333334f),
                new PointF(inWidth * 0.41666666f, 0),
                new PointF(0, 0),
                new PointF(0, inHeight * 0.33333334f)
        });
        cellGroup = new CellGroup(points);
        points = h0_2.f(cells, cellGroup);

        // Layout 14 is a 2x2 grid crossing at (2w/3, h/3) instead of the centre, so its four cells
        // differ in size. In a 900 by 900 frame, the largest cell is 600 by 600 and the smallest
        // is 300 by 300.
        points.add(new PointF[]{
                new PointF(inWidth * 0.6666667f, inHeight * 0.33333334f),
                new PointF(inWidth * 0.6666667f, 0),
                new PointF(0, 0),
                new PointF(0, inHeight * 0.33333334f)
        });
        points.add(new PointF[]{
                new PointF(0, inHeight),
                new PointF(inWidth * 0.6666667f, inHeight),
                new PointF(inWidth * 0.6666667f, inHeight * 0.33333334f),
                new PointF(0, inHeight * 0.33333334f)
        });
        points.add(new PointF[]{
                new PointF(inWidth * 0.6666667f, inHeight),
                new PointF(inWidth, inHeight),
                new PointF(inWidth, inHeight * 0.33333334f),
                new PointF(inWidth * 0.6666667f, inHeight * 0.33333334f)
        });
        points.add(new PointF[]{
                new PointF(inWidth * 0.6666667f, 0),
                new PointF(inWidth, 0),
                new PointF(inWidth, inHeight * 0.33333334f),
                new PointF(inWidth * 0.6666667f, inHeight * 0.33333334f)
        });
        cellGroup = new CellGroup(points);
        points = h0_2.f(cells, cellGroup);

        // Layout 15 uses the same off-centre grid, crossing at (w/3, 2h/3).
        points.add(new PointF[]{
                new PointF(inWidth * 0.33333334f, inHeight * 0.6666667f),
                new PointF(inWidth * 0.33333334f, 0),
                new PointF(0, 0),
                new PointF(0, inHeight * 0.6666667f)
        });
        points.add(new PointF[]{
                new PointF(0, inHeight),
                new PointF(inWidth * 0.33333334f, inHeight),
                new PointF(inWidth * 0.33333334f, inHeight * 0.6666667f),
                new PointF(0, inHeight * 0.6666667f)
        });
        points.add(new PointF[]{
                new PointF(inWidth * 0.33333334f, inHeight),
                new PointF(inWidth, inHeight),
                new PointF(inWidth, inHeight * 0.6666667f),
                new PointF(inWidth * 0.33333334f, inHeight * 0.6666667f)
        });
        points.add(new PointF[]{
                new PointF(inWidth * 0.33333334f, 0),
                new PointF(inWidth, 0),
                new PointF(inWidth, inHeight * 0.6666667f),
                new PointF(inWidth * 0.33333334f, inHeight * 0.6666667f)
        });
        cellGroup = new CellGroup(points);
        points = h0_2.f(cells, cellGroup);

        // Layout 16 is a full-width band for y below h/3, then a cell spanning x 0..2w/3 over the
        // remaining height. The strip from x 2w/3 to w is split at y = 2h/3 into two cells.
        points.add(new PointF[]{
                new PointF(0, inHeight * 0.33333334f),
                new PointF(0, 0),
                new PointF(inWidth, 0),
                new PointF(inWidth, inHeight * 0.33333334f)
        });
        points.add(new PointF[]{
                new PointF(0, inHeight),
                new PointF(inWidth * 0.6666667f, inHeight),
                new PointF(inWidth * 0.6666667f, inHeight * 0.33333334f),
                new PointF(0, inHeight * 0.33333334f)
        });
        points.add(new PointF[]{
                new PointF(inWidth * 0.6666667f, inHeight),
                new PointF(inWidth, inHeight),
                new PointF(inWidth, inHeight * 0.6666667f),
                new PointF(inWidth * 0.6666667f, inHeight * 0.6666667f)
        });
        points.add(new PointF[]{
                new PointF(inWidth * 0.6666667f, inHeight * 0.6666667f),
                new PointF(inWidth * 0.6666667f, inHeight * 0.33333334f),
                new PointF(inWidth, inHeight * 0.33333334f),
                new PointF(inWidth, inHeight * 0.6666667f)
        });
        cellGroup = new CellGroup(points);
        points = h0_2.f(cells, cellGroup);

        // Layout 17 is layout 16 turned a half turn about the centre. It has a full-width band for
        // y above 2h/3 and a cell over x w/3..w, y 0..2h/3, and the strip x below w/3 is split at
        // y = h/3.
        points.add(new PointF[]{
                new PointF(0, inHeight),
                new PointF(0, inHeight * 0.6666667f),
                new PointF(inWidth, inHeight * 0.6666667f),
                new PointF(inWidth, inHeight)
        });
        points.add(new PointF[]{
                new PointF(inWidth, inHeight * 0.6666667f),
                new PointF(inWidth, 0),
                new PointF(inWidth * 0.33333334f, 0),
                new PointF(inWidth * 0.33333334f, inHeight * 0.6666667f)
        });
        points.add(new PointF[]{
                new PointF(0, inHeight * 0.6666667f),
                new PointF(inWidth * 0.33333334f, inHeight * 0.6666667f),
                new PointF(inWidth * 0.33333334f, inHeight * 0.33333334f),
                new PointF(0, inHeight * 0.33333334f)
        });
        points.add(new PointF[]{
                new PointF(0, 0),
                new PointF(inWidth * 0.33333334f, 0),
                new PointF(inWidth * 0.33333334f, inHeight * 0.33333334f),
                new PointF(0, inHeight * 0.33333334f)
        });
        cellGroup = new CellGroup(points);
        points = h0_2.f(cells, cellGroup);

        // Layout 18 has quarter-height full-width bands at both ends, y 0..0.25 h and 0.75 h..h,
        // with the middle half split at x = 0.5 w. For a height of 600, the bands end at 150 and
        // start at 450.
        points.add(new PointF[]{
                new PointF(0, inHeight),
                new PointF(0, inHeight * 0.75f),
                new PointF(inWidth, inHeight * 0.75f),
                new PointF(inWidth, inHeight)
        });
        points.add(new PointF[]{
                new PointF(0, inHeight * 0.25f),
                new PointF(0, 0),
                new PointF(inWidth, 0),
                new PointF(inWidth, inHeight * 0.25f)
        });
        // The two middle cells share the edge at x = 0.5 w between y 0.25 h and 0.75 h, matching
        // the inner borders of both bands exactly.
        points.add(new PointF[]{
                new PointF(0, inHeight * 0.75f),
                new PointF(0, inHeight * 0.25f),
                new PointF(0.5f * inWidth, inHeight * 0.25f),
                new PointF(0.5f * inWidth, inHeight * 0.75f)
        });
        points.add(new PointF[]{
                new PointF(0.5f * inWidth, inHeight * 0.75f),
                new PointF(0.5f * inWidth, inHeight * 0.25f),
                new PointF(inWidth, inHeight * 0.25f),
                new PointF(inWidth, inHeight * 0.75f)
        });
        cellGroup = new CellGroup(points);
        // The final layout goes straight into cells with no h0_2.f call, since no further list is
        // needed for a following layout.
        cells.add(cellGroup);
    }
}
