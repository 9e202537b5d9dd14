package app.collage.editor;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.pelbevex.photo.collage.R;
import effects.EffectItem;
import app.collage.ShareUtils;

/**
 * Load target for a thumbnail's bitmap. A position of -1 means no entry in titles.
 */
public final class SegmentBitmapTarget extends r6.c_2<Bitmap> {
    public final int position;
    public final OverlayEditFragment owner;

    public SegmentBitmapTarget(OverlayEditFragment overlayEditFragment, int i) {
        this.owner = overlayEditFragment;
        this.position = i;
    }

    @Override
    public final void a(Object obj) {
        Bitmap bitmap = (Bitmap) obj;
        // The selection is updated before any filter is applied, on both paths.
        this.owner.thumbnailAdapter.setSelectedPosition(this.position);
        this.owner.opacitySeekBar.setVisibility(View.VISIBLE);
        OverlayEditFragment overlayEditFragment;
        // A real position restores that entry's filter type and opacity. filterType must be stored
        // on owner first, because applyFilter and selectTitle read it back from there.
        if (this.position != -1) {
            EffectItem filterItem = this.owner.titles.get(this.position).effect;
            overlayEditFragment = this.owner;
            overlayEditFragment.filterType = filterItem.filterType;
            overlayEditFragment.opacitySeekBar.setProgress(filterItem.progress);
            OverlayEditFragment.applyFilter(this.owner, this.owner.filterType, bitmap);
            this.owner.selectTitle(this.owner.filterType);
            return;
        }
        // Position -1 falls back to filter type 5 at half opacity (progress 50).
        this.owner.opacitySeekBar.setProgress(50);
        overlayEditFragment = this.owner;
        OverlayEditFragment.applyFilter(overlayEditFragment, 5, bitmap);
        this.owner.selectTitle(5);
    }

    @Override
    public final void h(Drawable drawable) {
    }

    @Override
    public final void c(Drawable drawable) {
        // On failure the adapter re-selects its current selectedPosition, and a no-connection
        // toast is shown.
        this.owner.thumbnailAdapter.setSelectedPosition(this.owner.thumbnailAdapter.selectedPosition);
        ShareUtils.showToast(this.owner.activity, this.owner.activity.getResources().getString(R.string.can_not_connect_internet));
    }
}
