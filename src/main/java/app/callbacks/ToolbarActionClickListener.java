/*
 * Serves as the click handler for several editor screens. The type code picks a branch, and the
 * listener field is cast to the screen that branch expects, so the code and the object must agree
 * or the cast fails. The branches start brush mode, leave the share screen for the main screen
 * with or without an interstitial, or reset the current sticker's alpha. Others start the crop,
 * magic or hair tasks, toggle body segmentation in the filter screen, or dismiss the segment
 * fragment. Any other code passes the listener and the view to an external static method.
 */
package app.callbacks;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.Toast;

import com.pelbevex.photo.collage.R;
import com.pelbevex.photo.collage.activities.MainActivity;
import com.pelbevex.photo.collage.activities.PhotoEditorActivityApp;
import com.pelbevex.photo.collage.activities.PreviewAndShareActivity;
import com.huawei.hms.mlsdk.MLAnalyzerFactory;
import com.huawei.hms.mlsdk.common.MLFrame;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentation;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentationAnalyzer;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentationSetting;

import ads.nativead.AppOpenAdManager;
import ads.nativead.InterstitialAdManager;
import app.collage.editor.BackgroundEditorFragment;
import app.collage.editor.BaseDialogFragment;
import app.collage.editor.CompletionHandler;
import app.collage.editor.CropFragment;
import app.collage.editor.FilterFragment;
import app.collage.editor.HairFragment;
import app.collage.editor.HumanDetectFailureListener;
import app.collage.editor.MagicFragment;
import fragments.SegmentFragment;
import model.StickerItem;
import com.huawei.hmf.tasks.Task;

public final class ToolbarActionClickListener implements View.OnClickListener {
    public final View.OnCreateContextMenuListener listener;
    public final int type;

