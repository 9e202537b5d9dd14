/*
 * Handles a tap on a background tile whose adapter's callback is a WingsFragment. If the photo
 * item at the stored position is active, it clears the fragment's cached bitmaps, hides the front
 * and back views and loads two images at immediate priority: item.subtitle into the back view
 * through a BitmapLoadCallback, and item.tag into a BitmapTarget. Every tap then gives the back
 * view a new touch listener whose target is the front view. When the option is active, it also
 * moves the adapter's selection and rebinds the old and new rows.
 */
package app.collage.ui;

import android.graphics.Bitmap;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;

import app.collage.editor.BitmapLoadCallback;
import app.collage.editor.BitmapTarget;
import app.collage.editor.WingsFragment;
import app.collage.listener.ImageTouchListener;
import app.model2.PhotoItem;
import app.model2.PhotoMeta;

public final class ImageItemClickListener implements View.OnClickListener {
    public final BackgroundChangeAdapter.BackgroundViewHolder owner;
    public final PhotoMeta item;
    public final PhotoItem option;
    public final int position;

    public ImageItemClickListener(BackgroundChangeAdapter.BackgroundViewHolder owner, PhotoMeta item, int position, PhotoItem option) {
        this.owner = owner;
        this.item = item;
        this.position = position;
        this.option = option;
    }

    @Override
    public void onClick(View view) {
        // getBindingAdapter returns the adapter that bound this holder; its callback must be a
        // WingsFragment or the cast throws.
        BackgroundChangeAdapter backgroundChangeAdapter = (BackgroundChangeAdapter) owner.getBindingAdapter();
        WingsFragment wingsFragment = (WingsFragment) backgroundChangeAdapter.callback;
        ArrayList<PhotoItem> photoItems = wingsFragment.wingsAdapter.items;

        // position is the value captured when this listener was built, so it indexes the wings
        // adapter's items as they stood at that bind.
        if (photoItems.get(position).active) {
            // The loading state is set and both views are hidden first, so nothing stale shows
            // while the new bitmaps arrive.
            wingsFragment.setLoading(true);
            wingsFragment.tempBitmap2 = null;
            wingsFragment.tempBitmap = null;
            wingsFragment.frontEndView.setVisibility(View.INVISIBLE);
            wingsFragment.backEndView.setVisibility(View.INVISIBLE);

            // Only the request priority is set, and both requests share these options.
            RequestOptions centerResize = new RequestOptions().priority(Priority.IMMEDIATE);
            Glide.with(wingsFragment.listener)
                    .asBitmap()
                    .load(item.subtitle)
                    .apply(centerResize)
                    .listener(new BitmapLoadCallback(wingsFragment, position))
                    .into(wingsFragment.backEndView);
            RequestBuilder<Bitmap> tagRequest = Glide.with(wingsFragment.listener)
                    .asBitmap()
                    .load(item.tag)
                    .apply(centerResize);
            // This request goes to a custom target instead of a view, with the same position
            // passed along.
            tagRequest.into(new BitmapTarget(wingsFragment, position));
        }

        ImageTouchListener imageTouchListener = new ImageTouchListener(wingsFragment.listener, Boolean.TRUE);
        imageTouchListener.target = wingsFragment.frontEndView;

        wingsFragment.backEndView.setOnTouchListener(imageTouchListener);

        // Two separate checks: the wings item's active flag gates loading, and option.active gates
        // the selection change.
        if (option.active) {
            backgroundChangeAdapter.previousPosition = backgroundChangeAdapter.selectedPosition;
            backgroundChangeAdapter.selectedPosition = owner.getAbsoluteAdapterPosition();
            backgroundChangeAdapter.notifyItemChanged(backgroundChangeAdapter.previousPosition);
            backgroundChangeAdapter.notifyItemChanged(backgroundChangeAdapter.selectedPosition);
        }
    }
}
