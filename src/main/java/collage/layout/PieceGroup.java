/*
 * Pairs a layout group's pieces with the one chosen to lie on top.
 */
package collage.layout;

import app.collage.view.CollagePiece;

/**
 * The pieces built from one CellGroup of a layout. selectedIndex is the group's overlay piece,
 * drawn over the others; -1 means none.
 */
public class PieceGroup {
    public final CollagePiece[] pieces;
    /**
     * Starts at -1 and is public, so any caller may change it.
     */
    public int selectedIndex = -1;

    public PieceGroup(CollagePiece[] pieces) {
        this.pieces = pieces;
    }
}
