/*
 * Handles a tap on a background row by changing the image in the DripFragment's backgroundDripView
 * and, for active items, moving the row highlight. Row 0 clears the image. Any other row starts a
 * Glide bitmap load of its meta.tag, with an ItemSwapCallback that receives the fragment and the
 * position.
 */
package app.collage.ui;

import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;

import app.collage.editor.DripFragment;
import app.collage.editor.ItemSwapCallback;
import app.model2.PhotoItem;

public final class ItemClickListener2 implements View.OnClickListener {
    public final BackgroundAdapter2.BackgroundViewHolder owner;
    public final PhotoItem item;
    public final int position;

    public ItemClickListener2(BackgroundAdapter2.BackgroundViewHolder owner,
                       int position, PhotoItem item) {
        this.owner = owner;
        this.position = position;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        // The adapter's listener is assumed to be a DripFragment, and any other type fails this
        // cast.
        DripFragment listener = (DripFragment) owner.outer.listener;

        // position 0 clears the background
        if (position != 0) {
            String url;
            url = listener.backgroundAdapter.items.get(position).meta.tag;

            // Loading is flagged before the request starts, and the ItemSwapCallback attached
            // below gets the fragment and position when Glide reports the result.
            listener.setLoading(true);

            RequestOptions requestOptions = new RequestOptions()
                    .centerCrop()
                    .priority(Priority.IMMEDIATE);

            Glide.with(listener.listener)
                    .asBitmap()
                    .load(url)
                    .apply(requestOptions)
                    .listener(new ItemSwapCallback(listener, position))
                    .into(listener.backgroundDripView);
        } else {
            // Resource id 0 leaves the ImageView showing nothing.
            listener.backgroundDripView.setImageResource(0);
        }
        // Only active items move the highlight; lastIndex keeps the old index so that both rows
        // are redrawn.
        if (item.active) {
            owner.outer.lastIndex = owner.outer.selectedIndex;
            owner.outer.selectedIndex = owner.getAbsoluteAdapterPosition();
            owner.outer.notifyItemChanged(owner.outer.lastIndex);
            owner.outer.notifyItemChanged(owner.outer.selectedIndex);
            // refresh 2 background để xóa highlight border
        }
    }
}
