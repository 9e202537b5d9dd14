/*
 * Wraps one CollageLayout2 as a list of Templates, one per CellGroup. Each Template exposes the
 * group's polygons as points and pairs from its Size entries as masks. It also exposes the group's
 * selected index as the overlay.
 */
package template;

import android.graphics.PointF;

import java.util.ArrayList;
import java.util.List;

import collage.layout.CellGroup;
import collage.layout.CollageLayout2;
import collage.layout.Size;

/**
 * The layouts of collage/layout under the names the older collage screen reads: one template per
 * CellGroup of CollageLayout2.create, and the same layout icons.
 */
public final class TemplateSet {
    /**
     * Assigns the same array object, so changes to either name are seen through both.
     */
    public static final int[][] LAYOUT_ICONS = CollageLayout2.styleDrawables;

    public final List<Template> templates = new ArrayList<>();

    /** The layouts for count photos in a width by height area; free-style ones for a scrapbook. */
    public static TemplateSet create(int count, int width, int height, boolean scrapbook) {
        CollageLayout2 layout = CollageLayout2.create(scrapbook, count, width, height);
        if (layout == null) {
            // Callers must handle null; it is passed on whenever CollageLayout2.create returns
            // none.
            return null;
        }
        TemplateSet set = new TemplateSet();
        for (Object cell : layout.cells) {
            // layout.cells holds untyped entries; anything other than a CellGroup throws
            // ClassCastException here.
            set.templates.add(new Template((CellGroup) cell));
        }
        return set;
    }

    public static final class Template {
        public final List<PointF[]> points;
        public final List<MaskPosition> masks = new ArrayList<>();
        private final int overlayIndex;

        Template(CellGroup group) {
            // The group's polygon list is shared, not copied.
            points = group.polygons;
            for (Object entry : group.cells) {
                // Each Size entry's width becomes the piece index and its height the mask resource
                // id.
                masks.add(new MaskPosition(((Size) entry).width, ((Size) entry).height));
            }
            overlayIndex = group.selectedIndex;
        }

        /** These layouts give every side of a piece the same space, so no border sides are named. */
        public int[] getEdges(int index) {
            // Always null, so callers must accept null.
            return null;
        }

        public int getOverlayIndex() {
            return overlayIndex;
        }
    }
}