    public ToolbarActionClickListener(View.OnCreateContextMenuListener listener, int type) {
        this.type = type;
        this.listener = listener;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0:
                PhotoEditorActivityApp photoEditorActivityApp = (PhotoEditorActivityApp) this.listener;
                int defaultMode = PhotoEditorActivityApp.defaultMode;
                photoEditorActivityApp.showBrushMode();
                return;
            case 1:
                PreviewAndShareActivity previewAndShareActivity = (PreviewAndShareActivity) this.listener;
                int requestNone = PreviewAndShareActivity.REQUEST_NONE;
                // Ignores rapid repeated taps, so one tap leads to at most one ad or one
                // navigation.
                if (previewAndShareActivity.isRapidClick()) {
                    return;
                }
                if (InterstitialAdManager.interstitialAd != null) {
                    // Rank ecpm types: high = 0, medium = 1, anything else = 2
                    String ecpmType = AppOpenAdManager.ecpmType;
                    // A lower rank means a higher tier, and the interstitial is shown only when
                    // its tier is at least as high as the app open ad's. For example, an
                    // interstitial at MEDIUM (1) against an app open ad at HIGH (0) skips the ad,
                    // while two MEDIUM values show it.
                    int appOpenRank = kotlin.jvm.internal.Intrinsics.areEqual(ecpmType, "HIGH_ECPM") ? 0 : kotlin.jvm.internal.Intrinsics.areEqual(ecpmType, "MEDIUM_ECPM") ? 1 : 2;
                    String ecpmType2 = InterstitialAdManager.ecpmType;
                    int interstitialRank = kotlin.jvm.internal.Intrinsics.areEqual(ecpmType2, "HIGH_ECPM") ? 0 : kotlin.jvm.internal.Intrinsics.areEqual(ecpmType2, "MEDIUM_ECPM") ? 1 : 2;
                    if (interstitialRank <= appOpenRank) {
                        InterstitialAdManager.showAdWithFallback(new MirrorSaveCallback(previewAndShareActivity), 5000);
                        return;
                    }
                    // When no ad is shown, preloadAdIfNeeded runs, skipDelay is set for
                    // MainActivity, and the main screen is started with the given flags.
                    InterstitialAdManager.preloadAdIfNeeded();
                    MainActivity.skipDelay = true;
                    Intent intent = new Intent(previewAndShareActivity, MainActivity.class);
                    intent.addFlags(335544320);
                    previewAndShareActivity.startActivity(intent);
                    return;
                }
                // Same exit to the main screen as above, taken when no interstitial is loaded.
                InterstitialAdManager.preloadAdIfNeeded();
                MainActivity.skipDelay = true;
                Intent intent2 = new Intent(previewAndShareActivity, MainActivity.class);
                intent2.addFlags(335544320);
                previewAndShareActivity.startActivity(intent2);
                return;
            case 2:
                StickerItem currentSticker = ((BackgroundEditorFragment) this.listener).photoEditorView.getCurrentSticker();
                // Restores full opacity (255) on the current sticker; when there is no sticker,
                // the click does nothing.
                if (currentSticker != null) {
                    currentSticker.setAlpha(255);
                    return;
                }
                return;
            case 3:
                CropFragment cropFragment = (CropFragment) this.listener;
                int initialMode = CropFragment.INITIAL_MODE;
                if (cropFragment.isDoubleClick()) {
                    return;
                }
                // CropTask is an inner class of the fragment, so it is created through the
                // fragment instance. The double-click check above keeps a second tap from starting
                // another task.
                cropFragment.new CropTask().execute(null);
                return;
            case 4:
                FilterFragment filterFragment = (FilterFragment) this.listener;
                // The tab works as a toggle. From TAB_FILTER_ALL the click switches to background
                // filtering; from any other tab it returns to TAB_FILTER_ALL and marks the button
                // unselected.
                if (filterFragment.previewView.getTab().equals("TAB_FILTER_ALL")) {
                    Bitmap bitmap = filterFragment.filteredBitmap;
                    // An already filtered bitmap is reused, so segmentation only starts while
                    // filteredBitmap is null.
                    if (bitmap != null) {
                        filterFragment.previewView.setBitmapOriginPeople(bitmap);
                        filterFragment.previewView.setTab("TAB_FILTER_BACKGROUND");
                        filterFragment.detectBodyView.setBackgroundResource(R.drawable.background_selected);
                        return;
                    }
                    Bitmap sourceBitmap = filterFragment.sourceBitmap;
                    filterFragment.setLoading(true);
                    try {
                        // Loading is turned off here when there is no source bitmap or when
                        // setting up the analyzer or the task throws. On the asynchronous path,
                        // loading is still on when this method returns.
                        MLImageSegmentationAnalyzer imageSegmentationAnalyzer = MLAnalyzerFactory.getInstance().getImageSegmentationAnalyzer(new MLImageSegmentationSetting.Factory().setAnalyzerType(0).create());
                        if (sourceBitmap != null) {
                            // The result arrives asynchronously. Success goes to CompletionHandler
                            // together with the analyzer, and failure goes to
                            // HumanDetectFailureListener.
                            Task<MLImageSegmentation> asyncAnalyseFrame = imageSegmentationAnalyzer.asyncAnalyseFrame(new MLFrame.Creator().setBitmap(sourceBitmap).create());
                            asyncAnalyseFrame.addOnSuccessListener(new CompletionHandler(filterFragment, imageSegmentationAnalyzer));
                            asyncAnalyseFrame.addOnFailureListener(new HumanDetectFailureListener(filterFragment));
                            return;
                        }
                        filterFragment.setLoading(false);
                        Toast.makeText(filterFragment.listener, R.string.txt_not_load_detect_fail, 0).show();
                        return;
                    } catch (Exception e) {
                        filterFragment.setLoading(false);
                        return;
                    }
                } else {
                    filterFragment.previewView.setTab("TAB_FILTER_ALL");
                    filterFragment.detectBodyView.setBackgroundResource(R.drawable.background_unselected);
                    return;
                }
            case 5:
                MagicFragment magicFragment = (MagicFragment) this.listener;
                Bitmap pendingBitmap = MagicFragment.pendingBitmap;
                // Unlike the other task branches, this one asks the fragment's listener for the
                // rapid-click check, not the fragment itself.
                if (magicFragment.listener.isRapidClick()) {
                    return;
                }
                magicFragment.new BitmapTask().execute(null);
                return;
            case 6:
                HairFragment hairFragment = (HairFragment) this.listener;
                int defaultIndex = HairFragment.defaultIndex;
                if (hairFragment.isDoubleClick()) {
                    return;
                }
                hairFragment.new HairCaptureTask().execute(null);
                return;
            case 7:
                // Only the segment fragment is dismissed; nothing else changes.
                BaseDialogFragment skyFragment = (SegmentFragment) this.listener;
                int initialTab = SegmentFragment.INITIAL_TAB;
                skyFragment.dismissSafely();
                return;
            default:
                com.applovin.impl.mediation.debugger.ui.a.e_2.b((com.applovin.impl.mediation.debugger.ui.a.e_2) this.listener, view);
                return;
        }
    }
}
