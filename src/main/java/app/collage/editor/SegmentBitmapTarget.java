/*
 * Glide target that receives the source bitmap for an OverlayEditFragment effect item. On success
 * it highlights the item, shows the adjust seekbar, and applies the item's filter type and stored
 * progress. On failure it shows a connection toast.
 */
package app.collage.editor;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import com.pelbevex.photo.collage.R;
import effects.EffectItem;
import app.collage.ShareUtils;

public final class SegmentBitmapTarget extends CustomTarget<Bitmap> {
    public final int position;
    public final OverlayEditFragment owner;

    public SegmentBitmapTarget(OverlayEditFragment overlayEditFragment, int i) {
        this.owner = overlayEditFragment;
        this.position = i;
    }

    @Override
    public final void onResourceReady(Bitmap obj, Transition<? super Bitmap> transition) {
        Bitmap bitmap = (Bitmap) obj;
        this.owner.editorDataAdapter.setSelectedPosition(this.position);
        this.owner.seekbarAdjust.setVisibility(View.VISIBLE);
        OverlayEditFragment overlayEditFragment;
        if (this.position != -1) {
            EffectItem filterItem = this.owner.titles.get(this.position).effect;
            overlayEditFragment = this.owner;
            // The filter type is stored on the fragment before applyFilter and selectTitle read it
            // back.
            overlayEditFragment.filterType = filterItem.filterType;
            overlayEditFragment.seekbarAdjust.setProgress(filterItem.progress);
            OverlayEditFragment.applyFilter(this.owner, this.owner.filterType, bitmap);
            this.owner.selectTitle(this.owner.filterType);
            return;
        }
        this.owner.seekbarAdjust.setProgress(50);
        overlayEditFragment = this.owner;
        OverlayEditFragment.applyFilter(overlayEditFragment, 5, bitmap);
        this.owner.selectTitle(5);
    }

    @Override
    public final void onLoadCleared(Drawable drawable) {
    }

    @Override
    public final void onLoadFailed(Drawable drawable) {
        // The adapter's current selection is re-applied so the highlight stays on the previous
        // item rather than the tapped one.
        this.owner.editorDataAdapter.setSelectedPosition(this.owner.editorDataAdapter.selectedPosition);
        ShareUtils.showToast(this.owner.listener, this.owner.listener.getResources().getString(R.string.can_not_connect_internet));
    }
}
