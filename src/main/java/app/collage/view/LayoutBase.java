package app.collage.view;

// holds a layout of a template/selected layout
public class LayoutBase {

    /**
     * Null until a subclass constructor, as in BitmapTrimmer, assigns it.
     */
    public TrimResult layout;
}
