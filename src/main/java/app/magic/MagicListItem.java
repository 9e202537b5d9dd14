/*
 * Holds one entry of a frame-art category page: its view type, its position and its FrameData.
 */
package app.magic;

import app.collage2.FrameData;

/**
 * One cell of a frame-art category page. Type 2 is a frame; position is its index in the
 * category's frame list.
 */
public final class MagicListItem {
    public final int type;
    public final int position;
    /**
     * The frame shown by this cell.
     */
    public final FrameData frame;

    public MagicListItem(int type, int position, FrameData frame) {
        this.type = type;
        this.position = position;
        this.frame = frame;
    }
}
