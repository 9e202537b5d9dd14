/*
 * Scrolls the title list of TemplateAllMagicActivity to a given position once the layout pass has
 * finished, and then unregisters itself so that later layouts leave the scroll alone.
 */
package app.callbacks;

import android.view.ViewTreeObserver;

import com.pelbevex.photo.collage.activities.TemplateAllMagicActivity;

public final class ScrollToPositionListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final TemplateAllMagicActivity activity;
    public final int position;

    public ScrollToPositionListener(TemplateAllMagicActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public final void onGlobalLayout() {
        TemplateAllMagicActivity act = this.activity;

        act.titleRecyclerView.scrollToPosition(this.position);
        act.titleRecyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }
}
