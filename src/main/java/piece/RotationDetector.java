package piece;

import app.collage.gesture.RotationGestureDetector;

/**
 * A RotationGestureDetector under the older screen's name and listener.
 */
public final class RotationDetector extends RotationGestureDetector {

    public interface OnRotationListener {
        void onRotate(RotationDetector detector);
    }

    public RotationDetector(OnRotationListener rotationListener) {
        super(null);
        listener = detector -> rotationListener.onRotate(this);
    }

    public float getAngle() {
        return angle;
    }
}
