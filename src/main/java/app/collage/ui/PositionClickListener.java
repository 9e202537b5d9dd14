/*
 * One click handler serves two adapters. In mode 0 it treats the holder as an ImageAdapter holder
 * and opens the preview for the stored position through InterstitialAdManager.showAdWithFallback.
 * Any other mode treats the holder as an ItemListAdapter holder and passes the position and view
 * to that adapter's onItemClickListener. The holder's type must match the mode, or the cast throws
 * ClassCastException.
 */
package app.collage.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.pelbevex.photo.collage.activities.CreationActivity;
import com.pelbevex.photo.collage.activities.OpenPreviewAtIndexAction;

import ads.nativead.InterstitialAdManager;

import recycler.ItemListAdapter;

/**
 * Click listener shared by two adapters; the mode tells which adapter the holder belongs to.
 */
public final class PositionClickListener implements View.OnClickListener {
    public final int mode;
    public final RecyclerView.ViewHolder holder;
    public final int position;

    /**
     * The position is fixed when the listener is built at bind time, not read from the holder when
     * clicked.
     */
    public PositionClickListener(RecyclerView.ViewHolder holder, int pos, int mode) {
        this.mode = mode;
        this.holder = holder;
        this.position = pos;
    }

    @Override
    public final void onClick(View v) {
        int pos = this.position;
        RecyclerView.ViewHolder holder = this.holder;

        switch (this.mode) {
            case 0: {
                CreationActivity.CreationItemHolder listener =
                        (CreationActivity.CreationItemHolder) ((ImageAdapter.ImageViewHolder) holder).outer().listener;
                InterstitialAdManager.showAdWithFallback(new OpenPreviewAtIndexAction(listener, pos), 30000);
                return;
            }
            default: {
                ItemListAdapter.OnItemClickListener clickListener =
                        ((ItemListAdapter.ItemViewHolder) holder).outer().onItemClickListener;
                // The item listener may be unset, in which case the click does nothing.
                if (clickListener != null) {
                    clickListener.onItemClick(pos, v);
                }
                return;
            }
        }
    }
}
