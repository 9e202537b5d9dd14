/*
 * Gives a RoundedFrameLayout's views a rounded-rectangle outline, read afresh from the layout's
 * size and cornerRadius on each call, so shadows and clipping follow the corners.
 */
package app.outline;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.pelbevex.photo.collage.views.RoundedFrameLayout;

public final class RoundedOutlineProvider extends ViewOutlineProvider {
    public final RoundedFrameLayout layout;

    public RoundedOutlineProvider(RoundedFrameLayout layout) {
        super();
        this.layout = layout;
    }

    @Override
    public final void getOutline(View view, Outline outline) {
        int cornerFlag = RoundedFrameLayout.CORNER_FLAG;
        RoundedFrameLayout rounded = layout;
        // Throws right away if the provider was built with a null layout.
        rounded.getClass();
        // A negative radius is clamped, e.g. -4 becomes 0 and gives a square outline.
        float radius = Math.max(0.0F, rounded.cornerRadius);
        // Uses the layout's bounds, not the view argument's, so the two must be the same size.
        outline.setRoundRect(0, 0, rounded.getWidth(), rounded.getHeight(), radius);
    }
}
