/*
 * Routes clicks from several screens through one listener: the action number fixed at construction
 * picks a branch of onClick, and that branch casts the stored object to the one type it expects.
 * Branches cover sending feedback by email, going back, opening main-menu features behind a
 * storage-permission check, saving an edited image, toggling person segmentation in the overlay
 * editor and applying skin smoothing before an interstitial ad. An action paired with an object of
 * another type throws ClassCastException on the first click.
 */
package app.listeners;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.pelbevex.photo.collage.R;
import com.pelbevex.photo.collage.activities.CreationActivity;
import com.pelbevex.photo.collage.activities.MainActivity;
import com.pelbevex.photo.collage.activities.PhotoEditorActivityApp;
import com.pelbevex.photo.collage.activities.SettingsActivity;
import com.applovin.mediation.nativeAds.MaxNativeAd;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.huawei.hmf.tasks.Task;
import com.huawei.hms.mlsdk.MLAnalyzerFactory;
import com.huawei.hms.mlsdk.common.MLFrame;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentation;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentationAnalyzer;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentationSetting;

import ads.nativead.InterstitialAdManager;
import app.actions.OpenScrapbookAction;
import app.callbacks.BaseCollageActivity;
import app.callbacks.FileLoadTask;
import app.callbacks.BlurCallable;
import app.callbacks.ActionCallable;
import app.callbacks.OpenTemplateAction;
import app.collage.editor.DismissListener;
import app.collage.editor.FaceDetectFailureListener;
import app.collage.editor.OverlayEditFragment;
import app.collage.editor.SkinSmoothFragment;
import app.collage.listener.BitmapCallback;
import permissions.PermissionChecker;
import app.segmentation.SegmentationSuccessListener;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick; 0 to 6 have their own cases and every other value, negative
     * ones included, reaches the default branch.
     */
    public final int action;
    /**
     * Target of the click, typed Object because each action needs a different class; it is cast on
     * every click and never checked here.
     */
    public final Object object;

    /**
     * Takes the target first and the action number second.
     */
    public ActionClickListener(Object object, int id) {
        this.action = id;
        this.object = object;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                FeedBackDialog feedBackDialog = (FeedBackDialog) this.object;
                try {
                    // The dialog closes before the chooser opens, so it is gone whether or not an
                    // email app is found.
                    feedBackDialog.dismiss();
                    Context context = feedBackDialog.context;
                    String[] strArr = {feedBackDialog.email};
                    // The intent carries the dialog's recipient and subject plus fixed body text,
                    // and is wrapped in a chooser so the user picks the app.
                    Intent intent = new Intent("android.intent.action.SEND");
                    intent.setData(Uri.parse("mailto:"));
                    intent.setType("message/rfc822");
                    intent.putExtra("android.intent.extra.EMAIL", strArr);
                    intent.putExtra("android.intent.extra.SUBJECT", feedBackDialog.subject);
                    intent.putExtra("android.intent.extra.TEXT", "Enter your FeedBack");
                    context.startActivity(Intent.createChooser(intent, "Send FeedBack..."));
                    return;
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(feedBackDialog.context, "There is no email client installed.", 0).show();
                    return;
                }
            case 1:
                CreationActivity creationActivity = (CreationActivity) this.object;
                int defaultValue = CreationActivity.DEFAULT_VALUE;
                creationActivity.onBackPressed();
                return;
            case 2:
                final MainActivity mainActivity = (MainActivity) this.object;
                boolean skipDelay = MainActivity.skipDelay;
                // Rapid repeat taps are dropped before the animation, so the button neither
                // animates nor acts.
                if (mainActivity.isRapidClick()) {
                    return;
                }
                view.startAnimation(mainActivity.clickAnimation);
                // The clicked view's id selects the feature; each of the five menu entries builds
                // its own action object and passes it with the required permissions to
                // runWithPermissions.
                switch (view.getId()) {
                    case R.id.imageViewSettings:
                        mainActivity.startActivity(new Intent(mainActivity, SettingsActivity.class));
                        return;
                    case R.id.viewMainCollage:
                        FileLoadTask openCollageAction = new FileLoadTask(mainActivity, 0);
                        mainActivity.getString(R.string.dialog_permission_storage);
                        mainActivity.runWithPermissions(openCollageAction, BaseCollageActivity.getRequiredPermissions());
                        return;
                    case R.id.viewMainEditor:
                        BlurCallable openEditorAction = new BlurCallable(mainActivity, 0);
                        mainActivity.getString(R.string.dialog_permission_storage);
                        mainActivity.runWithPermissions(openEditorAction, BaseCollageActivity.getRequiredPermissions());
                        return;
                    case R.id.viewMyGallery:
                        ActionCallable openGalleryAction = new ActionCallable(mainActivity, 0);
                        mainActivity.getString(R.string.dialog_permission_storage);
                        mainActivity.runWithPermissions(openGalleryAction, BaseCollageActivity.getRequiredPermissions());
                        return;
                    case R.id.viewMyScrapbook:
                        OpenScrapbookAction openScrapbookAction = new OpenScrapbookAction(mainActivity, 2);
                        mainActivity.getString(R.string.dialog_permission_storage);
                        mainActivity.runWithPermissions(openScrapbookAction, BaseCollageActivity.getRequiredPermissions());
                        return;
                    case R.id.viewTemplate:
                        OpenTemplateAction openTemplateAction = new OpenTemplateAction(mainActivity);
                        mainActivity.getString(R.string.dialog_permission_storage);
                        mainActivity.runWithPermissions(openTemplateAction, BaseCollageActivity.getRequiredPermissions());
                        return;
                    // Any other id has already played the click animation above but starts
                    // nothing.
                    default:
                        return;
                }
            case 3:
                PhotoEditorActivityApp photoEditorActivityApp = (PhotoEditorActivityApp) this.object;
                int defaultMode = PhotoEditorActivityApp.defaultMode;
                // Saving needs both a non-rapid click and granted permissions; otherwise the click
                // is silently ignored.
                if (photoEditorActivityApp.isRapidClick() || !PermissionChecker.isGranted(photoEditorActivityApp)) {
                    return;
                }
                photoEditorActivityApp.new SaveImageTask().execute(null);
                return;
            case 4:
                OverlayEditFragment overlayEditFragment = (OverlayEditFragment) this.object;
                // Toggles between the whole-image tab and the background tab; from any tab other
                // than TAB_FILTER_ALL the click returns to TAB_FILTER_ALL.
                if (overlayEditFragment.filterPhotoView.getTab().equals("TAB_FILTER_ALL")) {
                    Bitmap peopleBitmap = overlayEditFragment.previewBitmap;
                    // A non-null previewBitmap is reused as the people layer, so segmentation is
                    // not run again and the tab switches at once.
                    if (peopleBitmap != null) {
                        overlayEditFragment.filterPhotoView.setBitmapOriginPeople(peopleBitmap);
                        overlayEditFragment.filterPhotoView.setTab("TAB_FILTER_BACKGROUND");
                        overlayEditFragment.imageDetectBody.setBackgroundResource(R.drawable.background_selected);
                    } else {
                        Bitmap sourceBitmap = overlayEditFragment.sourceBitmap;
                        // Loading is shown before the analyzer is created; the null-source and
                        // exception paths below hide it again, while a started analysis leaves it
                        // shown.
                        overlayEditFragment.showLoading(true);
                        try {
                            MLImageSegmentationAnalyzer analyzer = MLAnalyzerFactory.getInstance().getImageSegmentationAnalyzer(new MLImageSegmentationSetting.Factory().setAnalyzerType(0).create());
                            if (sourceBitmap != null) {
                                // Analysis is asynchronous: the success listener receives the
                                // fragment and the analyzer, the failure listener receives the
                                // fragment, and this method returns without waiting.
                                Task<MLImageSegmentation> analyseTask = analyzer.asyncAnalyseFrame(new MLFrame.Creator().setBitmap(sourceBitmap).create());
                                analyseTask.addOnSuccessListener(new SegmentationSuccessListener(overlayEditFragment, analyzer));
                                analyseTask.addOnFailureListener(new FaceDetectFailureListener(overlayEditFragment));
                            } else {
                                // Without a source bitmap there is nothing to segment, so loading
                                // is hidden and a detection-failure toast is shown using the
                                // fragment's listener as context.
                                overlayEditFragment.showLoading(false);
                                Toast.makeText(overlayEditFragment.listener, R.string.txt_not_load_detect_fail, 0).show();
                            }
                        } catch (Exception e) {
                            // Any exception while creating or starting the analyzer only hides the
                            // loading indicator; no message is shown.
                            overlayEditFragment.showLoading(false);
                        }
                    }
                } else {
                    // Leaving the background tab also resets the button to its unselected
                    // background.
                    overlayEditFragment.filterPhotoView.setTab("TAB_FILTER_ALL");
                    overlayEditFragment.imageDetectBody.setBackgroundResource(R.drawable.background_unselected);
                }
                return;
            case 5:
                SkinSmoothFragment skinSmoothFragment = (SkinSmoothFragment) this.object;
                int initialValue = SkinSmoothFragment.INITIAL_VALUE;
                // A double click does nothing, so the result is not delivered twice and the ad is
                // not requested twice.
                if (!skinSmoothFragment.isDoubleClick()) {
                    // Prefers the smoothed result; if smoothing has not produced one, the
                    // unchanged workingBitmap is sent instead, and nothing is sent when
                    // skinSettings is null.
                    if (skinSmoothFragment.smoothedBitmap != null) {
                        BitmapCallback addSkinSettings = skinSmoothFragment.skinSettings;
                        if (addSkinSettings != null) addSkinSettings.onBitmap(skinSmoothFragment.smoothedBitmap);
                    } else {
                        BitmapCallback addSkinSettings = skinSmoothFragment.skinSettings;
                        if (addSkinSettings != null) addSkinSettings.onBitmap(skinSmoothFragment.workingBitmap);
                    }
                    // Runs after the bitmap is delivered, and also when no skinSettings callback
                    // is set.
                    InterstitialAdManager.showAdWithRetry(new DismissListener(skinSmoothFragment), 60000);
                }
                return;
            case 6:
                com.applovin.impl.mediation.debugger.ui.testmode.a_2.b((com.applovin.impl.mediation.debugger.ui.testmode.a_2) this.object, view);
                return;
            default:
                // Every unmatched action lands here, so its object must be a MaxNativeAd or the
                // cast fails.
                MaxNativeAdView.b((MaxNativeAd) this.object, view);
                return;
        }
    }
}
