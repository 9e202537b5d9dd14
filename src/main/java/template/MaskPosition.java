/*
 * An immutable pair that links a piece index of a layout to its mask resource id.
 */
package template;

/**
 * The mask drawable of one piece of a template.
 */
public final class MaskPosition {
    public final int pieceIndex;
    public final int maskResId;

    public MaskPosition(int pieceIndex, int maskResId) {
        this.pieceIndex = pieceIndex;
        this.maskResId = maskResId;
    }
}
