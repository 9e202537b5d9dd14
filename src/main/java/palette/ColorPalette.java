package palette;

/**
 * The hair colour swatches, as ARGB values.
 */
public final class ColorPalette {
    public static final int[] colors = {
            0xFF3B2219, 0xFF5A3825, 0xFF8D4A43, 0xFFA55728, 0xFFB55239, 0xFFD6B370,
            0xFFE6CEA8, 0xFF9E9E9E, 0xFF1C1C1C, 0xFF7B1FA2, 0xFFC2185B, 0xFFD32F2F,
            0xFFFF7043, 0xFF1976D2, 0xFF00897B, 0xFF388E3C,
    };
}
