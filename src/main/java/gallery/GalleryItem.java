/*
 * Tile data that is fixed at construction apart from selectedCount, which starts at 0 and is
 * changed by the selection code.
 */
package gallery;

import android.content.Context;

/** A grid tile: an album (name, photo count, cover) or a single photo. */
public class GalleryItem {
    public final Context context;
    public final String name;
    /**
     * Text as given; it is shown beside the name and never computed here.
     */
    public final String count;
    public final boolean isAlbum;
    public final int id;
    public final int orientation;
    /** How many times this photo is in the current selection. */
    public int selectedCount;

    public GalleryItem(Context context, String name, String count, boolean isAlbum, int id, int orientation) {
        this.context = context;
        this.name = name;
        this.count = count;
        this.isAlbum = isAlbum;
        this.id = id;
        this.orientation = orientation;
    }
}
