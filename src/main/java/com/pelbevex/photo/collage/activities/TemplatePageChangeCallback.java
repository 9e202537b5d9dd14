/*
 * When the template pager settles on a page, the TemplateAdapter at that position is bound to the
 * TemplateData at the same index, but only the first time. Then a ScrollAndRefreshRunnable for
 * that position is run. The fragments list and the data list must share positions.
 */
package com.pelbevex.photo.collage.activities;

import androidx.viewpager2.widget.ViewPager2;

import java.util.ArrayList;

import app.callbacks.ScrollAndRefreshRunnable;
import model.TemplateData;
import template.TemplateAdapter;
import templatepager.TemplatePagerAdapter;

/**
 * A page shown in the template list gets its group's templates, and its title is selected.
 */
public final class TemplatePageChangeCallback extends ViewPager2.OnPageChangeCallback {
    public final TemplateCollageActivity activity;
    public final ArrayList<TemplateData> list;
    public final TemplatePagerAdapter adapter;

    public TemplatePageChangeCallback(TemplateCollageActivity activity, ArrayList<TemplateData> list, TemplatePagerAdapter adapter) {
        this.activity = activity;
        this.list = list;
        this.adapter = adapter;
    }

    @Override
    public void onPageSelected(int position) {
        // The cast requires every entry in adapter.fragments to be a TemplateAdapter. A shorter
        // list or fragments list throws on get().
        TemplateAdapter page = (TemplateAdapter) adapter.fragments.get(position);
        // A null template marks a page that was never bound. Later visits keep the first binding,
        // so changes to list after that visit don't reach the page.
        if (page.template == null) {
            page.bindTemplate(list.get(position), activity.callbacks);
        }
        // run() is called directly, so the work happens at once on this thread and is not posted.
        new ScrollAndRefreshRunnable(activity, position).run();
    }
}
