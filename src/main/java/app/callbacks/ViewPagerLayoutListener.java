/*
 * Moves the activity's ViewPager to a given page after the next layout. It removes itself first,
 * so it runs only once, and it passes false to setCurrentItem so the page changes without an
 * animated scroll.
 */
package app.callbacks;

import android.view.ViewTreeObserver;

import com.pelbevex.photo.collage.activities.TemplateAllMagicActivity;

public final  class ViewPagerLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final TemplateAllMagicActivity activity;
    public final int position;

    public ViewPagerLayoutListener(TemplateAllMagicActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public final void onGlobalLayout() {
        TemplateAllMagicActivity activityInstance = this.activity;
        int pos = this.position;

        activityInstance.viewPager.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        activityInstance.viewPager.setCurrentItem(pos, false);
    }
}
