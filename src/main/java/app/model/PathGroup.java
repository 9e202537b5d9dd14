/*
 * Holds a list of path strings together with either a text label or an icon resource, plus an
 * enabled flag that each constructor sets.
 */
package app.model;

import com.pelbevex.photo.collage.R;

import java.util.ArrayList;
import java.util.List;

public final class PathGroup {
    public final String label;
    /**
     * The passed list is stored directly, so later changes to it show up here.
     */
    public final List<String> paths;
    public boolean enabled;
    public int iconRes;

    /**
     * Labelled group: enabled, with the loading drawable as its icon.
     */
    public PathGroup(ArrayList pathList, String label) {
        int loadingIcon = R.drawable.icon_loading_resource;
        this.label = label;
        this.paths = pathList;
        this.enabled = true;
        this.iconRes = loadingIcon;
    }

    /**
     * Icon group: empty label, disabled, using the given icon.
     */
    public PathGroup(int iconRes, ArrayList pathList) {
        this.iconRes = R.drawable.icon_loading_resource;
        this.label = "";
        this.enabled = false;
        this.iconRes = iconRes;
        this.paths = pathList;
    }
}
