/*
 * Builds a fixed sequence of collage templates for a width-by-height canvas, each template a
 * CellGroup of axis-aligned quads, each quad given as four PointF corners that are fractions of
 * the size. The constructor chains the steps: it passes the shared cells list and the group built
 * just before to h0_2.f, appends its own quads to the list that call returns, and wraps that list
 * in a new CellGroup. The steps must stay in order because each call receives the previous group.
 * Templates run from one full-canvas cell through halves, quadrants and two-by-three and
 * three-by-two grids, some with an overlapping centered square, to an overlapping eight-tile ring
 * and a nine-cell grid, and only that last group is added to cells directly here.
 */
package collage.layout;

import android.graphics.PointF;

import com.applovin.impl.mediation.h0_2;

import java.util.ArrayList;

/**
 * Has only a constructor, and every coordinate comes from the width and height given to it, so
 * another canvas size needs a new instance.
 */
public final class MosaicLayout2 extends CollageLayout2 {
    /**
     * Each corner is a fraction times width or height, so a zero value collapses every quad to
     * zero extent on that axis, and the corners share the units of the values passed in.
     */
    public MosaicLayout2(int width, int height) {
        super();
        // cells is not declared in this class, so it comes from CollageLayout2; it is replaced
        // with an empty list before the first h0_2.f call, so every call in this constructor
        // receives this fresh list.
        cells = new ArrayList<>();

        // Widened once to float so each corner below is a plain float product, e.g. width 1080
        // gives w * 0.5f = 540.0.
        float w = width;
        float h = height;

        {
            // The first template has one quad spanning the whole canvas, and its group is the one
            // handed to the first h0_2.f call.
            ArrayList<PointF[]> pointsList = new ArrayList<>();
            pointsList.add(new PointF[]{
                    new PointF(0, 0),
                    new PointF(0, h),
                    new PointF(w, h),
                    new PointF(w, 0),

            });
            CellGroup cellGroup = new CellGroup(pointsList);
            // Each step has the same shape: cells and the group just built go into h0_2.f, and
            // this block's quads are appended to the list it returns. Moving a block changes which
            // group each call receives.
            ArrayList<PointF[]> leftRightPointList = h0_2.f(cells, cellGroup);
            // Two side-by-side halves split at x = w/2; with w = 1000 the left quad spans x 0 to
            // 500 and the right one x 500 to 1000, sharing that edge with no gap or overlap.
            leftRightPointList.add(new PointF[]{
                    new PointF(0, h),
                    new PointF(w * 0.5f, h),
                    new PointF(w * 0.5f, 0),
                    new PointF(0, 0),
            });
            leftRightPointList.add(new PointF[]{
                    new PointF(w * 0.5f, 0),
                    new PointF(w, 0),
                    new PointF(w, h),
                    new PointF(w * 0.5f, h)
            });
            cellGroup = new CellGroup(leftRightPointList);

            ArrayList<PointF[]> groupPointList = h0_2.f(cells, cellGroup);
            // Two stacked halves split at y = h/2, the horizontal counterpart of the previous
            // template; for h = 800 the cut lies at y = 400.
            groupPointList.add(new PointF[]{
                    new PointF(0, h),
                    new PointF(0, h * 0.5f),
                    new PointF(w, h * 0.5f),
                    new PointF(w, h),
            });
            groupPointList.add(new PointF[]{
                    new PointF(0, h * 0.5f),
                    new PointF(0, 0),
                    new PointF(w, 0),
                    new PointF(w, h * 0.5f),
            });
            cellGroup = new CellGroup(groupPointList);

            groupPointList = h0_2.f(cells, cellGroup);
            // Three quads that overlap: a middle piece over x 0.2w to 0.8w and y 0 to 0.6h, and
            // two halves covering y 0.4h to h. With w = 1000 and h = 800, the band y 320 to 480
            // inside x 200 to 800 is covered by both the middle piece and one of the halves.
            groupPointList.add(new PointF[]{
                    new PointF(w * 0.2f, h * 0.6f),
                    new PointF(w * 0.8f, h * 0.6f),
                    new PointF(w * 0.8f, 0),
                    new PointF(w * 0.2f, 0),
            });
            groupPointList.add(new PointF[]{
                    new PointF(0, h),
                    new PointF(w * 0.5f, h),
                    new PointF(w * 0.5f, h * 0.4f),
                    new PointF(0, h * 0.4f),
            });
            groupPointList.add(new PointF[]{
                    new PointF(w * 0.5f, h),
                    new PointF(w, h),
                    new PointF(w, h * 0.4f),
                    new PointF(w * 0.5f, h * 0.4f)
            });

            cellGroup = new CellGroup(groupPointList);

            // Four quadrants meeting at (w/2, h/2), added in the order low x/low y, low x/high y,
            // high x/low y, high x/high y.
            ArrayList<PointF[]> groupPointList1 = h0_2.f(cells, cellGroup);
            groupPointList1.add(new PointF[]{
                    new PointF(0, h * 0.5f),
                    new PointF(w * 0.5f, h * 0.5f),
                    new PointF(w * 0.5f, 0),
                    new PointF(0, 0)
            });
            groupPointList1.add(new PointF[]{
                    new PointF(0, h),
                    new PointF(w * 0.5f, h),
                    new PointF(w * 0.5f, h * 0.5f),
                    new PointF(0, h * 0.5f)
            });
            groupPointList1.add(new PointF[]{
                    new PointF(w * 0.5f, h * 0.5f),
                    new PointF(w, h * 0.5f),
                    new PointF(w, 0),
                    new PointF(w * 0.5f, 0)
            });
            groupPointList1.add(new PointF[]{
                    new PointF(w * 0.5f, h),
                    new PointF(w * 0.5f, h * 0.5f),
                    new PointF(w, h * 0.5f),
                    new PointF(w, h)
            });
            // A four-cell group whose quads tile the canvas with no overlap, unlike the five-cell
            // group built next.
            cellGroup = new CellGroup(groupPointList1);

            // The same four quadrants again, followed by a fifth square from 0.25 to 0.75 on both
            // axes that lies over all four; for w = h = 1000 it spans 250 to 750 and covers a 250
            // by 250 corner of each quadrant.
            groupPointList1 = h0_2.f(cells, cellGroup);
            groupPointList1.add(new PointF[]{
                    new PointF(0, h * 0.5f),
                    new PointF(w * 0.5f, h * 0.5f),
                    new PointF(w * 0.5f, 0),
                    new PointF(0, 0)
            });
            groupPointList1.add(new PointF[]{
                    new PointF(0, h),
                    new PointF(w * 0.5f, h),
                    new PointF(w * 0.5f, h * 0.5f),
                    new PointF(0, h * 0.5f)
            });
            groupPointList1.add(new PointF[]{
                    new PointF(w * 0.5f, h * 0.5f),
                    new PointF(w, h * 0.5f),
                    new PointF(w, 0),
                    new PointF(w * 0.5f, 0)
            });
            groupPointList1.add(new PointF[]{
                    new PointF(w * 0.5f, h),
                    new PointF(w * 0.5f, h * 0.5f),
                    new PointF(w, h * 0.5f),
                    new PointF(w, h)
            });
            groupPointList1.add(new PointF[]{
                    new PointF(w * 0.25f, h * 0.25f),
                    new PointF(w * 0.25f, h * 0.75f),
                    new PointF(w * 0.75f, h * 0.75f),
                    new PointF(w * 0.75f, h * 0.25f),
            });
            cellGroup = new CellGroup(groupPointList1);
            // The index counts positions in the list returned by h0_2.f; among the quads this
            // block adds, the centered square is the fifth, after the four quadrants.
            cellGroup.setSelectedIndex(4);

            // Six cells in two columns split at w/2 and three rows cut at the float thirds of h;
            // 0.33333334f and 0.6666667f are the nearest floats to 1/3 and 2/3, so h = 900 gives
            // row edges at about 300 and 600.
            groupPointList = h0_2.f(cells, cellGroup);
            groupPointList.add(new PointF[]{
                    new PointF(0, h),
                    new PointF(0, h * 0.6666667f),
                    new PointF(w * 0.5f, h * 0.6666667f),
                    new PointF(w * 0.5f, h),
            });
            groupPointList.add(new PointF[]{
                    new PointF(w * 0.5f, h),
                    new PointF(w, h),
                    new PointF(w, h * 0.6666667f),
                    new PointF(w * 0.5f, h * 0.6666667f),
            });
            groupPointList.add(new PointF[]{
                    new PointF(0, h * 0.6666667f),
                    new PointF(0, h * 0.33333334f),
                    new PointF(w * 0.5f, h * 0.33333334f),
                    new PointF(w * 0.5f, h * 0.6666667f),
            });
            groupPointList.add(new PointF[]{
                    new PointF(w * 0.5f, h * 0.33333334f),
                    new PointF(w, h * 0.33333334f),
                    new PointF(w, h * 0.6666667f),
                    new PointF(w * 0.5f, h * 0.6666667f)
            });
            groupPointList.add(new PointF[]{
                    new PointF(0, h * 0.33333334f),
                    new PointF(0, 0),
                    new PointF(w * 0.5f, 0),
                    new PointF(w * 0.5f, h * 0.33333334f),
            });
            groupPointList.add(new PointF[]{
                    new PointF(w, h * 0.33333334f),
                    new PointF(w, 0),
                    new PointF(w * 0.5f, 0),
                    new PointF(w * 0.5f, h * 0.33333334f)
            });
            cellGroup = new CellGroup(groupPointList);

            // Transpose of the previous grid: three columns at the float thirds of w and two rows
            // split at h/2, again six cells that tile the canvas edge to edge.
            groupPointList1 = h0_2.f(cells, cellGroup);
            groupPointList1.add(new PointF[]{
                    new PointF(0, h),
                    new PointF(0, h * 0.5f),
                    new PointF(w * 0.33333334f, h * 0.5f),
                    new PointF(w * 0.33333334f, h)
            });
            groupPointList1.add(new PointF[]{
                    new PointF(0, h * 0.5f),
                    new PointF(0, 0),
                    new PointF(w * 0.33333334f, 0),
                    new PointF(w * 0.33333334f, h * 0.5f)
            });
            groupPointList1.add(new PointF[]{
                    new PointF(w * 0.33333334f, 0),
                    new PointF(w * 0.6666667f, 0),
                    new PointF(w * 0.6666667f, h * 0.5f),
                    new PointF(w * 0.33333334f, h * 0.5f)
            });
            groupPointList1.add(new PointF[]{
                    new PointF(w * 0.33333334f, h),
                    new PointF(w * 0.6666667f, h),
                    new PointF(w * 0.6666667f, h * 0.5f),
                    new PointF(w * 0.33333334f, h * 0.5f)
            });
            groupPointList1.add(new PointF[]{
                    new PointF(w * 0.6666667f, 0),
                    new PointF(w, 0),
                    new PointF(w, h * 0.5f),
                    new PointF(w * 0.6666667f, h * 0.5f)
            });
            groupPointList1.add(new PointF[]{
                    new PointF(w, h * 0.5f),
                    new PointF(w, h),
                    new PointF(w * 0.6666667f, h),
                    new PointF(w * 0.6666667f, h * 0.5f)
            });
            cellGroup = new CellGroup(groupPointList1);

            // Repeats the two-column, three-row grid and adds the same centered square as the
            // five-cell template, seven quads in all. The square reaches y 0.25h to 0.75h, so it
            // overlaps part of every one of the six grid cells, and unlike the five-cell group no
            // selected index is set.
            groupPointList = h0_2.f(cells, cellGroup);

            groupPointList.add(new PointF[]{
                    new PointF(0, h),
                    new PointF(0, h * 0.6666667f),
                    new PointF(w * 0.5f, h * 0.6666667f),
                    new PointF(w * 0.5f, h),
            });
            groupPointList.add(new PointF[]{
                    new PointF(w * 0.5f, h),
                    new PointF(w, h),
                    new PointF(w, h * 0.6666667f),
                    new PointF(w * 0.5f, h * 0.6666667f),
            });
            groupPointList.add(new PointF[]{
                    new PointF(0, h * 0.6666667f),
                    new PointF(0, h * 0.33333334f),
                    new PointF(w * 0.5f, h * 0.33333334f),
                    new PointF(w * 0.5f, h * 0.6666667f),
            });
            groupPointList.add(new PointF[]{
                    new PointF(w * 0.5f, h * 0.33333334f),
                    new PointF(w, h * 0.33333334f),
                    new PointF(w, h * 0.6666667f),
                    new PointF(w * 0.5f, h * 0.6666667f)
            });
            groupPointList.add(new PointF[]{
                    new PointF(0, h * 0.33333334f),
                    new PointF(0, 0),
                    new PointF(w * 0.5f, 0),
                    new PointF(w * 0.5f, h * 0.33333334f),
            });
            groupPointList.add(new PointF[]{
                    new PointF(w, h * 0.33333334f),
                    new PointF(w, 0),
                    new PointF(w * 0.5f, 0),
                    new PointF(w * 0.5f, h * 0.33333334f)
            });
            groupPointList.add(new PointF[]{
                    new PointF(w * 0.25f, h * 0.25f),
                    new PointF(w * 0.25f, h * 0.75f),
                    new PointF(w * 0.75f, h * 0.75f),
                    new PointF(w * 0.75f, h * 0.25f),
            });
            cellGroup = new CellGroup(groupPointList);

            // Repeats the three-column, two-row grid plus the centered square, seven quads in all,
            // again with no selected index set.
            groupPointList1 = h0_2.f(cells, cellGroup);
            groupPointList1.add(new PointF[]{
                    new PointF(0, h),
                    new PointF(0, h * 0.5f),
                    new PointF(w * 0.33333334f, h * 0.5f),
                    new PointF(w * 0.33333334f, h)
            });
            groupPointList1.add(new PointF[]{
                    new PointF(0, h * 0.5f),
                    new PointF(0, 0),
                    new PointF(w * 0.33333334f, 0),
                    new PointF(w * 0.33333334f, h * 0.5f)
            });
            groupPointList1.add(new PointF[]{
                    new PointF(w * 0.33333334f, 0),
                    new PointF(w * 0.6666667f, 0),
                    new PointF(w * 0.6666667f, h * 0.5f),
                    new PointF(w * 0.33333334f, h * 0.5f)
            });
            groupPointList1.add(new PointF[]{
                    new PointF(w * 0.33333334f, h),
                    new PointF(w * 0.6666667f, h),
                    new PointF(w * 0.6666667f, h * 0.5f),
                    new PointF(w * 0.33333334f, h * 0.5f)
            });
            groupPointList1.add(new PointF[]{
                    new PointF(w * 0.6666667f, 0),
                    new PointF(w, 0),
                    new PointF(w, h * 0.5f),
                    new PointF(w * 0.6666667f, h * 0.5f)
            });
            groupPointList1.add(new PointF[]{
                    new PointF(w, h * 0.5f),
                    new PointF(w, h),
                    new PointF(w * 0.6666667f, h),
                    new PointF(w * 0.6666667f, h * 0.5f)
            });
            groupPointList1.add(new PointF[]{
                    new PointF(w * 0.25f, h * 0.25f),
                    new PointF(w * 0.25f, h * 0.75f),
                    new PointF(w * 0.75f, h * 0.75f),
                    new PointF(w * 0.75f, h * 0.25f),
            });
            cellGroup = new CellGroup(groupPointList1);

            // Eight overlapping tiles ring the canvas: four corner squares 0.4 of each side, and
            // four edge tiles 0.4 wide along their edge that reach 0.45 of the way inward. With w
            // = h = 1000 the corner at x 0 to 400 and the edge tile at x 300 to 700 share a
            // 100-wide strip. No tile covers the center point (500, 500).
            groupPointList = h0_2.f(cells, cellGroup);
            groupPointList.add(new PointF[]{
                    new PointF(0, h * 0.4f),
                    new PointF(0, 0),
                    new PointF(w * 0.4f, 0),
                    new PointF(w * 0.4f, h * 0.4f),
            });
            groupPointList.add(new PointF[]{
                    new PointF(w * 0.3f, h * 0.45f),
                    new PointF(w * 0.7f, h * 0.45f),
                    new PointF(w * 0.7f, 0),
                    new PointF(w * 0.3f, 0),
            });
            groupPointList.add(new PointF[]{
                    new PointF(w * 0.6f, 0),
                    new PointF(w, 0),
                    new PointF(w, h * 0.4f),
                    new PointF(w * 0.6f, h * 0.4f),
            });
            groupPointList.add(new PointF[]{
                    new PointF(0, h * 0.7f),
                    new PointF(0, h * 0.3f),
                    new PointF(w * 0.45f, h * 0.3f),
                    new PointF(w * 0.45f, h * 0.7f)
            });
            groupPointList.add(new PointF[]{
                    new PointF(0, h),
                    new PointF(0, h * 0.6f),
                    new PointF(w * 0.4f, h * 0.6f),
                    new PointF(w * 0.4f, h)
            });
            groupPointList.add(new PointF[]{
                    new PointF(w * 0.3f, h * 0.55f),
                    new PointF(w * 0.7f, h * 0.55f),
                    new PointF(w * 0.7f, h),
                    new PointF(w * 0.3f, h)
            });
            groupPointList.add(new PointF[]{
                    new PointF(w * 0.6f, h * 0.6f),
                    new PointF(w, h * 0.6f),
                    new PointF(w, h),
                    new PointF(w * 0.6f, h)
            });
            groupPointList.add(new PointF[]{
                    new PointF(w * 0.55f, h * 0.7f),
                    new PointF(w * 0.55f, h * 0.3f),
                    new PointF(w, h * 0.3f),
                    new PointF(w, h * 0.7f)
            });
            cellGroup = new CellGroup(groupPointList);


            // Three-by-three grid with cuts at the float thirds of both axes; the ninth quad added
            // is the center cell from 1/3 to 2/3 on each axis, so on a 900 by 900 canvas every
            // cell is about 300 square.
            groupPointList = h0_2.f(cells, cellGroup);
            groupPointList.add(new PointF[]{
                    new PointF(0, h * 0.33333334f),
                    new PointF(0, 0),
                    new PointF(w * 0.33333334f, 0),
                    new PointF(w * 0.33333334f, h * 0.33333334f),
            });
            groupPointList.add(new PointF[]{
                    new PointF(w * 0.33333334f, h * 0.33333334f),
                    new PointF(w * 0.6666667f, h * 0.33333334f),
                    new PointF(w * 0.6666667f, 0),
                    new PointF(w * 0.33333334f, 0),
            });
            groupPointList.add(new PointF[]{
                    new PointF(w * 0.6666667f, 0),
                    new PointF(w, 0),
                    new PointF(w, h * 0.33333334f),
                    new PointF(w * 0.6666667f, h * 0.33333334f)
            });
            groupPointList.add(new PointF[]{
                    new PointF(0, h * 0.6666667f),
                    new PointF(0, h * 0.33333334f),
                    new PointF(w * 0.33333334f, h * 0.33333334f),
                    new PointF(w * 0.33333334f, h * 0.6666667f)
            });
            groupPointList.add(new PointF[]{
                    new PointF(0, h),
                    new PointF(0, h * 0.6666667f),
                    new PointF(w * 0.33333334f, h * 0.6666667f),
                    new PointF(w * 0.33333334f, h)
            });
            groupPointList.add(new PointF[]{
                    new PointF(w * 0.33333334f, h * 0.6666667f),
                    new PointF(w * 0.6666667f, h * 0.6666667f),
                    new PointF(w * 0.6666667f, h),
                    new PointF(w * 0.33333334f, h)
            });
            groupPointList.add(new PointF[]{
                    new PointF(w * 0.6666667f, h * 0.6666667f),
                    new PointF(w, h * 0.6666667f),
                    new PointF(w, h),
                    new PointF(w * 0.6666667f, h)
            });
            groupPointList.add(new PointF[]{
                    new PointF(w * 0.6666667f, h * 0.6666667f),
                    new PointF(w * 0.6666667f, h * 0.33333334f),
                    new PointF(w, h * 0.33333334f),
                    new PointF(w, h * 0.6666667f)
            });
            groupPointList.add(new PointF[]{
                    new PointF(w * 0.6666667f, h * 0.6666667f),
                    new PointF(w * 0.6666667f, h * 0.33333334f),
                    new PointF(w * 0.33333334f, h * 0.33333334f),
                    new PointF(w * 0.33333334f, h * 0.6666667f)
            });
            cellGroup = new CellGroup(groupPointList);
            // This is the only direct add to cells in the constructor, and it runs once the list
            // from the last h0_2.f call holds all nine grid quads.
            cells.add(cellGroup);
        }
    }
}
