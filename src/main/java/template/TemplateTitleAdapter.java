/*
 * Supplies TitleStripAdapter with the group names as titles. A tap moves the
 * TemplateCollageActivity pager to that group's page.
 */
package template;

import com.pelbevex.photo.collage.R;
import com.pelbevex.photo.collage.activities.TemplateCollageActivity;

import java.util.ArrayList;

import app.callbacks.ActivityCallback;
import model.TemplateData;

/**
 * The strip of template group titles; the selected one is highlighted and a tap shows its page.
 */
public final class TemplateTitleAdapter extends TitleStripAdapter {
    public final ArrayList<TemplateData> list;
    public final ActivityCallback listener;

    public TemplateTitleAdapter(ArrayList<TemplateData> list, ActivityCallback listener) {
        // Titles that are not selected use textColorPrimary.
        super(R.color.textColorPrimary);
        this.list = list;
        this.listener = listener;
    }

    @Override
    public String titleAt(int position) {
        return list.get(position).name;
    }

    /**
     * The target is cast to TemplateCollageActivity, so any other activity throws. The tap only
     * moves the pager and does not change selectedPosition.
     */
    @Override
    public void showPage(int position) {
        ((TemplateCollageActivity) listener.target).pager.setCurrentItem(position);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
