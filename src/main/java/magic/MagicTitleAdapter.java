/*
 * Feeds category names to a title strip and moves the activity's pager when a title is chosen.
 */
package magic;

import com.pelbevex.photo.collage.R;
import com.pelbevex.photo.collage.activities.TemplateAllMagicActivity;

import java.util.ArrayList;

import ads.nativead.CallbackWrapper;
import template.TitleStripAdapter;
import templates.MagicFrameItem;

/**
 * The strip of frame-art category names; the selected one is highlighted and a tap shows its page.
 */
public final class MagicTitleAdapter extends TitleStripAdapter {
    public final ArrayList<MagicFrameItem> list;
    public final CallbackWrapper listener;

    public MagicTitleAdapter(ArrayList<MagicFrameItem> list, CallbackWrapper listener) {
        super(R.color.white);
        this.list = list;
        this.listener = listener;
    }

    @Override
    public String titleAt(int position) {
        return list.get(position).name;
    }

    /**
     * The strip position is used as the page index, so the pages must be in list order; the
     * listener's callback must be a TemplateAllMagicActivity, or the cast throws.
     */
    @Override
    public void showPage(int position) {
        ((TemplateAllMagicActivity) listener.callback).viewPager.setCurrentItem(position);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
