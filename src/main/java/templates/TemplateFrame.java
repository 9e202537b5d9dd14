/*
 * Plain value holder with no behaviour: the three references are final, but the two lists are the
 * caller's own, so later changes to them show through.
 */
package templates;

import java.util.ArrayList;

/**
 * One collage template: its thumbnail URL, one mask layer URL per photo piece, and the overlay
 * drawn above the pieces.
 */
public final class TemplateFrame {
    public final String thumb;
    public final ArrayList<String> layers;
    public final ArrayList<String> overlays;

    public TemplateFrame(String thumb, ArrayList<String> layers, ArrayList<String> overlays) {
        this.thumb = thumb;
        this.layers = layers;
        this.overlays = overlays;
    }
}
