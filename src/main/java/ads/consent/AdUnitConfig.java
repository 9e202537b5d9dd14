/*
 * A plain mutable holder. The managers load by unitId and copy priorityLevel into their ecpmType.
 */
package ads.consent;

/**
 * One ad unit of the eCPM waterfall: its id, its price tier and its floor price.
 */
public final class AdUnitConfig {
    public String unitId;
    public String priorityLevel;
    public int price;
}
