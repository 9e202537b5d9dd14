/*
 * Builds a fixed list of CellGroup templates for an nx by ny frame, where each group holds two
 * polygons whose corners are fractions of nx and ny. Each finished group goes to h0_2.f together
 * with this.cells, and the list it returns collects the next group's polygons. Some groups get
 * mask drawables and a selected index before being handed over. The last group is added to cells
 * directly. Group order follows construction order, so inserting a group shifts the position of
 * every later one.
 */
package collage.layout;

import android.graphics.PointF;

import com.pelbevex.photo.collage.R;
import com.applovin.impl.mediation.h0_2;

import java.util.ArrayList;

public final class MosaicCollageLayout extends CollageLayout2 {
    public MosaicCollageLayout(int nx, int ny) {
        super();
        this.cells = new ArrayList();
        ArrayList firstPolygons = new ArrayList();
        // Half-steps along each axis; for nx=600 and ny=400, wcells is {0, 300, 600} and hcells is
        // {0, 200, 400}.
        float[] hcells = new float[]{(float)ny * 0.0F, (float)ny * 0.5F, (float)ny * 1.0F};
        float[] wcells = new float[]{(float)nx * 0.0F, (float)nx * 0.5F, (float)nx * 1.0F};
        // Left half, traced (0,ny) to (nx/2,ny) to (nx/2,0) to (0,0); the next polygon is the
        // right half sharing the x=nx/2 edge.
        firstPolygons.add(new PointF[]{new PointF(wcells[0], hcells[2]), new PointF(wcells[1], hcells[2]), new PointF(wcells[1], hcells[0]), new PointF(wcells[0], hcells[0])});
        firstPolygons.add(new PointF[]{new PointF(wcells[1], hcells[0]), new PointF(wcells[2], (float)ny * 0.0F), new PointF(wcells[2], hcells[2]), new PointF(wcells[1], hcells[2])});
        CellGroup firstGroup = new CellGroup(firstPolygons);
        // this.cells must already be a fresh list here, because every h0_2.f call below receives
        // it.
        ArrayList polygons = h0_2.f(this.cells, firstGroup);
        // Horizontal split at ny/2: one polygon spans y from ny/2 to ny, the other from 0 to ny/2.
        polygons.add(new PointF[]{new PointF(wcells[0], hcells[2]), new PointF(wcells[0], hcells[1]), new PointF(wcells[2], hcells[1]), new PointF(wcells[2], hcells[2])});
        polygons.add(new PointF[]{new PointF(wcells[0], hcells[1]), new PointF(wcells[0], hcells[0]), new PointF(wcells[2], hcells[0]), new PointF(wcells[2], hcells[1])});
        CellGroup group = new CellGroup(polygons);
        polygons = h0_2.f(this.cells, group);
        // These strips overlap instead of meeting: for nx=1000 the first covers x 0–600 and the
        // second 400–1000, sharing 400–600.
        polygons.add(new PointF[]{new PointF(wcells[0], hcells[2]), new PointF((float)nx * 0.6F, hcells[2]), new PointF((float)nx * 0.6F, hcells[0]), new PointF(wcells[0], hcells[0])});
        polygons.add(new PointF[]{new PointF((float)nx * 0.4F, hcells[0]), new PointF(wcells[2], hcells[0]), new PointF(wcells[2], hcells[2]), new PointF((float)nx * 0.4F, hcells[2])});
        CellGroup maskGroup = new CellGroup(polygons);
        // Each Size pairs an int in the same 0–1 range as the group's two polygon positions with a
        // mask drawable; both strips here carry the heart.
        maskGroup.cells.add(new Size(0, R.drawable.mask_heart));
        maskGroup.cells.add(new Size(1, R.drawable.mask_heart));
        maskGroup.setSelectedIndex(1);
        polygons = h0_2.f(this.cells, maskGroup);
        polygons.add(new PointF[]{new PointF(wcells[0], hcells[2]), new PointF(wcells[0], hcells[0]), new PointF(wcells[2], hcells[0]), new PointF(wcells[2], hcells[2])});
        // A full-frame polygon plus one inset by 13% on each side; for nx=1000 and ny=800 the
        // inset spans x 130–870 and y 104–696. Only index 1 gets the heart mask.
        float dx = 0.13F;
        polygons.add(new PointF[]{new PointF((float)nx * dx, (float)ny * dx), new PointF((float)nx * dx, (float)ny * (1.0F - dx)), new PointF((float)nx * (1.0F - dx), (float)ny * (1.0F - dx)), new PointF((float)nx * (1.0F - dx), (float)ny * dx)});
        maskGroup = new CellGroup(polygons);
        maskGroup.cells.add(new Size(1, R.drawable.mask_heart));
        maskGroup.setSelectedIndex(1);
        polygons = h0_2.f(this.cells, maskGroup);
        // The float nearest 1/3: the split runs at y=ny/3, giving a two-thirds polygon and a
        // one-third polygon.
        dx = 0.333333343F;
        polygons.add(new PointF[]{new PointF(wcells[0], hcells[2]), new PointF(wcells[0], (float)ny * dx), new PointF(wcells[2], (float)ny * dx), new PointF(wcells[2], hcells[2])});
        polygons.add(new PointF[]{new PointF(wcells[0], (float)ny * dx), new PointF(wcells[0], (float)ny * 0.0F), new PointF(wcells[2], (float)ny * 0.0F), new PointF(wcells[2], (float)ny * dx)});
        group = new CellGroup(polygons);
        polygons = h0_2.f(this.cells, group);
        polygons.add(new PointF[]{new PointF(wcells[0], hcells[2]), new PointF(wcells[0], (float)ny * 0.0F), new PointF(wcells[2], (float)ny * 0.0F), new PointF(wcells[2], hcells[2])});
        // Same 13% inset as above, written with 0.13 and 0.87 literals, this time with the cloud
        // mask.
        polygons.add(new PointF[]{new PointF(nx * 0.13F, ny * 0.13F), new PointF(nx * 0.13F, ny * 0.87F), new PointF(nx * 0.87F, ny * 0.87F), new PointF(nx * 0.87F, ny * 0.13F)});

        maskGroup = new CellGroup(polygons);
        maskGroup.cells.add(new Size(1, R.drawable.mask_cloud));
        maskGroup.setSelectedIndex(1);
        polygons = h0_2.f(this.cells, maskGroup);
        // Zigzag border between the two cells.
        dx = 0.5833F;
        // Vertices step every sixth of the width while y alternates between 0.5833·ny and
        // 0.41667·ny, about ny/12 either side of the middle; for ny=1200 that is y=700 and y=500.
        polygons.add(new PointF[] {
                new PointF(wcells[0], hcells[2]),
                new PointF(wcells[0], ny * dx),
                new PointF(nx * 0.1667F, ny * 0.41667F),
                new PointF(nx * 0.333F, ny *dx),
                new PointF(nx * 0.5F, ny * 0.41667F),
                new PointF(nx * 0.6667F, ny * dx),
                new PointF(nx * 0.8333F, ny * 0.41667F),
                new PointF(nx * 1, ny * dx),
                new PointF(nx * 1, ny * 1)
        });
        // Walks the same zigzag vertices in reverse order, so the two polygons share the border
        // exactly with no gap or overlap.
        polygons.add(new PointF[] {
                new PointF(nx * 0, ny * dx),
                new PointF(nx * 0, ny * 0),
                new PointF(nx * 1, ny * 0),
                new PointF(nx * 1, ny * dx),
                new PointF(nx * 0.8333F, ny * 0.41667F),
                new PointF(nx * 0.6667F, ny * dx),
                new PointF(nx * 0.5F, ny * 0.41667F),
                new PointF(nx * 0.333F, ny * dx),
                new PointF(nx * 0.1667F, ny * 0.41667F)
        });

        group = new CellGroup(polygons);
        polygons = h0_2.f(this.cells, group);
        polygons.add(new PointF[]{new PointF(wcells[0], hcells[2]), new PointF(wcells[0], (float)ny * 0.0F), new PointF(wcells[2], (float)ny * 0.0F), new PointF(wcells[2], hcells[2])});
        polygons.add(new PointF[]{new PointF(nx * 0.13F, ny * 0.13F), new PointF(nx * 0.13F, ny * 0.87F), new PointF(nx * 0.87F, ny * 0.87F), new PointF(nx * 0.87F, ny * 0.13F)});

        maskGroup = new CellGroup(polygons);
        maskGroup.cells.add(new Size(1, R.drawable.mask_hexagon));
        maskGroup.setSelectedIndex(1);
        polygons = h0_2.f(this.cells, maskGroup);
        dx = 0.5F;
        // Slanted split from (0, ny/2) to (nx, ny/3); both polygons use those two endpoints. For
        // ny=900 the line runs from y=450 down to y=300.
        polygons.add(new PointF[]{new PointF(wcells[0], hcells[2]), new PointF(wcells[0], (float)ny * dx), new PointF(wcells[2], (float)ny * 0.333333343F), new PointF(wcells[2], hcells[2])});
        polygons.add(new PointF[]{new PointF(wcells[0], (float)ny * dx), new PointF(wcells[0], (float)ny * 0.0F), new PointF(wcells[2], (float)ny * 0.0F), new PointF(wcells[2], (float)ny * 0.333333343F)});
        group = new CellGroup(polygons);
        polygons = h0_2.f(this.cells, group);
        // Straight horizontal split at two thirds of the height.
        dx = 0.666666687F;
        polygons.add(new PointF[]{new PointF(wcells[0], hcells[2]), new PointF(wcells[0], (float)ny * dx), new PointF(wcells[2], (float)ny * dx), new PointF(wcells[2], hcells[2])});
        polygons.add(new PointF[]{new PointF(wcells[0], (float)ny * dx), new PointF(wcells[0], (float)ny * 0.0F), new PointF(wcells[2], (float)ny * 0.0F), new PointF(wcells[2], (float)ny * dx)});
        group = new CellGroup(polygons);
        polygons = h0_2.f(this.cells, group);
        // Reverse slant: dx still holds two thirds, so the line runs from (0, ny/3) to (nx,
        // 2·ny/3).
        polygons.add(new PointF[]{new PointF(wcells[0], hcells[2]), new PointF(wcells[0], (float)ny * 0.333333343F), new PointF(wcells[2], (float)ny * dx), new PointF(wcells[2], hcells[2])});
        polygons.add(new PointF[]{new PointF(wcells[0], (float)ny * 0.333333343F), new PointF(wcells[0], (float)ny * 0.0F), new PointF(wcells[2], (float)ny * 0.0F), new PointF(wcells[2], (float)ny * dx)});
        group = new CellGroup(polygons);
        polygons = h0_2.f(this.cells, group);
        polygons.add(new PointF[]{new PointF(wcells[0], hcells[2]), new PointF(wcells[0], (float)ny * 0.0F), new PointF(wcells[2], (float)ny * 0.0F), new PointF(wcells[2], hcells[2])});
        // Full frame plus a small inset toward the bottom-right, from 0.6 to 0.9333 on each axis.
        // For nx=ny=300 it spans 180–280; it is square only when nx equals ny.
        dx = 0.6F;
        float dy = 0.9333333F;
        polygons.add(new PointF[]{new PointF((float)nx * dx, (float)ny * dx), new PointF((float)nx * dx, (float)ny * dy), new PointF((float)nx * dy, (float)ny * dy), new PointF((float)nx * dy, (float)ny * dx)});
        group = new CellGroup(polygons);
        group.setSelectedIndex(1);
        polygons = h0_2.f(this.cells, group);
        // Vertical split at nx/3 into a one-third and a two-thirds column.
        dx = 0.333333343F;
        polygons.add(new PointF[]{new PointF(wcells[0], hcells[2]), new PointF(wcells[0], (float)ny * 0.0F), new PointF((float)nx * dx, (float)ny * 0.0F), new PointF((float)nx * dx, hcells[2])});
        polygons.add(new PointF[]{new PointF((float)nx * dx, (float)ny * 0.0F), new PointF(wcells[2], (float)ny * 0.0F), new PointF(wcells[2], hcells[2]), new PointF((float)nx * dx, hcells[2])});
        group = new CellGroup(polygons);
        polygons = h0_2.f(this.cells, group);
        dx = 0.666666687F;
        // Slanted vertical split: x=nx/3 at the top edge and x=2·nx/3 at the bottom edge.
        polygons.add(new PointF[]{new PointF(wcells[0], hcells[2]), new PointF(wcells[0], (float)ny * 0.0F), new PointF((float)nx * 0.333333343F, (float)ny * 0.0F), new PointF((float)nx * dx, hcells[2])});
        polygons.add(new PointF[]{new PointF((float)nx * 0.333333343F, (float)ny * 0.0F), new PointF(wcells[2], (float)ny * 0.0F), new PointF(wcells[2], hcells[2]), new PointF((float)nx * dx, hcells[2])});
        group = new CellGroup(polygons);
        polygons = h0_2.f(this.cells, group);
        // Straight vertical split at two thirds of the width.
        polygons.add(new PointF[]{new PointF(wcells[0], hcells[2]), new PointF(wcells[0], (float)ny * 0.0F), new PointF((float)nx * dx, (float)ny * 0.0F), new PointF((float)nx * dx, hcells[2])});
        polygons.add(new PointF[]{new PointF((float)nx * dx, (float)ny * 0.0F), new PointF(wcells[2], (float)ny * 0.0F), new PointF(wcells[2], hcells[2]), new PointF((float)nx * dx, hcells[2])});
        group = new CellGroup(polygons);
        polygons = h0_2.f(this.cells, group);
        // Opposite slant: x=2·nx/3 at the top edge and x=nx/3 at the bottom.
        polygons.add(new PointF[]{new PointF(wcells[0], hcells[2]), new PointF(wcells[0], (float)ny * 0.0F), new PointF((float)nx * dx, (float)ny * 0.0F), new PointF((float)nx * 0.333333343F, hcells[2])});
        polygons.add(new PointF[]{new PointF((float)nx * dx, (float)ny * 0.0F), new PointF(wcells[2], (float)ny * 0.0F), new PointF(wcells[2], hcells[2]), new PointF((float)nx * 0.333333343F, hcells[2])});
        group = new CellGroup(polygons);
        // The last group is appended directly; no list is needed after it.
        this.cells.add(group);
    }
}
