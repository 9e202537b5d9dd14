package com.applovin.exoplayer2.l;

/**
 * The app's string-joining helper (its compiler filed it under this package).
 */
public final class b0_2 {
    public static String b(StringBuilder sb, String first, String second) {
        sb.append(first);
        sb.append(second);
        return sb.toString();
    }
}
