/*
 * Sends a tile tap to the adapter that owns the holder, chosen by type: 0 is a BackgroundAdapter
 * tile, and any other value is a FrameArtAdapter tile. The holder and data are cast to the classes
 * for that type, so a mismatch throws ClassCastException on click.
 */
package app.collage.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.collage.background.BackgroundItem;
import app.collage2.FrameArtAdapter;
import app.collage2.FrameItem;

public final class ItemClickListener implements View.OnClickListener {
    public final int type;
    /**
     * Kept so the click can reach the owning adapter and the holder's current position.
     */
    public final RecyclerView.ViewHolder holder;
    public final Object data;
    public final int position;

    public ItemClickListener(RecyclerView.ViewHolder holder, Object data, int position, int type) {
        this.type = type;
        this.holder = holder;
        this.data = data;
        // position is fixed at bind time and is the value the callbacks receive.
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        switch (type) {
            case 0:
                BackgroundAdapter.BackgroundViewHolder backgroundViewHolder = (BackgroundAdapter.BackgroundViewHolder) holder;
                BackgroundItem item = (BackgroundItem) data;
                BackgroundAdapter backgroundAdapter = backgroundViewHolder.adapter;

                // The item's info.data is the key reported together with the bind-time position.
                String key = item.info.data;
                backgroundAdapter.listener.onBackgroundSelected(position, key);
                // Only selectable items take the selection; others still notify the listener but
                // leave the border as it was. The new selection is the holder's position at click
                // time.
                if (item.selectable) {
                    backgroundAdapter.previousPosition = backgroundAdapter.selectedPosition;
                    backgroundAdapter.selectedPosition = backgroundViewHolder.getAbsoluteAdapterPosition();
                    backgroundAdapter.notifyItemChanged(backgroundAdapter.previousPosition);
                    backgroundAdapter.notifyItemChanged(backgroundAdapter.selectedPosition);
                }
                break;

            default:
                FrameArtAdapter.FrameViewHolder frameViewHolder = (FrameArtAdapter.FrameViewHolder) holder;
                FrameArtAdapter frameArtAdapter = frameViewHolder.adapter;
                FrameItem frameItem = (FrameItem) data;
                // Frame taps report the frame's path and change no selection here.
                frameArtAdapter.listener.onFrameSelected(position, frameItem.frame.path);
                break;
        }
    }
}
