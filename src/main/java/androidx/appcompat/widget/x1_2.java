/*
 * Carries out one post-layout step for a background, hair or overlay editor fragment, chosen by
 * kind and applied to an untyped owner. The hair and overlay steps both scale the fragment's
 * source bitmap to the laid-out content size and store the scaled bitmap back on the fragment, so
 * later work sees only the scaled copy. The hair step then hands off to an asynchronous
 * image-segmentation task, whose success and failure go to separate callback objects. A kind not
 * listed does nothing, and a kind paired with the wrong owner class throws ClassCastException.
 */
package androidx.appcompat.widget;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.mlsdk.MLAnalyzerFactory;
import com.huawei.hms.mlsdk.common.MLFrame;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentation;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentationAnalyzer;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentationSetting;

import android.view.View;

import app.callbacks.ActivityBridge;
import app.collage.editor.BackgroundEditorFragment;
import app.collage.editor.HairFragment;
import app.collage.editor.MaskCallback;
import app.collage.editor.OverlayEditFragment;
import bitmaps.BitmapScaler;

/**
 * The app's own posted runnables, one per owner, picked by kind (filed under this package by the
 * shrinker).
 */
public final class x1_2 implements Runnable {
    public final Object owner;
    public final int kind;

    public x1_2(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 5:
                // Background editor after a ratio change: redrawn at the new size.
                ((BackgroundEditorFragment) owner).photoEditorView.invalidate();
                break;
            case 3: {
                // Hair editor after layout: the photo is fitted into the content area and shown,
                // and its hair labels are detected; MaskCallback colours them, ActivityBridge
                // reports a failure.
                HairFragment fragment = (HairFragment) owner;
                // The parent of the content root gives the space to fit into, so the scaled bitmap
                // follows the container's measured width and height.
                View area = (View) fragment.contentRootView.getParent();
                fragment.sourceBitmap = BitmapScaler.scale(fragment.sourceBitmap, area.getWidth(), area.getHeight());
                fragment.objectImageView.setImageBitmap(fragment.sourceBitmap);
                // The loading state is set before the asynchronous analysis starts, so it shows
                // while the task runs.
                fragment.showLoading(true);
                MLImageSegmentationAnalyzer analyzer = MLAnalyzerFactory.getInstance().getImageSegmentationAnalyzer(
                        new MLImageSegmentationSetting.Factory().setAnalyzerType(2).create());
                // asyncAnalyseFrame returns at once with a Task. The analysed bitmap is the same
                // scaled one the image view shows.
                Task<MLImageSegmentation> task = analyzer.asyncAnalyseFrame(new MLFrame.Creator().setBitmap(fragment.sourceBitmap).create());
                // MaskCallback receives the analyzer as well as the fragment and the bitmap it
                // works on.
                task.addOnSuccessListener(new MaskCallback(fragment, fragment.sourceBitmap, analyzer));
                task.addOnFailureListener(new ActivityBridge(fragment));
                break;
            }
            case 4: {
                // Overlay editor after layout: the source is fitted into the content area, the
                // canvas takes its size and it is shown as both the origin and the (empty) overlay.
                OverlayEditFragment fragment = (OverlayEditFragment) owner;
                // In this step the content root itself, not its parent, sets the size to fit into.
                fragment.sourceBitmap = BitmapScaler.scale(fragment.sourceBitmap, fragment.contentRoot.getWidth(), fragment.contentRoot.getHeight());
                // The canvas size is taken from the scaled bitmap rather than from the view, so it
                // keeps the photo's own proportions.
                fragment.canvasWidth = fragment.sourceBitmap.getWidth();
                fragment.canvasHeight = fragment.sourceBitmap.getHeight();
                // Float division gives the aspect ratio; an 800x600 canvas gives 800 / 600 =
                // 1.333.
                fragment.filterPhotoView.setRatio((float) fragment.canvasWidth / fragment.canvasHeight);
                fragment.filterPhotoView.availableWidth = fragment.canvasWidth;
                fragment.filterPhotoView.availableHeight = fragment.canvasHeight;
                // requestLayout follows the ratio and size updates so the view re-measures with
                // them.
                fragment.filterPhotoView.requestLayout();
                // The same scaled bitmap is set as the origin and the filter bitmap, so the view
                // starts with an overlay identical to the source.
                fragment.filterPhotoView.setBitmapOrigin(fragment.sourceBitmap);
                fragment.filterPhotoView.setFilterBitmap(fragment.sourceBitmap);
                fragment.filterPhotoView.setOpacityFilterBitmap(100);
                break;
            }
            default:
                break;
        }
    }
}
