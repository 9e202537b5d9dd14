// Stand-in for an ad SDK's internal ad view, which merged listeners of the app
// (app/collage/editor/CompareTouchListener, app/callbacks/EditorClickListener) name in branches
// that serve the ad SDK's internals; nothing in the app constructs one. Smallest declaration.
package adview;

public class AdUnitView {
    public boolean doubleTap;
    public long lastTapTime;

    public void handleTap() {
    }

    public void handleClick() {
    }
}
