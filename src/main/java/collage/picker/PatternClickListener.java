/*
 * Applies a tapped pattern tile to the collage. If the tile's bitmap has finished loading, it
 * passes the bitmap to the collage view, reached through the PatternPaintHandler's activity. It
 * then moves the pattern adapter's selection to this tile and rebinds the old and new rows.
 */
package collage.picker;

import android.graphics.Bitmap;
import android.view.View;

import com.pelbevex.photo.collage.activities.CollageActivity;

import callbacks.PatternPaintHandler;

public final class PatternClickListener implements View.OnClickListener {
    public final Bitmap[] bitmapHolder;
    public final int position;
    public final PatternListAdapter.PatternViewHolder holder;

    public PatternClickListener(PatternListAdapter.PatternViewHolder patternViewHolder, Bitmap[] bitmapArr, int i) {
        this.holder = patternViewHolder;
        this.bitmapHolder = bitmapArr;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        PatternListAdapter.PatternViewHolder patternViewHolder = this.holder;
        Bitmap bitmap = this.bitmapHolder[0];
        // Slot 0 is null until BitmapTarget receives the bitmap, and null again after the load is
        // cleared; in those cases the tap is ignored and the selection does not move.
        if (bitmap != null) {
            ((CollageActivity) ((PatternPaintHandler) patternViewHolder.adapter.callback).activity).collageView.setPatternPaint(bitmap);
            // The old position is saved before the overwrite so both rows are rebound.
            int selectedPosition = patternViewHolder.adapter.selectedPosition;
            patternViewHolder.adapter.selectedPosition = this.position;
            patternViewHolder.adapter.notifyItemChanged(selectedPosition);
            patternViewHolder.adapter.notifyItemChanged(patternViewHolder.adapter.selectedPosition);
        }
    }
}
