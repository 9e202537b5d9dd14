/*
 * Picker entry that pairs a FrameData with its own name, path and checked flag; the constructor
 * always sets loaded to true.
 */
package app.collage2;

public final class FrameItem {
    public final FrameData frame;
    public boolean checked;
    public String name = "";
    public String path = "";
    public boolean loaded = false;

    public FrameItem(String name, FrameData frame, String path, boolean checked) {
        this.name = name;
        this.frame = frame;
        this.loaded = true;
        this.checked = checked;
        this.path = path;
    }

}
