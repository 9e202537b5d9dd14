package paint;

/** Told of each paint view that gains a stroke. */
public interface BrushViewChangeListener {
    void addBrushView(BrushView brushView);
}
