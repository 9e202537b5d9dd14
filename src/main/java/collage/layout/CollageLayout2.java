/*
 * Picks a collage layout from an orientation flag and a style number from 1 to 9. With the
 * vertical flag it builds a MosaicLayout2 for the given size, copies one of its CellGroups into a
 * fresh layout and writes the shared static scale. Otherwise it constructs one style-specific
 * subclass, which fills its own cells. It also holds a static table of drawable ids per style.
 * Because scale is static, every reader sees the value left by the latest vertical call.
 */
package collage.layout;

import com.pelbevex.photo.collage.R;

import java.util.ArrayList;

public class CollageLayout2 {
    /**
     * Nine rows of drawable resource ids; row r holds the drawables whose names carry style r+1,
     * numbered from 0. Rows differ in length (12, 16, 22, 18, 21, 13, 10, 16 and 9 entries), so
     * each index must be bounded by its own row's length.
     */
    public static final int[][] styleDrawables = {
            new int[]{R.drawable.collage_style_1_0,R.drawable.collage_style_1_1,R.drawable.collage_style_1_2,R.drawable.collage_style_1_3,R.drawable.collage_style_1_4,R.drawable.collage_style_1_5,
                        R.drawable.collage_style_1_6,R.drawable.collage_style_1_7,R.drawable.collage_style_1_8,R.drawable.collage_style_1_9,R.drawable.collage_style_1_10,R.drawable.collage_style_1_11},
            new int[]{R.drawable.collage_style_2_0,R.drawable.collage_style_2_1,R.drawable.collage_style_2_2,R.drawable.collage_style_2_3,R.drawable.collage_style_2_4,R.drawable.collage_style_2_5,
                        R.drawable.collage_style_2_6,R.drawable.collage_style_2_7,R.drawable.collage_style_2_8,R.drawable.collage_style_2_9,R.drawable.collage_style_2_10,R.drawable.collage_style_2_11,
                        R.drawable.collage_style_2_12,R.drawable.collage_style_2_13,R.drawable.collage_style_2_14,R.drawable.collage_style_2_15},
            new int[]{R.drawable.collage_style_3_0,R.drawable.collage_style_3_1,R.drawable.collage_style_3_2,R.drawable.collage_style_3_3,R.drawable.collage_style_3_4,R.drawable.collage_style_3_5,
                        R.drawable.collage_style_3_6,R.drawable.collage_style_3_7,R.drawable.collage_style_3_8,R.drawable.collage_style_3_9,R.drawable.collage_style_3_10,R.drawable.collage_style_3_11,
                        R.drawable.collage_style_3_12,R.drawable.collage_style_3_13,R.drawable.collage_style_3_14,R.drawable.collage_style_3_15,R.drawable.collage_style_3_16,R.drawable.collage_style_3_17,
                        R.drawable.collage_style_3_18,R.drawable.collage_style_3_19,R.drawable.collage_style_3_20,R.drawable.collage_style_3_21},
            new int[]{R.drawable.collage_style_4_0,R.drawable.collage_style_4_1,R.drawable.collage_style_4_2,R.drawable.collage_style_4_3,R.drawable.collage_style_4_4,R.drawable.collage_style_4_5,
                        R.drawable.collage_style_4_6,R.drawable.collage_style_4_7,R.drawable.collage_style_4_8,R.drawable.collage_style_4_9,R.drawable.collage_style_4_10,R.drawable.collage_style_4_11,
                        R.drawable.collage_style_4_12,R.drawable.collage_style_4_13,R.drawable.collage_style_4_14,R.drawable.collage_style_4_15,R.drawable.collage_style_4_16,R.drawable.collage_style_4_17},
            new int[]{R.drawable.collage_style_5_0,R.drawable.collage_style_5_1,R.drawable.collage_style_5_2,R.drawable.collage_style_5_3,R.drawable.collage_style_5_4,R.drawable.collage_style_5_5,
                        R.drawable.collage_style_5_6,R.drawable.collage_style_5_7,R.drawable.collage_style_5_8,R.drawable.collage_style_5_9,R.drawable.collage_style_5_10,R.drawable.collage_style_5_11,
                        R.drawable.collage_style_5_12,R.drawable.collage_style_5_13,R.drawable.collage_style_5_14,R.drawable.collage_style_5_15,R.drawable.collage_style_5_16,R.drawable.collage_style_5_17,
                        R.drawable.collage_style_5_18,R.drawable.collage_style_5_19,R.drawable.collage_style_5_20},
            new int[]{R.drawable.collage_style_6_0,R.drawable.collage_style_6_1,R.drawable.collage_style_6_2,R.drawable.collage_style_6_3,R.drawable.collage_style_6_4,R.drawable.collage_style_6_5,
                        R.drawable.collage_style_6_6,R.drawable.collage_style_6_7,R.drawable.collage_style_6_8,R.drawable.collage_style_6_9,R.drawable.collage_style_6_10,R.drawable.collage_style_6_11,
                        R.drawable.collage_style_6_12},
            new int[]{R.drawable.collage_style_7_0,R.drawable.collage_style_7_1,R.drawable.collage_style_7_2,R.drawable.collage_style_7_3,R.drawable.collage_style_7_4,R.drawable.collage_style_7_5,
                        R.drawable.collage_style_7_6,R.drawable.collage_style_7_7,R.drawable.collage_style_7_8,R.drawable.collage_style_7_9},
            new int[]{R.drawable.collage_style_8_0,R.drawable.collage_style_8_1,R.drawable.collage_style_8_2,R.drawable.collage_style_8_3,R.drawable.collage_style_8_4,R.drawable.collage_style_8_5,
                        R.drawable.collage_style_8_6,R.drawable.collage_style_8_7,R.drawable.collage_style_8_8,R.drawable.collage_style_8_9,R.drawable.collage_style_8_10,R.drawable.collage_style_8_11,
                        R.drawable.collage_style_8_12,R.drawable.collage_style_8_13,R.drawable.collage_style_8_14,R.drawable.collage_style_8_15},
            new int[]{R.drawable.collage_style_9_0,R.drawable.collage_style_9_1,R.drawable.collage_style_9_2,R.drawable.collage_style_9_3,R.drawable.collage_style_9_4,R.drawable.collage_style_9_5,
                        R.drawable.collage_style_9_6,R.drawable.collage_style_9_7,R.drawable.collage_style_9_8},
    };
    /**
     * Shared by all instances and calls. Only the vertical path of create writes it, choosing 0.7,
     * 0.95 or 1 per style. The other path and the default case leave the previous value, which
     * starts at 1.
     */
    public static float scale = 1f;
    /**
     * Holds CellGroup objects as a raw list. This class never initialises it, so it stays null
     * until create's vertical path or a subclass constructor such as StyleNineLayout assigns it.
     */
    public ArrayList cells;
    /**
     * Returns null for a non-vertical style outside 1 to 9. With the vertical flag it always
     * returns a layout, whose cells is empty for a style outside 1 to 9. Width and height go
     * straight to the chosen constructor.
     */
    public static CollageLayout2 create(boolean isVertical, int mosaicStyle, int width, int height) {
        CollageLayout2 layout;
        if (isVertical) {
            layout = new CollageLayout2();
            layout.cells = new ArrayList();
            // Used only as a source of ready-made groups. The cases reach indices 0 to 11 of its
            // cells, so it must supply at least twelve, each a CellGroup, or the cast throws
            // ClassCastException. The picked group is the same object, not a copy.
            CollageLayout2 mosaicLayout = new MosaicLayout2(width, height);
            switch (mosaicStyle) {
                case 1:
                    layout.cells.add((CellGroup) mosaicLayout.cells.get(0));
                    scale = 0.7f;
                    break;
                case 2:
                    // Styles 2, 6 and 7 pick by aspect: portrait sizes take one index, and all
                    // others take the other, including square sizes where height equals width.
                    // Example: create(true, 2, 1080, 1920) adds group 2, while create(true, 2,
                    // 1080, 1080) adds group 1.
                    if (height > width)
                        layout.cells.add((CellGroup) mosaicLayout.cells.get(2));
                    else
                        layout.cells.add((CellGroup) mosaicLayout.cells.get(1));
                    scale = 1f;
                    break;
                case 3:
                    layout.cells.add((CellGroup) mosaicLayout.cells.get(3));
                    scale = 0.95f;
                    break;
                case 4:
                    layout.cells.add((CellGroup) mosaicLayout.cells.get(4));
                    scale = 1f;
                    break;
                case 5:
                    layout.cells.add((CellGroup) mosaicLayout.cells.get(5));
                    scale = 0.95f;
                    break;
                case 6:
                    if (height > width)
                        layout.cells.add((CellGroup) mosaicLayout.cells.get(6));
                    else
                        layout.cells.add((CellGroup) mosaicLayout.cells.get(7));
                    scale = 1f;
                    break;
                case 7:
                    if (height > width)
                        layout.cells.add((CellGroup) mosaicLayout.cells.get(8));
                    else
                        layout.cells.add((CellGroup) mosaicLayout.cells.get(9));
                    scale = 1f;
                    break;
                case 8:
                    layout.cells.add((CellGroup) mosaicLayout.cells.get(10));
                    scale = 1f;
                    break;
                case 9:
                    layout.cells.add((CellGroup) mosaicLayout.cells.get(11));
                    scale = 1f;
                    break;
                // An unknown style leaves cells empty and scale unchanged.
                default:
                    break;
            }
        } else {
            // Each style maps to its own subclass, which must extend CollageLayout2 to be assigned
            // here. The subclass builds its cells itself, and scale is not touched on this path.
            if (mosaicStyle == 1) {
                layout = new ShapeCollageLayout(width, height);
            } else if (mosaicStyle == 2) {
                layout = new MosaicCollageLayout(width, height);
            } else if (mosaicStyle == 3) {
                layout = new CollageLayout(width, height);
            } else if (mosaicStyle == 4) {
                layout = new TileMosaic(width, height);
            } else if (mosaicStyle == 5) {
                layout = new ShapeCollageLayout2(width, height);
            } else if (mosaicStyle == 6) {
                layout = new MosaicLayout(width, height);
            } else if (mosaicStyle == 7) {
                layout = new PuzzleLayout(width, height);
            } else if (mosaicStyle == 8) {
                layout = new MosaicLayouts(width, height);
            } else if (mosaicStyle == 9) {
                layout = new StyleNineLayout(width, height);
            } else {
                // Any other style, including 0 and negatives, gives null, so the result must be
                // checked before its cells are read.
                layout = null;
            }
        }
        return layout;
    }
}
