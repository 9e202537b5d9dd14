/*
 * Drives a brush-size slider for a CompareEditorFragment. While the slider moves, it previews the
 * brush as a circle at the centre of the original image, drawn over a restored snapshot. It hands
 * touch handling of the zoomable image to the fragment only from start to stop of the drag, and
 * onStop rebuilds the snapshot from the working bitmap when onStart recycled it.
 */
package app.collage.editor;

import android.graphics.Bitmap;
import android.view.View;

import com.pelbevex.photo.collage.module.body.view.StartPointSeekBar;

public final class SeekCallback implements StartPointSeekBar.SeekListener {
    public SeekCallback(CompareEditorFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onStart() {
        owner.canvas.drawBitmap(owner.snapshotBitmap, 0.0f, 0.0f, null);
        if (!owner.drawing) {
            owner.snapshotBitmap.recycle();
            owner.toolbarImage.setVisibility(View.VISIBLE);
        }

        owner.scaleImage.invalidate();
        owner.scaleImage.setOnTouchInterface(owner);
    }

    @Override
    public final void onStop() {
        if (owner.snapshotBitmap.isRecycled()) {
            owner.snapshotBitmap = owner.workBitmap.copy(Bitmap.Config.ARGB_8888, true);
        }

        owner.scaleImage.setOnTouchInterface(null);
    }

    @Override
    public final void onProgress(long progress) {
        // Redrawing the snapshot first erases the previous preview circle.
        owner.canvas.drawBitmap(owner.snapshotBitmap, 0.0f, 0.0f, null);
        // The radius grows linearly with progress: with cellWidth 10, progress 0 gives 30 and
        // progress 50 gives 60.
        owner.brushRadius = (int) ((progress / 50.0f + 1.0f) * (owner.cellWidth * 3.0f));
        owner.canvas.drawCircle(CompareEditorFragment.originalBitmap.getWidth() / 2, CompareEditorFragment.originalBitmap.getHeight() / 2, owner.brushRadius, owner.brushPaint);
    }

    public final CompareEditorFragment owner;
}
