/*
 * Names the CellGroup members as CollageLayout uses them; every call is forwarded to CellGroup.
 */
package collage.layout;

import java.util.ArrayList;

/**
 * A CellGroup under the name CollageLayout uses: masks is its cells list of Size(piece index,
 * mask drawable), and the overlay index is its selectedIndex, the piece that lies over the others.
 */
public final class CollageTemplate extends CellGroup {
    /**
     * Refers to the very list cells held at construction, so changes through either name show in
     * both.
     */
    public final ArrayList masks = cells;

    public CollageTemplate(ArrayList polygons) {
        super(polygons);
    }

    public final void setOverlayIndex(int i) {
        setSelectedIndex(i);
    }
}
