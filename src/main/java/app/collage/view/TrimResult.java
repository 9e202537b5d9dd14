package app.collage.view;

import android.graphics.PointF;

import java.util.ArrayList;
import java.util.List;

// collage layout from the BitmapTrimmer which contains a list of points that depict a subimage of the whole preview bitmap
public final class TrimResult {

    public final List<PointF[]> corners;
    public final int selectedIndex;
    public final ArrayList bitmaps;

    /**
     * Keeps the given corner list itself; bitmaps starts empty, and selectedIndex -1 means nothing
     * is preselected.
     */
    public TrimResult(ArrayList list) {
        bitmaps = new ArrayList();
        selectedIndex = -1;
        corners = list;
    }
}
