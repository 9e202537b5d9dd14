/*
 * Builds twelve CellGroup templates, each holding one polygon that covers the whole nx by ny
 * frame. The first group has no mask, and each later group gets one Size entry naming a mask
 * drawable. As in the other layouts, each finished group is passed with this.cells to h0_2.f,
 * whose returned list collects the next polygon, and the last group is appended directly. No group
 * here sets a selected index.
 */
package collage.layout;

import android.graphics.PointF;

import com.pelbevex.photo.collage.R;
import com.applovin.impl.mediation.h0_2;

import java.util.ArrayList;

public final class ShapeCollageLayout extends CollageLayout2 {
    // One full-frame cell, first plain and then clipped by each mask shape in turn.
    public ShapeCollageLayout(int nx, int ny) {
        super();
        // Must be a new list before the first h0_2.f call, because each call receives it.
        this.cells = new ArrayList();
        ArrayList framePolygons = new ArrayList();
        // Corners (0,0), (0,ny), (nx,ny), (nx,0); for nx=800 and ny=600 this is the whole 800×600
        // frame. The same rectangle is rebuilt for every group.
        framePolygons.add(new PointF[]{new PointF(0.0F, 0.0F), new PointF(0.0F, (float)ny), new PointF((float)nx, (float)ny), new PointF((float)nx, 0.0F)});
        CellGroup plainGroup = new CellGroup(framePolygons);
        // The returned list becomes the polygon list of the butterfly group, so polygons never
        // carries over between groups.
        ArrayList polygons = h0_2.f(this.cells, plainGroup);
        polygons.add(new PointF[]{new PointF(0.0F, 0.0F), new PointF(0.0F, (float)ny), new PointF((float)nx, (float)ny), new PointF((float)nx, 0.0F)});
        CellGroup butterflyGroup = new CellGroup(polygons);
        // Index 0 is the only polygon position in these single-polygon groups.
        butterflyGroup.cells.add(new Size(0, R.drawable.mask_butterfly));
        polygons = h0_2.f(this.cells, butterflyGroup);
        polygons.add(new PointF[]{new PointF(0.0F, 0.0F), new PointF(0.0F, (float)ny), new PointF((float)nx, (float)ny), new PointF((float)nx, 0.0F)});
        CellGroup cloudGroup = new CellGroup(polygons);
        cloudGroup.cells.add(new Size(0, R.drawable.mask_cloud));
        polygons = h0_2.f(this.cells, cloudGroup);
        polygons.add(new PointF[]{new PointF(0.0F, 0.0F), new PointF(0.0F, (float)ny), new PointF((float)nx, (float)ny), new PointF((float)nx, 0.0F)});
        CellGroup cloverGroup = new CellGroup(polygons);
        cloverGroup.cells.add(new Size(0, R.drawable.mask_clover));
        polygons = h0_2.f(this.cells, cloverGroup);
        polygons.add(new PointF[]{new PointF(0.0F, 0.0F), new PointF(0.0F, (float)ny), new PointF((float)nx, (float)ny), new PointF((float)nx, 0.0F)});
        CellGroup leafGroup = new CellGroup(polygons);
        leafGroup.cells.add(new Size(0, R.drawable.mask_leaf));
        polygons = h0_2.f(this.cells, leafGroup);
        polygons.add(new PointF[]{new PointF(0.0F, 0.0F), new PointF(0.0F, (float)ny), new PointF((float)nx, (float)ny), new PointF((float)nx, 0.0F)});
        CellGroup maskGroup = new CellGroup(polygons);
        maskGroup.cells.add(new Size(0, R.drawable.mask_left_foot));
        polygons = h0_2.f(this.cells, maskGroup);
        polygons.add(new PointF[]{new PointF(0.0F, 0.0F), new PointF(0.0F, (float)ny), new PointF((float)nx, (float)ny), new PointF((float)nx, 0.0F)});
        maskGroup = new CellGroup(polygons);
        maskGroup.cells.add(new Size(0, R.drawable.mask_diamond));
        polygons = h0_2.f(this.cells, maskGroup);
        polygons.add(new PointF[]{new PointF(0.0F, 0.0F), new PointF(0.0F, (float)ny), new PointF((float)nx, (float)ny), new PointF((float)nx, 0.0F)});
        maskGroup = new CellGroup(polygons);
        maskGroup.cells.add(new Size(0, R.drawable.mask_hexagon));
        polygons = h0_2.f(this.cells, maskGroup);
        polygons.add(new PointF[]{new PointF(0.0F, 0.0F), new PointF(0.0F, (float)ny), new PointF((float)nx, (float)ny), new PointF((float)nx, 0.0F)});
        maskGroup = new CellGroup(polygons);
        maskGroup.cells.add(new Size(0, R.drawable.mask_heart));
        polygons = h0_2.f(this.cells, maskGroup);
        polygons.add(new PointF[]{new PointF(0.0F, 0.0F), new PointF(0.0F, (float)ny), new PointF((float)nx, (float)ny), new PointF((float)nx, 0.0F)});
        maskGroup = new CellGroup(polygons);
        maskGroup.cells.add(new Size(0, R.drawable.mask_paw));
        polygons = h0_2.f(this.cells, maskGroup);
        polygons.add(new PointF[]{new PointF(0.0F, 0.0F), new PointF(0.0F, (float)ny), new PointF((float)nx, (float)ny), new PointF((float)nx, 0.0F)});
        maskGroup = new CellGroup(polygons);
        maskGroup.cells.add(new Size(0, R.drawable.mask_circle));
        polygons = h0_2.f(this.cells, maskGroup);
        polygons.add(new PointF[]{new PointF(0.0F, 0.0F), new PointF(0.0F, (float)ny), new PointF((float)nx, (float)ny), new PointF((float)nx, 0.0F)});
        maskGroup = new CellGroup(polygons);
        maskGroup.cells.add(new Size(0, R.drawable.mask_twitter));
        // The twitter group ends the list by a direct add; mask order here fixes each template's
        // position in cells.
        this.cells.add(maskGroup);
    }
}
