package app.collage.view;

// an instance of a template where every pointF of the layout is combined into a collage piece
public final class PieceSet {

    public final CollagePiece[] pieces;
    /**
     * -1 means no piece is selected; any other value must index pieces.
     */
    public int selected;

    public PieceSet(CollagePiece[] newPieces) {
        selected = -1;
        pieces = newPieces;
    }
}
