package app.collage.ui;

import android.graphics.Bitmap;
import android.view.View;

import java.util.ArrayList;

import app.collage.editor.BitmapLoadCallback;
import app.collage.editor.BitmapTarget;
import app.collage.editor.WingsFragment;
import app.collage.listener.ImageTouchListener;
import app.model2.PhotoItem;
import app.model2.PhotoMeta;

/**
 * Click listener for BackgroundChangeAdapter rows. The adapter's callback must be a WingsFragment
 * or the cast throws.
 */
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
        BackgroundChangeAdapter backgroundChangeAdapter = owner.adapter;
        WingsFragment wingsFragment = (WingsFragment) backgroundChangeAdapter.callback;
        ArrayList<PhotoItem> photoItems = wingsFragment.photoAdapter.items;

        // The active flag is read from the fragment's photoAdapter list at this position, so that
        // list must line up with this adapter's positions.
        if (photoItems.get(position).active) {
            wingsFragment.setLoading(true);
            // Old bitmaps are cleared and both views hidden before loading, so the previous result
            // is not shown while the new one loads.
            wingsFragment.tempBitmap2 = null;
            wingsFragment.tempBitmap = null;
            wingsFragment.frontEndView.setVisibility(View.INVISIBLE);
            wingsFragment.backEndView.setVisibility(View.INVISIBLE);

            q6.g_2 centerResize = new q6.g_2().m(com.bumptech.glide.i_2.IMMEDIATE);
            com.bumptech.glide.b_2.g(wingsFragment.context)
                    .i()
                    .G(item.subtitle)
                    .z(centerResize)
                    .F(new BitmapLoadCallback(wingsFragment, position))
                    .C(wingsFragment.backEndView);
            com.bumptech.glide.m_2<Bitmap> tagRequest = com.bumptech.glide.b_2.g(wingsFragment.context)
                    .i()
                    .G(item.tag)
                    .z(centerResize);
            tagRequest.E(new BitmapTarget(wingsFragment, position), tagRequest);
        }

        // A new touch listener is installed on every click, whether or not the row is active.
        ImageTouchListener imageTouchListener = new ImageTouchListener(wingsFragment.context, Boolean.TRUE);
        imageTouchListener.target = wingsFragment.frontEndView;

        wingsFragment.backEndView.setOnTouchListener(imageTouchListener);

        // The highlight moves only when option is active. This check uses option, not the
        // photoAdapter entry.
        if (option.active) {
            backgroundChangeAdapter.previousPosition = backgroundChangeAdapter.selectedPosition;
            backgroundChangeAdapter.selectedPosition = owner.getAbsoluteAdapterPosition();
            backgroundChangeAdapter.notifyItemChanged(backgroundChangeAdapter.previousPosition);
            backgroundChangeAdapter.notifyItemChanged(backgroundChangeAdapter.selectedPosition);
        }
    }
}
