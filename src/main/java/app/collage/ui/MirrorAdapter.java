/*
 * Shows one thumbnail per mirror item and passes a picked row on to OnMirrorSelectedListener.
 * DrawableRowAdapter asks drawableAt for each row's image and onPicked for each tap. The list is
 * held as given, not copied.
 */
package app.collage.ui;

import java.util.ArrayList;

import app.callbacks.BaseCollageActivity;
import app.collage.mirror.MirrorItem;

/**
 * A row of mirror thumbnails. A tap marks the row and reports its position.
 */
public final class MirrorAdapter extends DrawableRowAdapter {
    public final BaseCollageActivity activity;
    public final ArrayList<MirrorItem> items;
    public final OnMirrorSelectedListener listener;

    public interface OnMirrorSelectedListener {
        void onMirrorSelected(int position);
    }

    public MirrorAdapter(BaseCollageActivity activity, ArrayList<MirrorItem> items, OnMirrorSelectedListener listener) {
        this.activity = activity;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public int drawableAt(int position) {
        // The drawable id is returned as stored, with no check that it is a valid resource.
        return items.get(position).drawableId;
    }

    @Override
    public void onPicked(int position) {
        // Only the position is passed on, so the receiver reads the MirrorItem from its own list.
        listener.onMirrorSelected(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
