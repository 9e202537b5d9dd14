/*
 * Supplies the fixed colour palette that the pickers list.
 */
package androidx.activity;

import java.util.ArrayList;
import java.util.Arrays;

/** The app's own helpers filed under this package: the colour swatch list of the colour pickers. */
public class p {

    /** Colour swatches as #RRGGBB strings, in the order the pickers show them. */
    public static ArrayList<String> n() {
        // A fresh mutable list is built on each call, so a caller may add or remove swatches
        // without changing what the next caller gets.
        return new ArrayList<>(Arrays.asList(
                "#FFFFFF", "#000000", "#FF3838", "#FF9F1A", "#FFF200", "#32FF7E", "#18DCFF",
                "#7D5FFF", "#FF4DF3", "#8E44AD", "#2C3E50", "#95A5A6", "#E67E22", "#16A085",
                "#C0392B", "#F8C291", "#6A89CC", "#B71540"));
    }
}
