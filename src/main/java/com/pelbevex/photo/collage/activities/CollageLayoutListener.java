/*
 * Runs after the collage container's layout pass and builds the collage view from the container's
 * measured size, the activity's image paths and its template, then adds the view to the container.
 * In mode 1 it hides the corner and space sliders and refreshes the blur bitmap. For a collage
 * that was not restored, it also sets a starting blur of 45 and opens tool panel 0. It then
 * unregisters itself and posts a CollageLayoutTask to the sticker layout.
 */
package com.pelbevex.photo.collage.activities;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ProgressBar;

import collageview.BlurCollageView;
import app.collage.view.CanvasSize;
import runnables.CollageLayoutTask;

import com.pelbevex.photo.collage.R;

public final class CollageLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final CollageActivity.CollageLayoutHolder holder;

    public CollageLayoutListener(CollageActivity.CollageLayoutHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onGlobalLayout() {
        var activity = holder.activity;
        // Measured sizes are only filled in once layout has run, which is why this work happens in
        // a global layout listener.
        activity.canvasWidth = activity.collageContainer.getMeasuredWidth();
        activity.canvasHeight = activity.collageContainer.getMeasuredHeight();
        CanvasSize canvasSize = new CanvasSize(3, 4);
        BlurCollageView blurView = new BlurCollageView(activity, activity.imagePaths, activity.template, activity.canvasWidth, activity.canvasHeight, activity.isRestored, canvasSize, activity.collageListener);
        activity.collageView = blurView;
        activity.collageContainer.addView(blurView);
        var isForEditMode = holder.mode;
        if (isForEditMode == 1) {
            activity.findViewById(R.id.seekbar_corner_container).setVisibility(View.GONE);
            activity.findViewById(R.id.seekbar_space_container).setVisibility(View.GONE);
            if (!activity.isRestored) {
                BlurCollageView editor1 = activity.collageView;
                // The starting blur of 45 is applied to the view and mirrored on the progress bar,
                // so both show the same value.
                editor1.updateBlur(45, editor1.blurTarget);
                ProgressBar progressBar = activity.blurProgressBar;
                if (progressBar != null) {
                    progressBar.setProgress(45);
                }
            }
            BlurCollageView editor = activity.collageView;
            editor.setBlurBitmap(editor.getBlurRadius());
            if (!activity.isRestored) {
                activity.showToolPanel(0);
            }
        }

        // done with the layout
        activity.collageContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        activity.stickerItemsLayout.post(new CollageLayoutTask(activity, 1));
    }
}
