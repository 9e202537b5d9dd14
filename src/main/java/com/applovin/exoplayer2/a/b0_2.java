/*
 * Applies a chosen template index to a TemplateActivity in a fixed order. It stores the index
 * statically, swaps the adapter's selectedIndex, and redraws the old and new rows. It then posts a
 * DeferredIntRunnable, built from the index, 0 and the activity, to the template list, so that
 * work runs on a later turn of the UI queue.
 */
package com.applovin.exoplayer2.a;

import com.pelbevex.photo.collage.activities.TemplateActivity;

import app.callbacks.DeferredIntRunnable;

/**
 * The app's own holder of (index, kind, activity), run when a chosen template item has been
 * loaded: that item becomes the selected one and the item strip scrolls to it.
 */
public final class b0_2 implements Runnable {
    public final int index;
    public final int kind;
    public final TemplateActivity activity;

    public b0_2(int index, int kind, TemplateActivity activity) {
        this.index = index;
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void run() {
        TemplateActivity.templateIndex = index;
        int previous = activity.templateAdapter.selectedIndex;
        activity.templateAdapter.selectedIndex = index;
        // Both rows are notified so the old one loses its selected look; when previous equals
        // index the same row is notified twice.
        activity.templateAdapter.notifyItemChanged(previous);
        activity.templateAdapter.notifyItemChanged(index);
        activity.templateList.post(new DeferredIntRunnable(index, 0, activity));
    }
}
