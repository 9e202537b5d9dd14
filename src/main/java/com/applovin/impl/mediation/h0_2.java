/*
 * f appends item to the list passed in, then hands back a new empty list: [x] with item y becomes
 * [x, y], and the returned list is a different object.
 */
package com.applovin.impl.mediation;

import java.util.ArrayList;

/**
 * The app's own small helpers, filed under this package name by the shrinker.
 */
public final class h0_2 {

    /** Adds item to list and returns a new empty list for the next item's contents. */
    public static ArrayList f(ArrayList list, Object item) {
        list.add(item);
        return new ArrayList();
    }
}
