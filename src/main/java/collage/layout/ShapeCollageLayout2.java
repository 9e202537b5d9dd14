/*
 * Builds twenty-one preset collage layouts for a canvas of the given width and height. Each layout
 * is a CellGroup of five polygon cells whose corners are fixed fractions of the canvas size. The
 * constructor runs as one chain: a list of PointF arrays gets five polygons, is wrapped in a
 * CellGroup, and that group is passed with this.cells to h0_2.f, whose returned list then holds
 * the next layout's polygons. Because every list after the first comes from the previous call, the
 * groups must be built in this order, and this.cells must exist before the first call. Three
 * groups also call setSelectedIndex(4), and two of them add a Size entry that pairs index 4 with a
 * mask drawable.
 */
package collage.layout;

import android.graphics.PointF;

import com.pelbevex.photo.collage.R;
import com.applovin.impl.mediation.h0_2;

import java.util.ArrayList;

/**
 * The polygons hold absolute coordinates, computed once from the constructor arguments.
 */
public final class ShapeCollageLayout2 extends CollageLayout2 {
    /**
     * Width and height are used only as scale factors, and nothing here checks them; with either
     * at zero, every corner collapses onto an axis and all cells become degenerate.
     */
    public ShapeCollageLayout2(int width, int height) {
        // Reset to an empty list first, because every h0_2.f call below receives this.cells.
        this.cells = new ArrayList();
        // Coordinates are named after their share of the width (x) or height (y) in thousandths.
        ArrayList polygons = new ArrayList();
        float w = width;
        float h = height;
        // 0.7083333 is 17/24 and 0.29166666 is 7/24, so the pinwheel strips are 7/24 thick; for a
        // 1200 by 1200 canvas, x292 is 350 and x708 is 850.
        float y708 = h * 0.7083333f;
        float x708 = w * 0.7083333f;
        // The first layout is a pinwheel: four rectangles each take one side of the canvas and
        // wrap around a central square, each one running into the end of the next.
        polygons.add(new PointF[]{new PointF(0.0f, h), new PointF(0.0f, y708), new PointF(x708, y708), new PointF(x708, h)});
        float x292 = w * 0.29166666f;
        polygons.add(new PointF[]{new PointF(0.0f, 0.0f), new PointF(x292, 0.0f), new PointF(x292, y708), new PointF(0.0f, y708)});
        float y292 = h * 0.29166666f;
        polygons.add(new PointF[]{new PointF(w, 0.0f), new PointF(w, y292), new PointF(x292, y292), new PointF(x292, 0.0f)});
        polygons.add(new PointF[]{new PointF(x708, h), new PointF(w, h), new PointF(w, y292), new PointF(x708, y292)});
        // Index 4 is the central square, bounded by the inner edges of the four strips, so the
        // five cells tile the canvas without overlap; at 1200 by 1200 it is 500 by 500.
        polygons.add(new PointF[]{new PointF(x292, y708), new PointF(x292, y292), new PointF(x708, y292), new PointF(x708, y708)});
        CellGroup cellGroup = new CellGroup(polygons);
        // The list returned here, not a new ArrayList, receives the second layout's polygons; the
        // same pattern links every later group to the one before it.
        ArrayList polygons2 = h0_2.f(this.cells, cellGroup);
        float y500 = h * 0.5f;
        float x200 = w * 0.2f;
        // The bevel points lie between the centre and the corners, and with tips at 0.2 and 0.8
        // they outline a four-pointed star; for 1000 by 1000, bevelLeftX and bevelTopY are about
        // 389.
        float bevelLeftX = w * 0.38889167f;
        float bevelTopY = h * 0.38889167f;
        float x500 = w * 0.5f;
        float y200 = h * 0.2f;
        // Each corner cell is a hexagon that runs from a canvas corner along two half edges and
        // then in along the star's outline, so its inner side matches two star edges exactly.
        polygons2.add(new PointF[]{new PointF(0.0f, 0.0f), new PointF(0.0f, y500), new PointF(x200, y500), new PointF(bevelLeftX, bevelTopY), new PointF(x500, y200), new PointF(x500, 0.0f)});
        float x800 = w * 0.8f;
        float bevelTopRightX = w * 0.61111087f;
        polygons2.add(new PointF[]{new PointF(x500, 0.0f), new PointF(w, 0.0f), new PointF(w, y500), new PointF(x800, y500), new PointF(bevelTopRightX, bevelTopY), new PointF(x500, y200)});
        float bevelBottomY = h * 0.6110833f;
        float y800 = h * 0.8f;
        polygons2.add(new PointF[]{new PointF(0.0f, h), new PointF(0.0f, y500), new PointF(x200, y500), new PointF(bevelLeftX, bevelBottomY), new PointF(x500, y800), new PointF(x500, h)});
        float bevelBottomRightX = w * 0.61110836f;
        float bevelBottomRightY = h * 0.61110836f;
        polygons2.add(new PointF[]{new PointF(x500, h), new PointF(x500, y800), new PointF(bevelBottomRightX, bevelBottomRightY), new PointF(x800, y500), new PointF(w, y500), new PointF(w, h)});
        // The star lists its eight points going round once, alternating tip and inner point, and
        // it fills exactly the hole left by the four hexagons.
        polygons2.add(new PointF[]{new PointF(x500, y800), new PointF(bevelLeftX, bevelBottomY), new PointF(x200, y500), new PointF(bevelLeftX, bevelTopY), new PointF(x500, y200), new PointF(bevelTopRightX, bevelTopY), new PointF(x800, y500), new PointF(bevelBottomRightX, bevelBottomRightY)});
        CellGroup cellGroup2 = new CellGroup(polygons2);
        ArrayList polygons3 = h0_2.f(this.cells, cellGroup2);
        // The left half is split at mid height into two cells; the right half is cut into thirds
        // by y333 and y667, with the middle third added last as index 4.
        polygons3.add(new PointF[]{new PointF(0.0f, h), new PointF(x500, h), new PointF(x500, y500), new PointF(0.0f, y500)});
        polygons3.add(new PointF[]{new PointF(0.0f, 0.0f), new PointF(0.0f, y500), new PointF(x500, y500), new PointF(x500, 0.0f)});
        float y667 = h * 0.6666667f;
        polygons3.add(new PointF[]{new PointF(x500, h), new PointF(w, h), new PointF(w, y667), new PointF(x500, y667)});
        float y333 = h * 0.33333334f;
        polygons3.add(new PointF[]{new PointF(w, 0.0f), new PointF(x500, 0.0f), new PointF(x500, y333), new PointF(w, y333)});
        polygons3.add(new PointF[]{new PointF(w, y667), new PointF(w, y333), new PointF(x500, y333), new PointF(x500, y667)});
        CellGroup cellGroup3 = new CellGroup(polygons3);
        ArrayList polygons4 = h0_2.f(this.cells, cellGroup3);
        // Four quadrants tile the whole canvas, so index 4, a centred rectangle from a quarter to
        // three quarters on each axis, lies over all four rather than being cut out of them.
        polygons4.add(new PointF[]{new PointF(0.0f, y500), new PointF(x500, y500), new PointF(x500, 0.0f), new PointF(0.0f, 0.0f)});
        polygons4.add(new PointF[]{new PointF(0.0f, h), new PointF(x500, h), new PointF(x500, y500), new PointF(0.0f, y500)});
        polygons4.add(new PointF[]{new PointF(x500, y500), new PointF(w, y500), new PointF(w, 0.0f), new PointF(x500, 0.0f)});
        polygons4.add(new PointF[]{new PointF(x500, h), new PointF(x500, y500), new PointF(w, y500), new PointF(w, h)});
        float x250 = w * 0.25f;
        float y250 = h * 0.25f;
        float y750 = h * 0.75f;
        float x750 = w * 0.75f;
        polygons4.add(new PointF[]{new PointF(x250, y250), new PointF(x250, y750), new PointF(x750, y750), new PointF(x750, y250)});
        CellGroup cellGroup4 = new CellGroup(polygons4);
        // Groups 4, 6 and 8 are exactly the groups whose index-4 cell overlaps the other four, and
        // each calls setSelectedIndex(4).
        cellGroup4.setSelectedIndex(4);
        ArrayList polygons5 = h0_2.f(this.cells, cellGroup4);
        // The bottom half splits into two equal cells and the top half into thirds at x333 and
        // x667; for width 900, the top cells are 300 wide each.
        polygons5.add(new PointF[]{new PointF(0.0f, h), new PointF(0.0f, y500), new PointF(x500, y500), new PointF(x500, h)});
        polygons5.add(new PointF[]{new PointF(w, h), new PointF(w, y500), new PointF(x500, y500), new PointF(x500, h)});
        float x333 = w * 0.33333334f;
        polygons5.add(new PointF[]{new PointF(0.0f, 0.0f), new PointF(0.0f, y500), new PointF(x333, y500), new PointF(x333, 0.0f)});
        float x667 = w * 0.6666667f;
        polygons5.add(new PointF[]{new PointF(x667, 0.0f), new PointF(x333, 0.0f), new PointF(x333, y500), new PointF(x667, y500)});
        polygons5.add(new PointF[]{new PointF(w, 0.0f), new PointF(x667, 0.0f), new PointF(x667, y500), new PointF(w, y500)});
        CellGroup cellGroup5 = new CellGroup(polygons5);
        ArrayList polygons6 = h0_2.f(this.cells, cellGroup5);
        polygons6.add(new PointF[]{new PointF(0.0f, y500), new PointF(x500, y500), new PointF(x500, 0.0f), new PointF(0.0f, 0.0f)});
        polygons6.add(new PointF[]{new PointF(0.0f, h), new PointF(x500, h), new PointF(x500, y500), new PointF(0.0f, y500)});
        polygons6.add(new PointF[]{new PointF(x500, y500), new PointF(w, y500), new PointF(w, 0.0f), new PointF(x500, 0.0f)});
        polygons6.add(new PointF[]{new PointF(x500, h), new PointF(x500, y500), new PointF(w, y500), new PointF(w, h)});
        // Uses the same quadrants as group 4, but the overlaid rectangle spans 0.2 to 0.8, so for
        // 1000 by 1000 it covers 600 by 600 instead of 500 by 500.
        polygons6.add(new PointF[]{new PointF(x200, y200), new PointF(x200, y800), new PointF(x800, y800), new PointF(x800, y200)});
        CellGroup cellGroup6 = new CellGroup(polygons6);
        // Adds a Size built from 4 and the heart mask drawable; 4 matches the position of the
        // overlaid rectangle in this group's list.
        cellGroup6.cells.add(new Size(4, R.drawable.mask_heart));
        cellGroup6.setSelectedIndex(4);
        ArrayList polygons7 = h0_2.f(this.cells, cellGroup6);
        // Five diamonds, each half the canvas wide and high, are centred at the middle and at the
        // four quarter points; they touch along their edges but leave triangles along the canvas
        // border that belong to no cell.
        polygons7.add(new PointF[]{new PointF(x500, y250), new PointF(x250, y500), new PointF(x500, y750), new PointF(x750, y500)});
        polygons7.add(new PointF[]{new PointF(x250, 0.0f), new PointF(0.0f, y250), new PointF(x250, y500), new PointF(x500, y250)});
        polygons7.add(new PointF[]{new PointF(x750, 0.0f), new PointF(x500, y250), new PointF(x750, y500), new PointF(w, y250)});
        polygons7.add(new PointF[]{new PointF(x250, y500), new PointF(0.0f, y750), new PointF(x250, h), new PointF(x500, y750)});
        polygons7.add(new PointF[]{new PointF(x750, y500), new PointF(x500, y750), new PointF(x750, h), new PointF(w, y750)});
        CellGroup cellGroup7 = new CellGroup(polygons7);
        ArrayList polygons8 = h0_2.f(this.cells, cellGroup7);
        // Repeats group 4's quadrant layout, including the 0.25 to 0.75 centred rectangle at index
        // 4.
        polygons8.add(new PointF[]{new PointF(0.0f, y500), new PointF(x500, y500), new PointF(x500, 0.0f), new PointF(0.0f, 0.0f)});
        polygons8.add(new PointF[]{new PointF(0.0f, h), new PointF(x500, h), new PointF(x500, y500), new PointF(0.0f, y500)});
        polygons8.add(new PointF[]{new PointF(x500, y500), new PointF(w, y500), new PointF(w, 0.0f), new PointF(x500, 0.0f)});
        polygons8.add(new PointF[]{new PointF(x500, h), new PointF(x500, y500), new PointF(w, y500), new PointF(w, h)});
        polygons8.add(new PointF[]{new PointF(x250, y250), new PointF(x250, y750), new PointF(x750, y750), new PointF(x750, y250)});
        CellGroup cellGroup8 = new CellGroup(polygons8);
        // Pairs index 4 with the circle mask drawable, in the same way group 6 pairs it with the
        // heart mask.
        cellGroup8.cells.add(new Size(4, R.drawable.mask_circle));
        cellGroup8.setSelectedIndex(4);
        ArrayList polygons9 = h0_2.f(this.cells, cellGroup8);
        // Three horizontal bands at thirds: the bottom band splits at x333, the middle band stays
        // whole, and the top band splits at x667.
        polygons9.add(new PointF[]{new PointF(0.0f, h), new PointF(0.0f, y667), new PointF(x333, y667), new PointF(x333, h)});
        polygons9.add(new PointF[]{new PointF(w, h), new PointF(w, y667), new PointF(x333, y667), new PointF(x333, h)});
        polygons9.add(new PointF[]{new PointF(0.0f, y333), new PointF(w, y333), new PointF(w, y667), new PointF(0.0f, y667)});
        polygons9.add(new PointF[]{new PointF(0.0f, y333), new PointF(0.0f, 0.0f), new PointF(x667, 0.0f), new PointF(x667, y333)});
        polygons9.add(new PointF[]{new PointF(x667, 0.0f), new PointF(w, 0.0f), new PointF(w, y333), new PointF(x667, y333)});
        CellGroup cellGroup9 = new CellGroup(polygons9);
        ArrayList polygons10 = h0_2.f(this.cells, cellGroup9);
        // Mirror image of group 9: the bottom split moves to x667 and the top split to x333.
        polygons10.add(new PointF[]{new PointF(0.0f, h), new PointF(0.0f, y667), new PointF(x667, y667), new PointF(x667, h)});
        polygons10.add(new PointF[]{new PointF(w, h), new PointF(w, y667), new PointF(x667, y667), new PointF(x667, h)});
        polygons10.add(new PointF[]{new PointF(0.0f, y333), new PointF(w, y333), new PointF(w, y667), new PointF(0.0f, y667)});
        polygons10.add(new PointF[]{new PointF(0.0f, y333), new PointF(0.0f, 0.0f), new PointF(x333, 0.0f), new PointF(x333, y333)});
        polygons10.add(new PointF[]{new PointF(x333, 0.0f), new PointF(w, 0.0f), new PointF(w, y333), new PointF(x333, y333)});
        CellGroup cellGroup10 = new CellGroup(polygons10);
        ArrayList polygons11 = h0_2.f(this.cells, cellGroup10);
        // A left column one third wide splits at half height; on the right, a tall cell reaches
        // down to y667, and the strip below it splits at x667 into two cells, each a third of the
        // width.
        polygons11.add(new PointF[]{new PointF(0.0f, h), new PointF(x333, h), new PointF(x333, y500), new PointF(0.0f, y500)});
        polygons11.add(new PointF[]{new PointF(0.0f, 0.0f), new PointF(0.0f, y500), new PointF(x333, y500), new PointF(x333, 0.0f)});
        polygons11.add(new PointF[]{new PointF(w, y667), new PointF(w, 0.0f), new PointF(x333, 0.0f), new PointF(x333, y667)});
        polygons11.add(new PointF[]{new PointF(x333, h), new PointF(x333, y667), new PointF(x667, y667), new PointF(x667, h)});
        polygons11.add(new PointF[]{new PointF(w, h), new PointF(w, y667), new PointF(x667, y667), new PointF(x667, h)});
        CellGroup cellGroup11 = new CellGroup(polygons11);
        ArrayList polygons12 = h0_2.f(this.cells, cellGroup11);
        // Same right side as group 11, but the left column splits at y333 instead of y500, which
        // gives a short top cell and a tall bottom one.
        polygons12.add(new PointF[]{new PointF(0.0f, h), new PointF(x333, h), new PointF(x333, y333), new PointF(0.0f, y333)});
        polygons12.add(new PointF[]{new PointF(0.0f, 0.0f), new PointF(0.0f, y333), new PointF(x333, y333), new PointF(x333, 0.0f)});
        polygons12.add(new PointF[]{new PointF(w, y667), new PointF(w, 0.0f), new PointF(x333, 0.0f), new PointF(x333, y667)});
        polygons12.add(new PointF[]{new PointF(x333, h), new PointF(x333, y667), new PointF(x667, y667), new PointF(x667, h)});
        polygons12.add(new PointF[]{new PointF(w, h), new PointF(w, y667), new PointF(x667, y667), new PointF(x667, h)});
        CellGroup cellGroup12 = new CellGroup(polygons12);
        ArrayList polygons13 = h0_2.f(this.cells, cellGroup12);
        // 0.5833333 is 7/12 and 0.41666666 is 5/12, so for width 1200 the splits fall at 700 and
        // 500: a large lower-left cell, two stacked cells to its right, and a top strip split
        // off-centre.
        float x583 = w * 0.5833333f;
        polygons13.add(new PointF[]{new PointF(0.0f, h), new PointF(x583, h), new PointF(x583, y333), new PointF(0.0f, y333)});
        polygons13.add(new PointF[]{new PointF(x583, h), new PointF(w, h), new PointF(w, y667), new PointF(x583, y667)});
        polygons13.add(new PointF[]{new PointF(w, y333), new PointF(x583, y333), new PointF(x583, y667), new PointF(w, y667)});
        float x417 = w * 0.41666666f;
        polygons13.add(new PointF[]{new PointF(w, 0.0f), new PointF(x417, 0.0f), new PointF(x417, y333), new PointF(w, y333)});
        polygons13.add(new PointF[]{new PointF(0.0f, 0.0f), new PointF(x417, 0.0f), new PointF(x417, y333), new PointF(0.0f, y333)});
        CellGroup cellGroup13 = new CellGroup(polygons13);
        ArrayList polygons14 = h0_2.f(this.cells, cellGroup13);
        // A full-height left column one third wide sits beside a two by two block of cells, split
        // at x667 and at mid height.
        polygons14.add(new PointF[]{new PointF(0.0f, h), new PointF(x333, h), new PointF(x333, 0.0f), new PointF(0.0f, 0.0f)});
        polygons14.add(new PointF[]{new PointF(x667, 0.0f), new PointF(x333, 0.0f), new PointF(x333, y500), new PointF(x667, y500)});
        polygons14.add(new PointF[]{new PointF(w, 0.0f), new PointF(x667, 0.0f), new PointF(x667, y500), new PointF(w, y500)});
        polygons14.add(new PointF[]{new PointF(x667, h), new PointF(x667, y500), new PointF(x333, y500), new PointF(x333, h)});
        polygons14.add(new PointF[]{new PointF(w, h), new PointF(w, y500), new PointF(x667, y500), new PointF(x667, h)});
        CellGroup cellGroup14 = new CellGroup(polygons14);
        ArrayList polygons15 = h0_2.f(this.cells, cellGroup14);
        // A top strip 5/12 high is split into thirds, with a wide cell to x667 and a narrow one
        // beside it below; for height 1200, the strip is 500 high.
        float y417 = h * 0.41666666f;
        polygons15.add(new PointF[]{new PointF(0.0f, 0.0f), new PointF(0.0f, y417), new PointF(x333, y417), new PointF(x333, 0.0f)});
        polygons15.add(new PointF[]{new PointF(x667, 0.0f), new PointF(x667, y417), new PointF(x333, y417), new PointF(x333, 0.0f)});
        polygons15.add(new PointF[]{new PointF(w, 0.0f), new PointF(x667, 0.0f), new PointF(x667, y417), new PointF(w, y417)});
        polygons15.add(new PointF[]{new PointF(0.0f, h), new PointF(x667, h), new PointF(x667, y417), new PointF(0.0f, y417)});
        polygons15.add(new PointF[]{new PointF(w, h), new PointF(w, y417), new PointF(x667, y417), new PointF(x667, h)});
        CellGroup cellGroup15 = new CellGroup(polygons15);
        ArrayList polygons16 = h0_2.f(this.cells, cellGroup15);
        // The left cell is full height and 7/12 of the width; the right column stacks four cells
        // at quarters of the height, 300 each for height 1200.
        polygons16.add(new PointF[]{new PointF(0.0f, h), new PointF(0.0f, 0.0f), new PointF(x583, 0.0f), new PointF(x583, h)});
        polygons16.add(new PointF[]{new PointF(w, 0.0f), new PointF(x583, 0.0f), new PointF(x583, y250), new PointF(w, y250)});
        polygons16.add(new PointF[]{new PointF(x583, y250), new PointF(x583, y500), new PointF(w, y500), new PointF(w, y250)});
        polygons16.add(new PointF[]{new PointF(x583, y500), new PointF(x583, y750), new PointF(w, y750), new PointF(w, y500)});
        polygons16.add(new PointF[]{new PointF(w, h), new PointF(w, y750), new PointF(x583, y750), new PointF(x583, h)});
        CellGroup cellGroup16 = new CellGroup(polygons16);
        ArrayList polygons17 = h0_2.f(this.cells, cellGroup16);
        // A full-width top band one third high sits over two rows, each split at mid width.
        polygons17.add(new PointF[]{new PointF(0.0f, y333), new PointF(0.0f, 0.0f), new PointF(w, 0.0f), new PointF(w, y333)});
        polygons17.add(new PointF[]{new PointF(0.0f, y333), new PointF(0.0f, y667), new PointF(x500, y667), new PointF(x500, y333)});
        polygons17.add(new PointF[]{new PointF(x500, y667), new PointF(w, y667), new PointF(w, y333), new PointF(x500, y333)});
        polygons17.add(new PointF[]{new PointF(0.0f, h), new PointF(x500, h), new PointF(x500, y667), new PointF(0.0f, y667)});
        polygons17.add(new PointF[]{new PointF(x500, h), new PointF(w, h), new PointF(w, y667), new PointF(x500, y667)});
        CellGroup cellGroup17 = new CellGroup(polygons17);
        ArrayList polygons18 = h0_2.f(this.cells, cellGroup17);
        // Group 17 turned upside down: two split rows on top and a full-width band at the bottom.
        polygons18.add(new PointF[]{new PointF(0.0f, 0.0f), new PointF(0.0f, y333), new PointF(x500, y333), new PointF(x500, 0.0f)});
        polygons18.add(new PointF[]{new PointF(x500, y333), new PointF(w, y333), new PointF(w, 0.0f), new PointF(x500, 0.0f)});
        polygons18.add(new PointF[]{new PointF(0.0f, y667), new PointF(x500, y667), new PointF(x500, y333), new PointF(0.0f, y333)});
        polygons18.add(new PointF[]{new PointF(x500, y667), new PointF(w, y667), new PointF(w, y333), new PointF(x500, y333)});
        polygons18.add(new PointF[]{new PointF(0.0f, h), new PointF(0.0f, y667), new PointF(w, y667), new PointF(w, h)});
        CellGroup cellGroup18 = new CellGroup(polygons18);
        ArrayList polygons19 = h0_2.f(this.cells, cellGroup18);
        // The middle band splits at 5/12, the bottom band is whole, and the top band splits at
        // 7/12, so the two splits do not line up.
        polygons19.add(new PointF[]{new PointF(0.0f, y667), new PointF(x417, y667), new PointF(x417, y333), new PointF(0.0f, y333)});
        polygons19.add(new PointF[]{new PointF(x417, y667), new PointF(w, y667), new PointF(w, y333), new PointF(x417, y333)});
        polygons19.add(new PointF[]{new PointF(0.0f, h), new PointF(0.0f, y667), new PointF(w, y667), new PointF(w, h)});
        polygons19.add(new PointF[]{new PointF(0.0f, y333), new PointF(0.0f, 0.0f), new PointF(x583, 0.0f), new PointF(x583, y333)});
        polygons19.add(new PointF[]{new PointF(w, y333), new PointF(w, 0.0f), new PointF(x583, 0.0f), new PointF(x583, y333)});
        CellGroup cellGroup19 = new CellGroup(polygons19);
        ArrayList polygons20 = h0_2.f(this.cells, cellGroup19);
        // The top band splits at 7/12 and the bottom at 5/12, with the full-width middle band
        // added last as index 4.
        polygons20.add(new PointF[]{new PointF(0.0f, y333), new PointF(0.0f, 0.0f), new PointF(x583, 0.0f), new PointF(x583, y333)});
        polygons20.add(new PointF[]{new PointF(w, y333), new PointF(w, 0.0f), new PointF(x583, 0.0f), new PointF(x583, y333)});
        polygons20.add(new PointF[]{new PointF(0.0f, h), new PointF(0.0f, y667), new PointF(x417, y667), new PointF(x417, h)});
        polygons20.add(new PointF[]{new PointF(x417, y667), new PointF(w, y667), new PointF(w, h), new PointF(x417, h)});
        polygons20.add(new PointF[]{new PointF(0.0f, y667), new PointF(0.0f, y333), new PointF(w, y333), new PointF(w, y667)});
        CellGroup cellGroup20 = new CellGroup(polygons20);
        ArrayList polygons21 = h0_2.f(this.cells, cellGroup20);
        // The bottom and top bands each split at mid width around a whole middle band.
        polygons21.add(new PointF[]{new PointF(0.0f, h), new PointF(0.0f, y667), new PointF(x500, y667), new PointF(x500, h)});
        polygons21.add(new PointF[]{new PointF(w, h), new PointF(w, y667), new PointF(x500, y667), new PointF(x500, h)});
        polygons21.add(new PointF[]{new PointF(0.0f, y333), new PointF(w, y333), new PointF(w, y667), new PointF(0.0f, y667)});
        polygons21.add(new PointF[]{new PointF(0.0f, y333), new PointF(0.0f, 0.0f), new PointF(x500, 0.0f), new PointF(x500, y333)});
        polygons21.add(new PointF[]{new PointF(x500, 0.0f), new PointF(w, 0.0f), new PointF(w, y333), new PointF(x500, y333)});
        CellGroup cellGroup21 = new CellGroup(polygons21);
        // Unlike the earlier groups, which are passed to h0_2.f along with this.cells, the last
        // group is added to this.cells directly.
        this.cells.add(cellGroup21);
    }
}
