/*
 * Plain row data; selectable is worked out once, in the constructor, and never recomputed.
 */
package model;

import effects.EffectItem;

/**
 * One row of the filter list: the effect and the folder it belongs to. Only the first effect of
 * each folder is flagged firstInFolder; every row with an image to load is selectable.
 */
public final class FilterItem {
    public final String name;
    public final EffectItem effect;
    public final String folder;
    public final boolean firstInFolder;
    public final boolean selectable;

    public FilterItem(String name, EffectItem effect, String folder, boolean firstInFolder) {
        this.name = name;
        this.effect = effect;
        this.folder = folder;
        this.firstInFolder = firstInFolder;
        // effect.imageUrl must be non-null: empty text makes the row unselectable, and any other
        // text makes it selectable.
        this.selectable = !effect.imageUrl.isEmpty();
    }
}
