package com.applovin.exoplayer2.e;

/**
 * The app's string-joining helper (its compiler filed it under this package).
 */
public final class c0_2 {
    public static String e(StringBuilder sb, int number, String suffix) {
        sb.append(number);
        sb.append(suffix);
        return sb.toString();
    }
}
