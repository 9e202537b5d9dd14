/*
 * Handles template-list clicks and person-segmentation results for the blur, drip and splash
 * tools, and also forwards two calls to external static methods. A segmented foreground counts as
 * a person only when more than 10,000 of its pixels are non-zero; otherwise a toast says no person
 * was detected. The opcode picks which fragment gets the result, owner holds that fragment and
 * extra holds the analyzer, which is stopped once the result is handled. For template clicks,
 * owner is the activity and extra is the template data, and the item at the clicked index is
 * downloaded.
 */
package app.callbacks;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.pelbevex.photo.collage.R;
import com.pelbevex.photo.collage.activities.TemplateActivity;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentation;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentationAnalyzer;

import java.io.IOException;

import adapters.ItemAdapter;
import anim.ViewAnimator;
import app.collage.editor.BackgroundEditorFragment;
import app.collage.editor.BlurEffectFragment;
import app.collage.editor.DripFragment;
import app.collage.editor.SplashEffectFragment;
import model.TemplateData;
import network.NetworkUtil;
import sticker.StickerView;
import tasks.FailureListener;
import app.segmentation.SegmentationResultListener;
import app.collage.ShareUtils;

public final class SegmentationCallback implements ItemAdapter.OnItemClickListener,
        SegmentationResultListener,
        FailureListener,
        com.applovin.exoplayer2.l.p.a_2,
        com.applovin.impl.mediation.debugger.ui.d.d_2.a_2 {

    /**
     * Read only in onSuccess: 1 is blur, 3 is drip, and any other value is splash.
     */
    public final int opcode;
    public final Object owner;
    /**
     * A second object whose type depends on the method called, such as the analyzer, the template
     * data or an exception.
     */
    public final Object extra;

    public SegmentationCallback(Object object, int n, Object object2) {
        this.opcode = n;
        this.owner = object;
        this.extra = object2;
    }

    @Override
    public void onItemClick(int index) {
        TemplateActivity activity = (TemplateActivity) this.owner;

        TemplateData template = (TemplateData) this.extra;

        // Clicks are ignored while the activity is busy.
        if (activity.isBusy()) {
            return;
        }

        StickerView draw = activity.stickerView;
        // Clears the current sticker selection before the template changes.
        if (draw != null) {
            draw.setHandlingSticker(null);
        }
        // Picking the template that is already selected does nothing.
        if (activity.templateAdapter.selectedIndex == index) {
            return;
        }

        if (NetworkUtil.isConnected(activity)) {
            View view = activity.currentToolView;
            RecyclerView collage = activity.templateList;
            // The list is collapsed only when it is the tool panel that is open.
            if (view == collage) {
                ViewAnimator.collapse(collage, activity.contentView);
            }

            com.applovin.exoplayer2.a.b0_2 afterDownloadCallback = new com.applovin.exoplayer2.a.b0_2(index, 2, activity);
            activity.downloadTemplate(template.items.get(index), afterDownloadCallback);
            return;
        }

        // When offline nothing is downloaded; only a toast is shown.
        ShareUtils.showToast(activity.getApplicationContext(),
                activity.getString(R.string.can_not_connect_internet));
    }

    @Override
    public void invoke(Object cancelAction) {
        com.applovin.exoplayer2.a.a_2.L((com.applovin.exoplayer2.a.b_2.a_2) this.owner, (Exception) this.extra,
                (com.applovin.exoplayer2.a.b_2) cancelAction);
    }

    @Override
    public void onClick(com.applovin.impl.mediation.debugger.ui.d.a_2 item,
                        com.applovin.impl.mediation.debugger.ui.d.c_2 listItem) {
        com.applovin.impl.mediation.debugger.ui.f.a_2.a((com.applovin.impl.mediation.debugger.ui.f.a_2) this.owner, (com.applovin.impl.sdk.n_2) this.extra, item, listItem);
    }

    @Override
    public void onFailure(Exception exception) {
        BackgroundEditorFragment fragment = (BackgroundEditorFragment) this.owner;
        MLImageSegmentationAnalyzer analyzer = (MLImageSegmentationAnalyzer) this.extra;
        Toast.makeText(fragment.listener, R.string.txt_not_detect_human, Toast.LENGTH_SHORT).show();
        fragment.setLoading(false);
        // The analyzer is stopped on failure as well; an IOException from stop is ignored so the
        // cleanup above still stands.
        if (analyzer != null) {
            try {
                analyzer.stop();
            } catch (IOException ignored) {
            }
        }
        // The fragment closes only if no stickers have been placed, so existing work stays on
        // screen.
        if (fragment.photoEditorView.getStickerCount() <= 0) {
            fragment.dismissSafely();
        }
    }

    @Override
    public void onSuccess(Object result) {
        MLImageSegmentationAnalyzer analyzer = (MLImageSegmentationAnalyzer) this.extra;
        MLImageSegmentation segmentation = (MLImageSegmentation) result;
        switch (this.opcode) {
            case 1: {
                BlurEffectFragment fragment = (BlurEffectFragment) this.owner;
                if (segmentation != null) {
                    Bitmap foreground = segmentation.getForeground();
                    // Stored before the checks and cleared if the mask is too sparse, so
                    // previewBitmap ends up non-null only for an accepted person.
                    fragment.previewBitmap = foreground;
                    if (foreground == null) {
                        Toast.makeText(fragment.listener, R.string.txt_not_detect_human, Toast.LENGTH_SHORT).show();
                    } else {
                        // One int per pixel: for example, 1000x800 gives 800,000 slots to read and
                        // count.
                        int total = foreground.getWidth() * foreground.getHeight();
                        int[] pixels = new int[total];
                        foreground.getPixels(pixels, 0, foreground.getWidth(), 0, 0, foreground.getWidth(),
                                foreground.getHeight());
                        int opaque = 0;
                        for (int i = 0; i < total; i++) {
                            // A pixel counts when any channel, alpha included, is non-zero, so
                            // fully transparent pixels are left out.
                            if (pixels[i] != 0) {
                                opaque++;
                            }
                        }
                        // too few foreground pixels means no person was found
                        if (opaque <= 10000) {
                            // With previewBitmap null, the detect-body button shows the toast
                            // instead of turning on person mode.
                            fragment.previewBitmap = null;
                            Toast.makeText(fragment.listener, R.string.txt_not_detect_human, Toast.LENGTH_SHORT).show();
                        } else {
                            fragment.detectBodyButton.setBackgroundResource(R.drawable.background_selected);
                            fragment.drawingView.setPerson(true);
                            // Person mode and the cut mask are both set before refresh, so the
                            // redraw uses them together.
                            fragment.drawingView.setCutBitmap(fragment.previewBitmap);
                            fragment.drawingView.refresh();
                        }
                    }
                } else {
                    Toast.makeText(fragment.listener, R.string.txt_not_detect_human, Toast.LENGTH_SHORT).show();
                }
                // Loading is turned off on every path, including a null result.
                fragment.setLoading(false);
                break;
            }
            case 3: {
                DripFragment fragment = (DripFragment) this.owner;
                if (segmentation != null) {
                    Bitmap foreground = segmentation.getForeground();
                    fragment.resultBitmap = foreground;
                    if (foreground == null) {
                        Toast.makeText(fragment.listener, R.string.txt_not_detect_human, Toast.LENGTH_SHORT).show();
                    } else {
                        int total = foreground.getWidth() * foreground.getHeight();
                        int[] pixels = new int[total];
                        foreground.getPixels(pixels, 0, foreground.getWidth(), 0, 0, foreground.getWidth(),
                                foreground.getHeight());
                        int opaque = 0;
                        for (int i = 0; i < total; i++) {
                            if (pixels[i] != 0) {
                                opaque++;
                            }
                        }
                        // Same 10,000-pixel test as the blur branch; only when it passes is the
                        // foreground shown in the drip view.
                        if (opaque <= 10000) {
                            Toast.makeText(fragment.listener, R.string.txt_not_detect_human, Toast.LENGTH_SHORT).show();
                        } else {
                            fragment.imageDripView.setImageBitmap(fragment.resultBitmap);
                        }
                    }
                } else {
                    Toast.makeText(fragment.listener, R.string.txt_not_detect_human, Toast.LENGTH_SHORT).show();
                }
                fragment.setLoading(false);
                break;
            }
            default: {
                SplashEffectFragment fragment = (SplashEffectFragment) this.owner;
                if (segmentation != null) {
                    Bitmap foreground = segmentation.getForeground();
                    // The result goes into a static field shared across splash fragments, and it
                    // is set back to null if the mask is rejected.
                    SplashEffectFragment.savedBitmap = foreground;
                    if (foreground == null) {
                        Toast.makeText(fragment.listener, R.string.txt_not_detect_human, Toast.LENGTH_SHORT).show();
                    } else {
                        int total = foreground.getWidth() * foreground.getHeight();
                        int[] pixels = new int[total];
                        foreground.getPixels(pixels, 0, foreground.getWidth(), 0, 0, foreground.getWidth(),
                                foreground.getHeight());
                        int opaque = 0;
                        for (int i = 0; i < total; i++) {
                            if (pixels[i] != 0) {
                                opaque++;
                            }
                        }
                        if (opaque <= 10000) {
                            SplashEffectFragment.savedBitmap = null;
                            Toast.makeText(fragment.listener, R.string.txt_not_detect_human, Toast.LENGTH_SHORT).show();
                        } else {
                            fragment.personButton.setBackgroundResource(R.drawable.background_selected);
                            fragment.drawingView.setPersion(true);
                            fragment.drawingView.setCutBitmap(SplashEffectFragment.savedBitmap);
                            // Reset comes after the cut bitmap is set, so the drawing starts over
                            // with the new mask.
                            fragment.drawingView.reset();
                        }
                    }
                } else {
                    Toast.makeText(fragment.listener, R.string.txt_not_detect_human, Toast.LENGTH_SHORT).show();
                }
                // This fragment hides its indicator with setLoadingVisible, not setLoading.
                fragment.setLoadingVisible(false);
                break;
            }
        }
        // Runs after every branch, so the analyzer is stopped whether or not a person was found.
        if (analyzer != null) {
            try {
                analyzer.stop();
            } catch (IOException ignored) {
            }
        }
    }

}
