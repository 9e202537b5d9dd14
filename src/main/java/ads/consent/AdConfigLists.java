/*
 * The five static tier lists are shared by every ad manager, and waterfall() is how the managers
 * read them.
 */
package ads.consent;

import java.util.ArrayList;

/**
 * The ad units, by tier, that AdsInitializer fills before the ad SDK starts. The managers try them
 * in this order, highest tier first.
 */
public final class AdConfigLists {
    public static final ArrayList<AdUnitConfig> primaryUnits = new ArrayList<>();
    public static final ArrayList<AdUnitConfig> secondaryUnits = new ArrayList<>();
    public static final ArrayList<AdUnitConfig> tertiaryUnits = new ArrayList<>();
    public static final ArrayList<AdUnitConfig> spareUnits = new ArrayList<>();
    public static final ArrayList<AdUnitConfig> backupUnits = new ArrayList<>();

    /** Every unit, highest tier first. */
    public static ArrayList<AdUnitConfig> waterfall() {
        // Builds a fresh list on each call, so a caller can walk it while the tier lists change;
        // the unit objects themselves are shared. Example: primary [A], secondary empty, tertiary
        // [B, C] gives [A, B, C].
        final ArrayList<AdUnitConfig> units = new ArrayList<>(primaryUnits);
        units.addAll(secondaryUnits);
        units.addAll(tertiaryUnits);
        units.addAll(spareUnits);
        units.addAll(backupUnits);
        return units;
    }
}
