/*
 * A tile record for the resource lists: the constructor stores the group, info and divider flag
 * and works out selectable once from info.data, while placeholder stays writable for the list to
 * mark.
 */
package app.collage.background;

import model.ItemInfo;

/**
 * One tile of a downloaded resource list (backgrounds, skies, frames): the group it belongs to,
 * its names and addresses, and whether it opens its group (a divider goes before it).
 */
public final class BackgroundItem {
    public final String groupName;
    public final ItemInfo info;
    public final boolean showLine;
    /** Tiles with an image to load; the blank first tile has none. */
    public final boolean selectable;
    /** Set on tiles that stand for no group, so scrolling past them leaves the tabs alone. */
    public boolean placeholder;

    public BackgroundItem(String groupName, ItemInfo info, boolean showLine) {
        this.groupName = groupName;
        this.info = info;
        this.showLine = showLine;
        // Needs a non-null info and info.data; later changes to info.data do not update
        // selectable.
        this.selectable = !info.data.isEmpty();
    }
}
