/*
 * Builds a two-column grid of frame thumbnails from the MagicFrameItem passed in its arguments.
 * onCreateView reads that item and turns each of its frames into a MagicListItem in the items
 * list. It then gives the RecyclerView a Cells adapter. Cells reads counts and thumbnails straight
 * from items and hands each tap, by position, to a new CallbackAdapter built on this fragment.
 */
package app.magic;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelbevex.photo.collage.R;

import java.util.ArrayList;

import app.callbacks.PurchaseAndBitmapListener;
import app.callbacks2.CallbackAdapter;
import template.ThumbnailCells;
import templates.MagicFrameItem;

/**
 * One page of the frame-art list: the frames of one category (argument "listData"), two a row. A
 * tap goes through CallbackAdapter.onTemplateItemClick.
 */
public final class MagicPickerFragment extends Fragment {
    public static int TAG = 0;
    public PurchaseAndBitmapListener callback;
    public MagicFrameItem magicItem;
    public final ArrayList<MagicListItem> items = new ArrayList<>();
    public long lastClickTime;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_template_page, container, false);
        Bundle args = getArguments();
        // With no arguments, or no parcel stored under "listData", magicItem becomes null and the
        // grid stays empty.
        magicItem = args != null ? (MagicFrameItem) args.getParcelable("listData") : null;
        // Cleared first because the view can be created again for the same fragment, which would
        // otherwise append every frame a second time.
        items.clear();
        if (magicItem != null && magicItem.frames != null) {
            for (int i = 0; i < magicItem.frames.size(); i++) {
                // Each item keeps its frame's index with the constant 2, so grid position, items
                // index and frames index all match.
                items.add(new MagicListItem(2, i, magicItem.frames.get(i)));
            }
        }
        RecyclerView recyclerView = view.findViewById(R.id.recyclerViewTemplate);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        recyclerView.setAdapter(new Cells());
        return view;
    }

    public final class Cells extends ThumbnailCells {
        @Override
        public String thumbAt(int position) {
            return items.get(position).frame.thumbnailPath;
        }

        @Override
        public void onCellClick(int position) {
            // A new CallbackAdapter is made on every tap; the position passed is the index into
            // items.
            new CallbackAdapter(MagicPickerFragment.this).onTemplateItemClick(position);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }
}
