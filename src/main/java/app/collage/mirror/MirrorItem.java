/*
 * Immutable holder of the one drawable resource id that the mirror lists use.
 */
package app.collage.mirror;

/**
 * One entry of a mirror list: its drawable is the list thumbnail and, for the 3D list, the frame
 * drawn over the mirrored photo.
 */
public final class MirrorItem {
    public final int drawableId;

    public MirrorItem(int drawableId) {
        this.drawableId = drawableId;
    }
}
