/*
 * Holds one arrangement's cell polygons, each a PointF array, with a selected index that starts at
 * -1.
 */
package collage.layout;

import android.graphics.PointF;

import java.util.ArrayList;
import java.util.List;

public class CellGroup {
    public int selectedIndex;
    public final ArrayList cells;
    public List<PointF[]> polygons;

    public CellGroup() {
        this.selectedIndex = -1;
        this.cells = new ArrayList<>();
    }

    /**
     * Out-of-range indices are ignored; polygons must already be non-null, or size() throws.
     */
    public final void setSelectedIndex(int i) {
        if (i >= 0 && i < this.polygons.size())
            this.selectedIndex = i;
    }

    public CellGroup(ArrayList arrayList) {
        this.selectedIndex = -1;
        this.cells = new ArrayList<>();
        this.polygons = arrayList;
    }
}
