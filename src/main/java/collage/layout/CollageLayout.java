/*
 * Builds twenty-two three-cell collage templates in one constructor. Each cell is a four-corner
 * polygon whose x values are fractions of the width i and whose y values are fractions of the
 * height i2. Each template's polygon list is made by a call to h0_2.f that takes the shared cells
 * list and the template finished just before, and the three polygons of the next template are then
 * added to the list that call returns. Some templates also get mask entries or an overlay index,
 * and the last template is added to cells directly. The cells list must exist before the first
 * call, because every call reads it.
 */
package collage.layout;

import android.graphics.PointF;

import com.pelbevex.photo.collage.R;
import com.applovin.impl.mediation.h0_2;

import java.util.ArrayList;

/**
 * Collage layouts with three cells each, scaled to the given width and height.
 */
public final class CollageLayout extends CollageLayout2 {
    /**
     * i is the width and i2 the height that every coordinate is scaled by. Neither is checked:
     * with i = 0 every x becomes 0, so each cell collapses to a line. The worked numbers below
     * assume i = 900 and i2 = 600.
     */
    public CollageLayout(int i, int i2) {
        ArrayList arrayList3 = new ArrayList();
        this.cells = arrayList3;
        ArrayList arrayList = new ArrayList();
        // The first template is three full-height columns, listed in the order middle, left,
        // right. The factors 0.33333334f and 0.6666667f are the floats nearest one third and two
        // thirds, so with i = 900 the middle column runs from x ≈ 300 to x ≈ 600 and spans y from
        // 600 to 0.
        arrayList.add(new PointF[]{new PointF(((float) i) * 0.33333334f, (float) i2), new PointF(((float) i) * 0.33333334f, 0.0f), new PointF(((float) i) * 0.6666667f, 0.0f), new PointF(((float) i) * 0.6666667f, (float) i2)});
        // This is the left column, x from 0 to about 300. Its corners start at y = i2, as the
        // middle column's do, but the corners are not visited in the same order, so no common
        // winding or starting corner holds across cells.
        arrayList.add(new PointF[]{new PointF(0.0f, (float) i2), new PointF(((float) i) * 0.33333334f, (float) i2), new PointF(((float) i) * 0.33333334f, 0.0f), new PointF(0.0f, 0.0f)});
        arrayList.add(new PointF[]{new PointF(((float) i) * 0.6666667f, (float) i2), new PointF((float) i, (float) i2), new PointF((float) i, 0.0f), new PointF(((float) i) * 0.6666667f, 0.0f)});
        CollageTemplate collageTemplate = new CollageTemplate(arrayList);
        // The list this call returns holds the next template's polygons. The first template itself
        // only reaches h0_2.f here and is never added to cells in the shown code.
        ArrayList arrayList4 = h0_2.f(arrayList3, collageTemplate);
        // There are two full-width halves split at y = 0.5*i2 (300 for i2 = 600), followed by an
        // inset rectangle from 20% to 80% on both axes, which is x 180 to 720 and y 120 to 480.
        // The inset overlaps both halves.
        arrayList4.add(new PointF[]{new PointF(0.0f, 0.0f), new PointF(0.0f, ((float) i2) * 0.5f), new PointF((float) i, ((float) i2) * 0.5f), new PointF((float) i, 0.0f)});
        arrayList4.add(new PointF[]{new PointF(0.0f, ((float) i2) * 0.5f), new PointF(0.0f, (float) i2), new PointF((float) i, (float) i2), new PointF((float) i, ((float) i2) * 0.5f)});
        arrayList4.add(new PointF[]{new PointF(((float) i) * 0.2f, ((float) i2) * 0.2f), new PointF(((float) i) * 0.2f, ((float) i2) * 0.8f), new PointF(((float) i) * 0.8f, ((float) i2) * 0.8f), new PointF(((float) i) * 0.8f, ((float) i2) * 0.2f)});
        CollageTemplate collageTemplate2 = new CollageTemplate(arrayList4);
        // The value 2 is also the position of the inset polygon, which was added third, so
        // reordering the polygons would break this pairing with mask_circle.
        Size size = new Size(2, R.drawable.mask_circle);
        collageTemplate2.masks.add(size);
        // The overlay index is set to 2, matching the overlapping inset cell. Templates without an
        // overlapping cell leave it unset.
        collageTemplate2.setOverlayIndex(2);
        ArrayList arrayList5 = h0_2.f(this.cells, collageTemplate2);
        // The first two cells take the left 58% of the width (x 0 to 522) and are split at half
        // height. The third cell runs from 42% to the right edge (x 378 to 900) for y 150 to 450,
        // so all three share the strip x 378 to 522.
        arrayList5.add(new PointF[]{new PointF(0.0f, 0.0f), new PointF(0.0f, ((float) i2) * 0.5f), new PointF(((float) i) * 0.58f, ((float) i2) * 0.5f), new PointF(((float) i) * 0.58f, 0.0f)});
        arrayList5.add(new PointF[]{new PointF(0.0f, ((float) i2) * 0.5f), new PointF(0.0f, (float) i2), new PointF(((float) i) * 0.58f, (float) i2), new PointF(((float) i) * 0.58f, ((float) i2) * 0.5f)});
        arrayList5.add(new PointF[]{new PointF(((float) i) * 0.42f, ((float) i2) * 0.25f), new PointF(((float) i) * 0.42f, ((float) i2) * 0.75f), new PointF((float) i, ((float) i2) * 0.75f), new PointF((float) i, ((float) i2) * 0.25f)});
        CollageTemplate collageTemplate3 = new CollageTemplate(arrayList5);
        // A hexagon mask is registered three times, with 0, 1 and 2, which are the positions of
        // all three cells. Unlike the other overlapping layouts, this template sets no overlay
        // index.
        Size size2 = new Size(0, R.drawable.mask_hexagon);
        collageTemplate3.masks.add(size2);
        Size size3 = new Size(1, R.drawable.mask_hexagon);
        collageTemplate3.masks.add(size3);
        Size size4 = new Size(2, R.drawable.mask_hexagon);
        collageTemplate3.masks.add(size4);
        ArrayList arrayList6 = h0_2.f(this.cells, collageTemplate3);
        // There are left and right halves split at x = 450, and a third cell that is a diamond,
        // not a rectangle. Its corners are the edge midpoints of the central box (225,300),
        // (450,450), (675,300) and (450,150), so it straddles the split.
        arrayList6.add(new PointF[]{new PointF(0.0f, 0.0f), new PointF(0.0f, (float) i2), new PointF(((float) i) * 0.5f, (float) i2), new PointF(((float) i) * 0.5f, 0.0f)});
        arrayList6.add(new PointF[]{new PointF(((float) i) * 0.5f, 0.0f), new PointF(((float) i) * 0.5f, (float) i2), new PointF((float) i, (float) i2), new PointF((float) i, 0.0f)});
        arrayList6.add(new PointF[]{new PointF(((float) i) * 0.25f, ((float) i2) * 0.5f), new PointF(((float) i) * 0.5f, ((float) i2) * 0.75f), new PointF(((float) i) * 0.75f, ((float) i2) * 0.5f), new PointF(((float) i) * 0.5f, ((float) i2) * 0.25f)});
        CollageTemplate collageTemplate4 = new CollageTemplate(arrayList6);
        // The diamond gets overlay index 2 but no mask entry, so its shape comes only from its
        // four corners.
        collageTemplate4.setOverlayIndex(2);
        ArrayList arrayList7 = h0_2.f(this.cells, collageTemplate4);
        arrayList7.add(new PointF[]{new PointF(0.0f, 0.0f), new PointF(0.0f, ((float) i2) * 0.5f), new PointF((float) i, ((float) i2) * 0.5f), new PointF((float) i, 0.0f)});
        arrayList7.add(new PointF[]{new PointF(0.0f, ((float) i2) * 0.5f), new PointF(0.0f, (float) i2), new PointF((float) i, (float) i2), new PointF((float) i, ((float) i2) * 0.5f)});
        arrayList7.add(new PointF[]{new PointF(((float) i) * 0.2f, ((float) i2) * 0.2f), new PointF(((float) i) * 0.2f, ((float) i2) * 0.8f), new PointF(((float) i) * 0.8f, ((float) i2) * 0.8f), new PointF(((float) i) * 0.8f, ((float) i2) * 0.2f)});
        CollageTemplate collageTemplate5 = new CollageTemplate(arrayList7);
        Size size5 = new Size(2, R.drawable.mask_heart);
        collageTemplate5.masks.add(size5);
        collageTemplate5.setOverlayIndex(2);
        ArrayList arrayList8 = h0_2.f(this.cells, collageTemplate5);
        // The right half runs full height. The left half is split at y = 0.5*i2 into the part from
        // 300 to 600, listed second, and the part from 0 to 300, listed third.
        arrayList8.add(new PointF[]{new PointF(((float) i) * 0.5f, (float) i2), new PointF((float) i, (float) i2), new PointF((float) i, 0.0f), new PointF(((float) i) * 0.5f, 0.0f)});
        arrayList8.add(new PointF[]{new PointF(0.0f, (float) i2), new PointF(((float) i) * 0.5f, (float) i2), new PointF(((float) i) * 0.5f, ((float) i2) * 0.5f), new PointF(0.0f, ((float) i2) * 0.5f)});
        arrayList8.add(new PointF[]{new PointF(0.0f, ((float) i2) * 0.5f), new PointF(0.0f, 0.0f), new PointF(((float) i) * 0.5f, 0.0f), new PointF(((float) i) * 0.5f, ((float) i2) * 0.5f)});
        CollageTemplate collageTemplate6 = new CollageTemplate(arrayList8);
        ArrayList arrayList9 = h0_2.f(this.cells, collageTemplate6);
        arrayList9.add(new PointF[]{new PointF(0.0f, 0.0f), new PointF(0.0f, (float) i2), new PointF(((float) i) * 0.5f, (float) i2), new PointF(((float) i) * 0.5f, 0.0f)});
        arrayList9.add(new PointF[]{new PointF(((float) i) * 0.5f, 0.0f), new PointF(((float) i) * 0.5f, (float) i2), new PointF((float) i, (float) i2), new PointF((float) i, 0.0f)});
        arrayList9.add(new PointF[]{new PointF(((float) i) * 0.2f, ((float) i2) * 0.2f), new PointF(((float) i) * 0.2f, ((float) i2) * 0.8f), new PointF(((float) i) * 0.8f, ((float) i2) * 0.8f), new PointF(((float) i) * 0.8f, ((float) i2) * 0.2f)});
        CollageTemplate collageTemplate7 = new CollageTemplate(arrayList9);
        Size size6 = new Size(2, R.drawable.mask_hexagon);
        collageTemplate7.masks.add(size6);
        collageTemplate7.setOverlayIndex(2);
        ArrayList arrayList10 = h0_2.f(this.cells, collageTemplate7);
        // The right cell covers two thirds of the width (x ≈ 300 to 900). The left third is split
        // at half height into two cells, each about 300 wide and 300 tall.
        arrayList10.add(new PointF[]{new PointF(((float) i) * 0.33333334f, (float) i2), new PointF((float) i, (float) i2), new PointF((float) i, 0.0f), new PointF(((float) i) * 0.33333334f, 0.0f)});
        arrayList10.add(new PointF[]{new PointF(0.0f, (float) i2), new PointF(((float) i) * 0.33333334f, (float) i2), new PointF(((float) i) * 0.33333334f, ((float) i2) * 0.5f), new PointF(0.0f, ((float) i2) * 0.5f)});
        arrayList10.add(new PointF[]{new PointF(0.0f, ((float) i2) * 0.5f), new PointF(0.0f, 0.0f), new PointF(((float) i) * 0.33333334f, 0.0f), new PointF(((float) i) * 0.33333334f, ((float) i2) * 0.5f)});
        CollageTemplate collageTemplate8 = new CollageTemplate(arrayList10);
        ArrayList arrayList11 = h0_2.f(this.cells, collageTemplate8);
        arrayList11.add(new PointF[]{new PointF(0.0f, 0.0f), new PointF(0.0f, (float) i2), new PointF(((float) i) * 0.5f, (float) i2), new PointF(((float) i) * 0.5f, 0.0f)});
        arrayList11.add(new PointF[]{new PointF(((float) i) * 0.5f, 0.0f), new PointF(((float) i) * 0.5f, (float) i2), new PointF((float) i, (float) i2), new PointF((float) i, 0.0f)});
        arrayList11.add(new PointF[]{new PointF(((float) i) * 0.2f, ((float) i2) * 0.2f), new PointF(((float) i) * 0.2f, ((float) i2) * 0.8f), new PointF(((float) i) * 0.8f, ((float) i2) * 0.8f), new PointF(((float) i) * 0.8f, ((float) i2) * 0.2f)});
        CollageTemplate collageTemplate9 = new CollageTemplate(arrayList11);
        Size size7 = new Size(2, R.drawable.mask_circle);
        collageTemplate9.masks.add(size7);
        collageTemplate9.setOverlayIndex(2);
        ArrayList arrayList12 = h0_2.f(this.cells, collageTemplate9);
        // The right half runs full height. The left half is split at y = 0.6666667f*i2 (≈ 400), so
        // the cell listed second is about 200 tall and the one listed third is about 400 tall.
        arrayList12.add(new PointF[]{new PointF(((float) i) * 0.5f, (float) i2), new PointF((float) i, (float) i2), new PointF((float) i, 0.0f), new PointF(((float) i) * 0.5f, 0.0f)});
        arrayList12.add(new PointF[]{new PointF(0.0f, (float) i2), new PointF(((float) i) * 0.5f, (float) i2), new PointF(((float) i) * 0.5f, ((float) i2) * 0.6666667f), new PointF(0.0f, ((float) i2) * 0.6666667f)});
        arrayList12.add(new PointF[]{new PointF(0.0f, ((float) i2) * 0.6666667f), new PointF(0.0f, 0.0f), new PointF(((float) i) * 0.5f, 0.0f), new PointF(((float) i) * 0.5f, ((float) i2) * 0.6666667f)});
        CollageTemplate collageTemplate10 = new CollageTemplate(arrayList12);
        ArrayList arrayList13 = h0_2.f(this.cells, collageTemplate10);
        arrayList13.add(new PointF[]{new PointF(0.0f, 0.0f), new PointF(0.0f, ((float) i2) * 0.5f), new PointF((float) i, ((float) i2) * 0.5f), new PointF((float) i, 0.0f)});
        arrayList13.add(new PointF[]{new PointF(0.0f, ((float) i2) * 0.5f), new PointF(0.0f, (float) i2), new PointF((float) i, (float) i2), new PointF((float) i, ((float) i2) * 0.5f)});
        arrayList13.add(new PointF[]{new PointF(((float) i) * 0.2f, ((float) i2) * 0.25f), new PointF(((float) i) * 0.2f, ((float) i2) * 0.75f), new PointF(((float) i) * 0.8f, ((float) i2) * 0.75f), new PointF(((float) i) * 0.8f, ((float) i2) * 0.25f)});
        CollageTemplate collageTemplate11 = new CollageTemplate(arrayList13);
        collageTemplate11.setOverlayIndex(2);
        ArrayList arrayList14 = h0_2.f(this.cells, collageTemplate11);
        // The right third (x ≈ 600 to 900) runs full height. The left two thirds are split at y =
        // 300 into two 600-wide cells.
        arrayList14.add(new PointF[]{new PointF(((float) i) * 0.6666667f, (float) i2), new PointF((float) i, (float) i2), new PointF((float) i, 0.0f), new PointF(((float) i) * 0.6666667f, 0.0f)});
        arrayList14.add(new PointF[]{new PointF(0.0f, (float) i2), new PointF(((float) i) * 0.6666667f, (float) i2), new PointF(((float) i) * 0.6666667f, ((float) i2) * 0.5f), new PointF(0.0f, ((float) i2) * 0.5f)});
        arrayList14.add(new PointF[]{new PointF(0.0f, ((float) i2) * 0.5f), new PointF(0.0f, 0.0f), new PointF(((float) i) * 0.6666667f, 0.0f), new PointF(((float) i) * 0.6666667f, ((float) i2) * 0.5f)});
        CollageTemplate collageTemplate12 = new CollageTemplate(arrayList14);
        ArrayList arrayList15 = h0_2.f(this.cells, collageTemplate12);
        // The left half comes first. The right half is split at y = 300 into a part with y from 0
        // to 300 and a part with y from 300 to 600.
        arrayList15.add(new PointF[]{new PointF(0.0f, (float) i2), new PointF(((float) i) * 0.5f, (float) i2), new PointF(((float) i) * 0.5f, 0.0f), new PointF(0.0f, 0.0f)});
        arrayList15.add(new PointF[]{new PointF(((float) i) * 0.5f, 0.0f), new PointF(((float) i) * 0.5f, ((float) i2) * 0.5f), new PointF((float) i, ((float) i2) * 0.5f), new PointF((float) i, 0.0f)});
        arrayList15.add(new PointF[]{new PointF(((float) i) * 0.5f, ((float) i2) * 0.5f), new PointF(((float) i) * 0.5f, (float) i2), new PointF((float) i, (float) i2), new PointF((float) i, ((float) i2) * 0.5f)});
        CollageTemplate collageTemplate13 = new CollageTemplate(arrayList15);
        ArrayList arrayList16 = h0_2.f(this.cells, collageTemplate13);
        arrayList16.add(new PointF[]{new PointF(0.0f, 0.0f), new PointF(0.0f, (float) i2), new PointF(((float) i) * 0.5f, (float) i2), new PointF(((float) i) * 0.5f, 0.0f)});
        arrayList16.add(new PointF[]{new PointF(((float) i) * 0.5f, 0.0f), new PointF(((float) i) * 0.5f, (float) i2), new PointF((float) i, (float) i2), new PointF((float) i, 0.0f)});
        arrayList16.add(new PointF[]{new PointF(((float) i) * 0.2f, ((float) i2) * 0.25f), new PointF(((float) i) * 0.2f, ((float) i2) * 0.75f), new PointF(((float) i) * 0.8f, ((float) i2) * 0.75f), new PointF(((float) i) * 0.8f, ((float) i2) * 0.25f)});
        CollageTemplate collageTemplate14 = new CollageTemplate(arrayList16);
        collageTemplate14.setOverlayIndex(2);
        ArrayList arrayList17 = h0_2.f(this.cells, collageTemplate14);
        // A full-height left third (x 0 to ≈ 300) is followed by the right two thirds, split at
        // half height.
        arrayList17.add(new PointF[]{new PointF(0.0f, (float) i2), new PointF(((float) i) * 0.33333334f, (float) i2), new PointF(((float) i) * 0.33333334f, 0.0f), new PointF(0.0f, 0.0f)});
        arrayList17.add(new PointF[]{new PointF(((float) i) * 0.33333334f, 0.0f), new PointF(((float) i) * 0.33333334f, ((float) i2) * 0.5f), new PointF((float) i, ((float) i2) * 0.5f), new PointF((float) i, 0.0f)});
        arrayList17.add(new PointF[]{new PointF(((float) i) * 0.33333334f, ((float) i2) * 0.5f), new PointF(((float) i) * 0.33333334f, (float) i2), new PointF((float) i, (float) i2), new PointF((float) i, ((float) i2) * 0.5f)});
        CollageTemplate collageTemplate15 = new CollageTemplate(arrayList17);
        ArrayList arrayList18 = h0_2.f(this.cells, collageTemplate15);
        // This mirrors the previous template's proportions. The left cell is two thirds wide (x 0
        // to ≈ 600) and the right third is split at y = 300.
        arrayList18.add(new PointF[]{new PointF(0.0f, (float) i2), new PointF(((float) i) * 0.6666667f, (float) i2), new PointF(((float) i) * 0.6666667f, 0.0f), new PointF(0.0f, 0.0f)});
        arrayList18.add(new PointF[]{new PointF(((float) i) * 0.6666667f, 0.0f), new PointF(((float) i) * 0.6666667f, ((float) i2) * 0.5f), new PointF((float) i, ((float) i2) * 0.5f), new PointF((float) i, 0.0f)});
        arrayList18.add(new PointF[]{new PointF(((float) i) * 0.6666667f, ((float) i2) * 0.5f), new PointF(((float) i) * 0.6666667f, (float) i2), new PointF((float) i, (float) i2), new PointF((float) i, ((float) i2) * 0.5f)});
        CollageTemplate collageTemplate16 = new CollageTemplate(arrayList18);
        ArrayList arrayList19 = h0_2.f(this.cells, collageTemplate16);
        // These are three full-width bands at thirds of the height: y 0 to ≈ 200, ≈ 200 to ≈ 400,
        // and ≈ 400 to 600, listed in that order.
        arrayList19.add(new PointF[]{new PointF(0.0f, ((float) i2) * 0.33333334f), new PointF((float) i, ((float) i2) * 0.33333334f), new PointF((float) i, 0.0f), new PointF(0.0f, 0.0f)});
        arrayList19.add(new PointF[]{new PointF(0.0f, ((float) i2) * 0.6666667f), new PointF(0.0f, ((float) i2) * 0.33333334f), new PointF((float) i, ((float) i2) * 0.33333334f), new PointF((float) i, ((float) i2) * 0.6666667f)});
        arrayList19.add(new PointF[]{new PointF(0.0f, (float) i2), new PointF(0.0f, ((float) i2) * 0.6666667f), new PointF((float) i, ((float) i2) * 0.6666667f), new PointF((float) i, (float) i2)});
        CollageTemplate collageTemplate17 = new CollageTemplate(arrayList19);
        ArrayList arrayList20 = h0_2.f(this.cells, collageTemplate17);
        // The band with y from 0 to about 200 spans the width. The remaining two thirds of the
        // height are split at x = 450 into two cells, each about 400 tall.
        arrayList20.add(new PointF[]{new PointF(0.0f, ((float) i2) * 0.33333334f), new PointF((float) i, ((float) i2) * 0.33333334f), new PointF((float) i, 0.0f), new PointF(0.0f, 0.0f)});
        arrayList20.add(new PointF[]{new PointF(0.0f, (float) i2), new PointF(((float) i) * 0.5f, (float) i2), new PointF(((float) i) * 0.5f, ((float) i2) * 0.33333334f), new PointF(0.0f, ((float) i2) * 0.33333334f)});
        arrayList20.add(new PointF[]{new PointF(((float) i) * 0.5f, (float) i2), new PointF((float) i, (float) i2), new PointF((float) i, ((float) i2) * 0.33333334f), new PointF(((float) i) * 0.5f, ((float) i2) * 0.33333334f)});
        CollageTemplate collageTemplate18 = new CollageTemplate(arrayList20);
        ArrayList arrayList21 = h0_2.f(this.cells, collageTemplate18);
        // The half with y from 300 to 600 spans the full width. The other half is split at x = 450
        // into two 450 by 300 cells.
        arrayList21.add(new PointF[]{new PointF(0.0f, (float) i2), new PointF((float) i, (float) i2), new PointF((float) i, ((float) i2) * 0.5f), new PointF(0.0f, ((float) i2) * 0.5f)});
        arrayList21.add(new PointF[]{new PointF(0.0f, ((float) i2) * 0.5f), new PointF(0.0f, 0.0f), new PointF(((float) i) * 0.5f, 0.0f), new PointF(((float) i) * 0.5f, ((float) i2) * 0.5f)});
        arrayList21.add(new PointF[]{new PointF(((float) i) * 0.5f, 0.0f), new PointF((float) i, 0.0f), new PointF((float) i, ((float) i2) * 0.5f), new PointF(((float) i) * 0.5f, ((float) i2) * 0.5f)});
        CollageTemplate collageTemplate19 = new CollageTemplate(arrayList21);
        ArrayList arrayList22 = h0_2.f(this.cells, collageTemplate19);
        // These are bands at quarter heights: 0 to 150, 150 to 450 and 450 to 600, so the middle
        // cell is twice as tall as the outer two.
        arrayList22.add(new PointF[]{new PointF(0.0f, ((float) i2) * 0.25f), new PointF((float) i, ((float) i2) * 0.25f), new PointF((float) i, 0.0f), new PointF(0.0f, 0.0f)});
        arrayList22.add(new PointF[]{new PointF(0.0f, ((float) i2) * 0.75f), new PointF(0.0f, ((float) i2) * 0.25f), new PointF((float) i, ((float) i2) * 0.25f), new PointF((float) i, ((float) i2) * 0.75f)});
        arrayList22.add(new PointF[]{new PointF(0.0f, (float) i2), new PointF(0.0f, ((float) i2) * 0.75f), new PointF((float) i, ((float) i2) * 0.75f), new PointF((float) i, (float) i2)});
        CollageTemplate collageTemplate20 = new CollageTemplate(arrayList22);
        ArrayList arrayList23 = h0_2.f(this.cells, collageTemplate20);
        // The full-width cell covers y ≈ 400 to 600 (one third). The remaining two thirds are
        // split at x = 450 into two cells about 400 tall.
        arrayList23.add(new PointF[]{new PointF(0.0f, (float) i2), new PointF((float) i, (float) i2), new PointF((float) i, ((float) i2) * 0.6666667f), new PointF(0.0f, ((float) i2) * 0.6666667f)});
        arrayList23.add(new PointF[]{new PointF(0.0f, ((float) i2) * 0.6666667f), new PointF(0.0f, 0.0f), new PointF(((float) i) * 0.5f, 0.0f), new PointF(((float) i) * 0.5f, ((float) i2) * 0.6666667f)});
        arrayList23.add(new PointF[]{new PointF(((float) i) * 0.5f, 0.0f), new PointF((float) i, 0.0f), new PointF((float) i, ((float) i2) * 0.6666667f), new PointF(((float) i) * 0.5f, ((float) i2) * 0.6666667f)});
        CollageTemplate collageTemplate21 = new CollageTemplate(arrayList23);
        ArrayList arrayList24 = h0_2.f(this.cells, collageTemplate21);
        // The full-width cell covers y ≈ 200 to 600 (two thirds). The remaining third, y 0 to ≈
        // 200, is split at x = 450.
        arrayList24.add(new PointF[]{new PointF(0.0f, (float) i2), new PointF((float) i, (float) i2), new PointF((float) i, ((float) i2) * 0.33333334f), new PointF(0.0f, ((float) i2) * 0.33333334f)});
        arrayList24.add(new PointF[]{new PointF(0.0f, ((float) i2) * 0.33333334f), new PointF(0.0f, 0.0f), new PointF(((float) i) * 0.5f, 0.0f), new PointF(((float) i) * 0.5f, ((float) i2) * 0.33333334f)});
        arrayList24.add(new PointF[]{new PointF(((float) i) * 0.5f, 0.0f), new PointF((float) i, 0.0f), new PointF((float) i, ((float) i2) * 0.33333334f), new PointF(((float) i) * 0.5f, ((float) i2) * 0.33333334f)});
        CollageTemplate collageTemplate22 = new CollageTemplate(arrayList24);
        // Only this final template is added to cells directly. Every earlier one reaches cells
        // only as an argument to h0_2.f, so appending another template means passing this one to
        // h0_2.f and moving this add to the new last template.
        this.cells.add(collageTemplate22);
    }
}
