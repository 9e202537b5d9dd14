package app.util;

/**
 * Decode sizes by level: each level is 360 px more on the longer side (level 3 is 1080 px).
 */
public final class DimensionUtil {
    public static int sizeFor(int level) {
        return level * 360;
    }
}
