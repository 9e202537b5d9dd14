/*
 * Records the laid-out height and width of a RelativeLayout on the template activity, once, on the
 * first global layout pass.
 */
package app.callbacks;

import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import com.pelbevex.photo.collage.activities.TemplateActivity;

public final class TemplateLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final TemplateActivity activity;
    public final RelativeLayout layout;

    public TemplateLayoutListener(TemplateActivity activity, RelativeLayout layout) {
        this.activity = activity;
        this.layout = layout;
    }

    @Override
    public void onGlobalLayout() {
        TemplateActivity activity = this.activity;
        RelativeLayout relativeLayout = this.layout;
        // The size is read here because a view's height and width are still 0 before layout runs.
        activity.layoutHeight = relativeLayout.getHeight();
        activity.layoutWidth = relativeLayout.getWidth();
        // The listener removes itself after its first call, so later layout passes do not
        // overwrite the stored size.
        relativeLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }
}
