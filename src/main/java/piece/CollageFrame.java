package piece;

import app.collage.view.CollagePiece;
import collage.layout.PieceGroup;

/**
 * A PieceGroup under the older screen's name; its overlay index is the group's selectedIndex.
 */
public final class CollageFrame extends PieceGroup {

    public CollageFrame(CollagePiece[] pieces) {
        super(pieces);
    }

    public void setOverlayIndex(int index) {
        selectedIndex = index;
    }

    public int getOverlayIndex() {
        return selectedIndex;
    }
}
