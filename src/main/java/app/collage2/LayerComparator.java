/*
 * Sorts BlendLayer objects by their index, lowest first, which gives the stack's bottom-up draw
 * order.
 */
package app.collage2;

import java.util.Comparator;

import model.BlendLayer;

/**
 * Orders a style's layers by their place in the stack, the lowest first.
 */
public final class LayerComparator<T> implements Comparator<T> {

    @Override
    public int compare(T first, T second) {
        // Integer.compare avoids the overflow a subtraction could give; items that are not
        // BlendLayer throw ClassCastException.
        return Integer.compare(((BlendLayer) first).index, ((BlendLayer) second).index);
    }
}
