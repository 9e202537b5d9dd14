package pattern;

/** A tab of background patterns: its icon and its pattern drawables. */
public class PatternGroup {
    private final int icon;
    private final int[] items;

    public PatternGroup(int icon, int[] items) {
        this.icon = icon;
        this.items = items;
    }

    public int getIcon() {
        return icon;
    }

    public int[] getItems() {
        return items;
    }
}
