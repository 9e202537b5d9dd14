/*
 * A Fragment that shows one TemplateData group as a two-column grid. bindTemplate and onCreateView
 * may run in either order, and each attaches a fresh Cells adapter only once both the data and the
 * RecyclerView exist. Cells reads the fragment's items and template fields whenever it binds or
 * counts, so it always reflects the latest bound group.
 */
package template;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelbevex.photo.collage.R;

import java.util.ArrayList;

import app.callbacks.ActivityCallback;
import app.callbacks.UiEventHandler;
import model.TemplateData;

/**
 * One page of the template list: the templates of one group as a grid of thumbnails. A tap goes
 * to UiEventHandler with the cell's position.
 */
public final class TemplateAdapter extends Fragment {
    public long lastClickTime;
    /**
     * Replaced as a whole by bindTemplate, never edited in place; an entry's value indexes
     * template.items.
     */
    public ArrayList<TemplateItem> items = new ArrayList<>();
    public ActivityCallback listener;
    public TemplateData template;
    public AdHolder adHolder;
    public RecyclerView recyclerView;

    /**
     * Fragment.getActivity gives null while the fragment is not attached.
     */
    public Activity getHostActivity() {
        return getActivity();
    }

    /** Shows the group's templates, one type-2 cell per template. */
    public void bindTemplate(TemplateData data, ActivityCallback listener) {
        this.template = data;
        this.listener = listener;
        // A new list drops any cells from an earlier group. For example, binding a group of 5
        // after one of 8 leaves exactly 5 cells.
        items = new ArrayList<>();
        for (int i = 0; i < data.items.size(); i++) {
            items.add(new TemplateItem(2, i));
        }
        // Before onCreateView there is no RecyclerView yet; onCreateView attaches the adapter
        // later.
        if (recyclerView != null) {
            recyclerView.setAdapter(new Cells());
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_template_page, container, false);
        recyclerView = view.findViewById(R.id.recyclerViewTemplate);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        // This covers data that was bound before the view was created.
        if (template != null) {
            recyclerView.setAdapter(new Cells());
        }
        return view;
    }

    /** The native ad slot of a page. */
    public static final class AdHolder {
        public LinearLayout adContainer;
    }

    public final class Cells extends ThumbnailCells {
        @Override
        public String thumbAt(int position) {
            // The cell's value is a position in the group, so this gives that template's thumb.
            return template.items.get(items.get(position).value).thumb;
        }

        @Override
        public void onCellClick(int position) {
            // Each tap builds a new UiEventHandler around this fragment. Because cells map one to
            // one onto the group, the position is also the template's index.
            new UiEventHandler(TemplateAdapter.this).onItemClick(position);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }
}
