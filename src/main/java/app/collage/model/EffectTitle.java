/*
 * Immutable row data for the overlay list that pairs an effect with its folder and group; only
 * isHeader can change after construction.
 */
package app.collage.model;

import effects.EffectItem;

/**
 * One row of the overlay list: the effect and the folder (group) it belongs to. Only the first
 * effect of each folder is flagged isFirstInFolder.
 */
public final class EffectTitle {
    public final String folderName;
    public final EffectItem effect;
    public final String groupName;
    public final boolean isFirstInFolder;
    /**
     * Not set by the constructor, so it starts false.
     */
    public boolean isHeader;

    public EffectTitle(String folderName, EffectItem effect, String groupName, boolean isFirstInFolder) {
        this.folderName = folderName;
        this.effect = effect;
        this.groupName = groupName;
        this.isFirstInFolder = isFirstInFolder;
    }
}
