/*
 * Computes 256 shifted left by level minus one; any level of 0 or below gives 256.
 */
package app.util;

/**
 * Pixel bounds for decoding a picked photo, by level: level 1 is 256 px and each level doubles
 * it (3 is 1024, 5 is 4096).
 */
public final class DimensionUtil {

    public static int getSize(int level) {
        return 256 << Math.max(0, level - 1);
    }
}
