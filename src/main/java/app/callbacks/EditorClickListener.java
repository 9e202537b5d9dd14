/*
 * Click handler shared by several editor controls; it chooses its action by actionId and casts
 * target to the matching type. Id 0 toggles the body cutout in the photo editor, creating the
 * cutout by segmentation on first use. Id 1 resets an adjustment panel to its defaults and reports
 * that to the panel's callback. Id 2 does nothing, and any other id forwards the click to an ad
 * view.
 */
package app.callbacks;

import android.view.View;

import com.pelbevex.photo.collage.R;
import com.pelbevex.photo.collage.activities.PhotoEditorActivityApp;

import app.adjust.Adjustment;
import app.adjust.AdjustFragment;
import adview.AdUnitView;
import app.collage.editor.AdjustFragment.AdjustChangeListener;

public final class EditorClickListener implements View.OnClickListener {
    private final int actionId;
    private final Object target;

    public EditorClickListener(Object target, int actionId) {
        this.actionId = actionId;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        Object target = this.target;
        switch (actionId) {
            case 0: {
                PhotoEditorActivityApp activity = (PhotoEditorActivityApp) target;
                // Nothing happens without a current image. While no cutout exists, segmentImage
                // starts with a PurchaseAndBitmapListener to receive the result. Once a cutout
                // exists, each click flips the body view between visible and gone and sets the
                // button background to match.
                if (activity.photoEditorView.getCurrentBitmap() != null) {
                    if (activity.photoEditorView.getCutBitmap() == null) {
                        PurchaseAndBitmapListener callback = new PurchaseAndBitmapListener(activity);
                        activity.segmentImage(activity.photoEditorView.getCurrentBitmap(), callback, false);
                    } else {
                        boolean isVisible = activity.photoEditorView.bodyView.getVisibility() == View.VISIBLE;
                        if (isVisible) {
                            activity.photoEditorView.setBodyVisibility(View.GONE);
                            activity.bodyTextButton.setBackgroundResource(R.drawable.background_unselected);
                        } else {
                            activity.photoEditorView.setBodyVisibility(View.VISIBLE);
                            activity.bodyTextButton.setBackgroundResource(R.drawable.background_selected);
                        }
                    }
                }
                break;
            }
            case 1: {
                AdjustFragment panel = (AdjustFragment) target;
                Adjustment adjustment = panel.adjustment;
                // Defaults are applied in place on the panel's own Adjustment, and that same
                // object is then passed on, so the listener sees the reset values.
                adjustment.applyDefaults();
                ((AdjustChangeListener) panel.callback).onAdjustmentChanged(adjustment);
                break;
            }
            case 2: {
                // this target has no click action
                break;
            }
            default: {
                ((AdUnitView) target).handleClick();
                break;
            }
        }
    }
}
