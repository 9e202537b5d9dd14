/*
 * One-shot layout listener that moves the template pager to a given page once the pager has been
 * laid out.
 */
package app.callbacks;

import android.view.ViewTreeObserver;

import com.pelbevex.photo.collage.activities.TemplateCollageActivity;

public final class ScrollToItemListener implements ViewTreeObserver.OnGlobalLayoutListener {
    private final TemplateCollageActivity activity;
    private final int position;

    public ScrollToItemListener(TemplateCollageActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onGlobalLayout() {
        // Removing itself first stops later layouts from resetting the page; passing false jumps
        // to the page without a scroll animation.
        activity.pager.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        activity.pager.setCurrentItem(position, false);
    }
}
