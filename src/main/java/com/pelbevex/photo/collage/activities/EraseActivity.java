/*
 * Runs a cut-out editor for a static source bitmap that is set before launch. BitmapLoader pads
 * the bitmap with a transparent border and fits it to the main layout. On completion it rebuilds
 * that layout around an EraseView, a hidden tinted mask preview and the shared tile shader. Tool
 * buttons switch EraseView's mode number, its touch handling and the option panel shown. Undo and
 * redo move EraseView's currentIndex over its path list. Saving strips the border, combines the
 * result with the source bitmap and hands it to the fragment named by the openFrom extra.
 */
package com.pelbevex.photo.collage.activities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.c2_2;

import com.pelbevex.photo.collage.R;
import com.huawei.hms.mlsdk.MLAnalyzerFactory;
import com.huawei.hms.mlsdk.common.MLFrame;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentation;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentationAnalyzer;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentationSetting;

import actions.ActionCallback;
import ads.nativead.InterstitialAdManager;
import ads.nativead.NativeAdManager;
import async.BackgroundTask;
import app.callbacks.BaseCollageActivity;
import app.callbacks.DelegatingCallbacks;
import app.callbacks.EraseActivityListener;
import app.callbacks.EraseOffsetListener;
import app.callbacks.EraseOffsetSeekBarListener;
import app.callbacks.EraseRadiusListener;
import app.callbacks.EraseSeekBarListener;
import app.callbacks.EraseThresholdListener;
import app.callbacks.MultiCallback;
import app.callbacks.UndoRedoListener;
import app.collage.editor.ArtDialogFragment;
import app.collage.editor.BackgroundEditorFragment;
import app.collage.editor.DripFragment;
import app.collage.editor.MagicFragment;
import app.collage.editor.WingsFragment;
import eraser.EraseView;
import eraser.ZoomTouchListener;
import ads.consent.ActionHandler;
import com.huawei.hmf.tasks.Task;
import utils.BitmapUtils;

import java.util.ArrayList;

public class EraseActivity extends BaseCollageActivity implements View.OnClickListener
{
    /**
     * Must be assigned before the activity starts, since onCreate finishes at once when it is
     * null. It feeds the initial load, the mask preview, restore-original and the combine step on
     * save.
     */
    public static Bitmap sourceBitmap;
    /**
     * When false, onCreate runs segmentBitmap and shows the AI remove button; when true it loads
     * sourceBitmap straight into the editor.
     */
    public static boolean useMlSegmentation = true;

    public RelativeLayout relativeLayoutAutoRemove;
    public RelativeLayout relativeLayoutSeekBar;
    public RelativeLayout relativeLayoutBackground;
    public RelativeLayout relativeLayoutExtractor;
    public RelativeLayout relativeLayoutZoom;
    public RelativeLayout relativeLayoutOffsetBorder, relativeLayoutEditByEraser, bt_restore_origin, bt_restore;
    public RelativeLayout mainLayout;

    public LinearLayout linearLayoutAuto;
    public LinearLayout editByEraserLayout;
    public LinearLayout lay_lasso_cut;
    public RelativeLayout re_inside_cut, re_outside_cut;

    /**
     * Set in onPostExecute from the padded source scaled to the view, repeating in both
     * directions; static, so each load replaces the previous one.
     */
    public static BitmapShader tile_Shader;

    public ImageView maskImageView;
    /**
     * Copied from mainLayout's size in onPreExecute; bitmaps are fitted to it and background
     * images decoded at it.
     */
    public int viewWidth;
    public int viewHeight;

    public EraseView eraseView;

    public ImageView undoButton, redoButton, backButton, saveButton;

    public TextView t_size, brush_offset, offset, t_offset_object;
    public SeekBar brush_offset_seekbar, offset_seek, extract_offset_seekbar;
    public SeekBar sizeSeekBar, thresholdSeekBar;

    /**
     * Steps 1 to 6 and back to 1 on each background click; static, so the position survives a new
     * instance of the activity.
     */
    public static int backgroundIndex = 1;
    /**
     * Unpadded size of the last bitmap doInBackground processed; save uses it to bring the edited
     * image back to that size.
     */
    public static int height, width;
    public ImageView backgroundCover;
    public Bitmap result_bitmap = null;
    /**
     * Intent extra read in onCreate; on save it selects which fragment's static field receives the
     * result, and null makes save simply finish.
     */
    public String openFrom;
    public boolean loading = true;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_eraser;
    }

    /**
     * Starts an asynchronous segmentation of bitmap. The task's success, failure and completion
     * listeners each receive this activity, and the success listener also receives the code 1 and
     * the analyzer. A null bitmap dismisses the loading dialog and shows a detection-failed toast.
     * Any exception while setting up only dismisses the dialog.
     */
    public final void segmentBitmap(Bitmap bitmap) {
        if (!useMlSegmentation)
            showLoadingDialog();
        try {
            final MLImageSegmentationSetting setting = new MLImageSegmentationSetting.Factory()
                    .setAnalyzerType(0)
                    .create();
            final MLImageSegmentationAnalyzer analyzer = MLAnalyzerFactory.getInstance().getImageSegmentationAnalyzer(setting);

            if (bitmap != null) {
                MLFrame mLFrame = new MLFrame.Creator().setBitmap(bitmap).create();
                Task<MLImageSegmentation> analyseTask = analyzer.asyncAnalyseFrame(mLFrame);
                analyseTask.addOnSuccessListener(new ActionHandler(this, 1, analyzer));
                analyseTask.addOnFailureListener(new DelegatingCallbacks(this));
                analyseTask.addOnCompleteListener(new MultiCallback(this));
            } else {

                dismissLoadingDialog();
                Toast.makeText(getApplicationContext(), R.string.txt_not_load_detect_fail, Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {

            dismissLoadingDialog();
        }
    }

    /**
     * Shows at most one of the three option panels. Eraser and restore share the eraser panel,
     * auto has its own, and extract shows the lasso panel; AI remove, restore-original and zoom
     * hide all three. An id matching none of these leaves the panels unchanged.
     */
    @SuppressLint("WrongConstant")
    public final void showPanelFor(int id) {
        if (id == R.id.relativeLayoutEraser) {
            // Each seek bar is seeded with the view's offset shifted by 150, so an offset of -150
            // shows as progress 0 and an offset of 0 as 150.
            brush_offset_seekbar.setProgress(eraseView.getOffset() + 150);

            editByEraserLayout.setVisibility(View.VISIBLE);
            linearLayoutAuto.setVisibility(View.GONE);
            lay_lasso_cut.setVisibility(View.GONE);
        }

        if (id == R.id.relativeRestore) {
            brush_offset_seekbar.setProgress(eraseView.getOffset() + 150);

            editByEraserLayout.setVisibility(View.VISIBLE);
            linearLayoutAuto.setVisibility(View.GONE);
            lay_lasso_cut.setVisibility(View.GONE);
        }
        if (id == R.id.relativeLayoutAuto) {
            offset_seek.setProgress(eraseView.getOffset() + 150);

            editByEraserLayout.setVisibility(View.GONE);
            linearLayoutAuto.setVisibility(View.VISIBLE);
            lay_lasso_cut.setVisibility(View.GONE);
        }
        if (id == R.id.relativeLayoutExtract) {
            extract_offset_seekbar.setProgress(eraseView.getOffset() + 150);

            editByEraserLayout.setVisibility(View.GONE);
            linearLayoutAuto.setVisibility(View.GONE);
            lay_lasso_cut.setVisibility(View.VISIBLE);
        }

        if (id == R.id.relativeAiRemove ||
                id == R.id.relativeRestoreOrigin ||
                id == R.id.relativeLayoutZoom) {

            editByEraserLayout.setVisibility(View.GONE);
            linearLayoutAuto.setVisibility(View.GONE);
            lay_lasso_cut.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Dispatches every tool button. Each mode button sets a mode number on eraseView, chooses
     * whether eraseView takes touches and whether mainLayout gets a ZoomTouchListener, then
     * invalidates the view so the change is drawn.
     */
    @SuppressLint({"WrongConstant", "NonConstantResourceId"})
    @Override
    public void onClick(View view) {
        // isRapidClick comes from the base class; when it reports true the click is dropped.
        if (isRapidClick()) {
            return;
        }

        // Back still works without an eraseView; every other button only shows a warning toast.
        if (eraseView == null && view.getId() != R.id.btn_back) {

            Toast.makeText(this, getResources().getString(R.string.eraser_import_img_warning), Toast.LENGTH_SHORT).show();
            return;
        }


        switch (view.getId())
        {
            // Shows the loading dialog, then posts a c2_2 built with this activity and 6 onto
            // eraseView's queue, so it runs after the current UI work.
            case R.id.relativeAiRemove:

                showLoadingDialog();

                showPanelFor(R.id.relativeAiRemove);

                eraseView.post(new c2_2(this, 6));

                // Mode 0 with eraseView's touch off leaves gestures to the ZoomTouchListener on
                // the container.
                mainLayout.setOnTouchListener(new ZoomTouchListener());

                eraseView.setTouchEnabled(false);
                eraseView.setMODE(0);
                eraseView.invalidate();
                break;

            case R.id.relativeLayoutZoom:

                eraseView.setTouchEnabled(false);

                mainLayout.setOnTouchListener(new ZoomTouchListener());

                showPanelFor(R.id.relativeLayoutZoom);

                eraseView.setMODE(0);
                eraseView.invalidate();
                break;

            case R.id.relativeLayoutExtract:

                showPanelFor(R.id.relativeLayoutExtract);

                eraseView.setTouchEnabled(true);

                // Removing the container listener leaves drags to eraseView alone in lasso mode 3.
                mainLayout.setOnTouchListener(null);

                eraseView.setMODE(3);
                eraseView.invalidate();
                break;

            case R.id.relativeLayoutAuto:

                showPanelFor(R.id.relativeLayoutAuto);

                eraseView.setTouchEnabled(true);

                // Auto mode 2 keeps eraseView's touch on while also putting a ZoomTouchListener on
                // the container.
                mainLayout.setOnTouchListener(new ZoomTouchListener());

                eraseView.setMODE(2);
                eraseView.invalidate();
                break;

            case R.id.relativeLayoutEraser:

                showPanelFor(R.id.relativeLayoutEraser);
                eraseView.setTouchEnabled(true);
                // Eraser mode 1, like extract, clears the container listener so only eraseView
                // handles touches.
                mainLayout.setOnTouchListener(null);
                eraseView.setMODE(1);
                eraseView.invalidate();
                break;

            case R.id.relativeLayoutBackground:
                // Each step shows the drawable for the current index and advances it. For example
                // index 1 shows tbg1 and becomes 2, while index 6 shows tbg and wraps to 1.
                if (backgroundIndex == 1) {
                    backgroundIndex = 2;
                    backgroundCover.setImageBitmap(null);
                    backgroundCover.setImageBitmap(BitmapUtils.decodeResource(this, R.drawable.tbg1, this.viewWidth, this.viewHeight));
                    return;
                } else if (backgroundIndex == 2) {
                    backgroundIndex = 3;
                    backgroundCover.setImageBitmap(null);
                    backgroundCover.setImageBitmap(BitmapUtils.decodeResource(this, R.drawable.tbg2, this.viewWidth, this.viewHeight));
                    return;
                } else if (backgroundIndex == 3) {
                    backgroundIndex = 4;
                    backgroundCover.setImageBitmap(null);
                    backgroundCover.setImageBitmap(BitmapUtils.decodeResource(this, R.drawable.tbg3, this.viewWidth, this.viewHeight));
                    return;
                } else if (backgroundIndex == 4) {
                    backgroundIndex = 5;
                    backgroundCover.setImageBitmap(null);
                    backgroundCover.setImageBitmap(BitmapUtils.decodeResource(this, R.drawable.tbg4, this.viewWidth, this.viewHeight));
                    return;
                } else if (backgroundIndex == 5) {
                    backgroundIndex = 6;
                    backgroundCover.setImageBitmap(null);
                    backgroundCover.setImageBitmap(BitmapUtils.decodeResource(this, R.drawable.tbg5, this.viewWidth, this.viewHeight));
                    return;
                } else if (backgroundIndex == 6) {
                    backgroundIndex = 1;
                    backgroundCover.setImageBitmap(null);
                    backgroundCover.setImageBitmap(BitmapUtils.decodeResource(this, R.drawable.tbg, this.viewWidth, this.viewHeight));
                    return;
                }
                // An index outside 1 to 6 leaves the background unchanged.
                return;
            case R.id.inside_cut_lay:
                // Picks which side of the lasso is cut and stops any animation on both choice
                // buttons.
                eraseView.setCutInside(true);
                re_inside_cut.clearAnimation();
                re_outside_cut.clearAnimation();
                return;
            case R.id.outside_cut_lay:
                eraseView.setCutInside(false);
                re_inside_cut.clearAnimation();
                re_outside_cut.clearAnimation();
                return;
            case R.id.relativeRestoreOrigin:

                showPanelFor(R.id.relativeRestoreOrigin);

                eraseView.setTouchEnabled(true);
                mainLayout.setOnTouchListener(new ZoomTouchListener());
                eraseView.setMODE(4);
                eraseView.invalidate();

                // Reloads the untouched sourceBitmap with a loading dialog. When the load
                // finishes, onPostExecute replaces eraseView's image, turns its touch off, sets
                // mode 0 and reseeds the seek bars.
                BitmapLoader bitmapLoader = new BitmapLoader(true);
                bitmapLoader.execute(sourceBitmap);
                break;

            case R.id.relativeRestore:

                showPanelFor(R.id.relativeRestore);

                eraseView.setTouchEnabled(true);
                mainLayout.setOnTouchListener(new ZoomTouchListener());
                // Restore uses the same mode 4 as restore-original but keeps the current edits
                // instead of reloading.
                eraseView.setMODE(4);
                eraseView.invalidate();
                break;

            case R.id.btn_back:

                onBackPressed();
                break;

            case R.id.imageViewRedo:
                // The step is posted to the UI thread from a new thread, which then sleeps 500 ms.
                // The sleep comes after the post, so it does not delay the update.
                new Thread(new Runnable() {

                    @Override
                    public final void run() {
                        try {
                            EraseActivity.this.runOnUiThread(new Runnable() {

                                @Override
                                public final void run() {
                                    EraseView eraseView = EraseActivity.this.eraseView;
                                    eraseView.isDrawing = false;
                                    // Example: with 3 paths and currentIndex 0, nextIndex 1 is
                                    // below 3, so the index becomes 1. The undo icon then gets 2
                                    // and the redo icon gets stepList size minus 2. At
                                    // currentIndex 1 the index becomes 2, and since 3 is not below
                                    // 3 the redo icon is switched off.
                                    int nextIndex = eraseView.currentIndex + 1;
                                    ArrayList<Path> paths = eraseView.paths;
                                    if (nextIndex < paths.size()) {
                                        // The image is reset to baseBitmap before redrawPaths
                                        // replays the paths onto it.
                                        Bitmap image = eraseView.baseBitmap;
                                        eraseView.setImageBitmap(image);
                                        eraseView.currentIndex++;
                                        eraseView.redrawPaths();

                                        EraseView.EraseListener listener = eraseView.undoRedoListener;
                                        ArrayList<Integer> stepList = eraseView.stepList;
                                        if (listener != null) {
                                            int step = eraseView.currentIndex + 1;
                                            ((UndoRedoListener) listener).updateUndoIcon(step, true);

                                            EraseView.EraseListener murp = eraseView.undoRedoListener;
                                            int nextStep = stepList.size() - (eraseView.currentIndex + 1);
                                            ((UndoRedoListener) murp).updateRedoIcon(nextStep, true);
                                        }

                                        if (eraseView.currentIndex + 1 >= paths.size()) {
                                            EraseView.EraseListener maybe = eraseView.undoRedoListener;
                                            if (maybe != null) {

                                                int value = stepList.size() - (eraseView.currentIndex + 1);
                                                ((UndoRedoListener) maybe).updateRedoIcon(value, false);
                                            }
                                        }
                                    }

                                }
                            });

                            Thread.sleep(500);
                        } catch (Exception e2) {
                            e2.printStackTrace();
                        }
                    }
                }).start();
                return;
            case R.id.imageViewUndo:
                // Undo follows the same thread pattern as redo.
                new Thread(new Runnable() {

                    @Override
                    public final void run() {
                        try {
                            EraseActivity.this.runOnUiThread(new Runnable() {

                                @Override
                                public final void run() {
                                    EraseView eraseView = EraseActivity.this.eraseView;
                                    eraseView.isDrawing = false;
                                    // The reset to baseBitmap happens even when nothing is left to
                                    // undo.
                                    Bitmap image = eraseView.baseBitmap;
                                    eraseView.setImageBitmap(image);
                                    int i = eraseView.currentIndex;
                                    // currentIndex -1 means no step is applied, so undo below it
                                    // does nothing further.
                                    if (i >= 0) {

                                        // Example: currentIndex 0 becomes -1. The undo icon gets 0
                                        // with true, the redo icon gets the full stepList size,
                                        // and then the block below sends 0 with false to switch
                                        // undo off.
                                        eraseView.currentIndex = i - 1;
                                        eraseView.redrawPaths();

                                        EraseView.EraseListener maybeNull = eraseView.undoRedoListener;
                                        if (maybeNull != null) {

                                            int value = eraseView.currentIndex + 1;
                                            ((UndoRedoListener) maybeNull).updateUndoIcon(value, true);

                                            EraseView.EraseListener maybePresent = eraseView.undoRedoListener;
                                            int valueAgain = eraseView.stepList.size() - (eraseView.currentIndex + 1);
                                            ((UndoRedoListener) maybePresent).updateRedoIcon(valueAgain, true);
                                        }

                                        int current = eraseView.currentIndex;
                                        if (current < 0) {
                                            EraseView.EraseListener listener = eraseView.undoRedoListener;
                                            if (listener != null) {
                                                ((UndoRedoListener) listener).updateUndoIcon(current + 1, false);
                                            }
                                        }
                                    }
                                }
                            });
                            Thread.sleep(500);
                        } catch (Exception e2) {
                            e2.printStackTrace();
                        }
                    }
                }).start();
                return;
            case R.id.save_image_btn:

                // A null final bitmap ends the activity without setting a result.
                result_bitmap = eraseView.getFinalBitmap();
                if (result_bitmap == null) {
                    finish();
                    return;
                }

                try {
                    // The edited image carries a 20dp transparent border on each side; strip it off again
                    int padding = BitmapUtils.dpToPx(this, 20.0f);
                    int doublePadding = padding + padding;

                    // Example: if width is 1000, height 800 and padding 60, the image is resized
                    // to 1120 x 920. It is then cropped from (60, 60) to 1000 x 800 and scaled to
                    // 1000 x 800.
                    result_bitmap = BitmapUtils.resizeBitmap(this.result_bitmap, width + doublePadding, height + doublePadding);

                    Bitmap src = Bitmap.createBitmap(result_bitmap, padding, padding, result_bitmap.getWidth() - doublePadding, result_bitmap.getHeight() - doublePadding);
                    result_bitmap = Bitmap.createScaledBitmap(src, width, height, true);

                    // The trimmed edit is combined with the original source, and the combined
                    // bitmap is what the caller receives.
                    result_bitmap = BitmapUtils.combineBitmaps(sourceBitmap, result_bitmap);

                    if (openFrom != null) {
                        String str = openFrom;

                        // Matching ignores case. An unmatched value stores nothing but still
                        // continues to the ad and a RESULT_OK finish.
                        if (str.equalsIgnoreCase("openFromDrip")) {
                            DripFragment.erasedBitmap = result_bitmap;
                        } else if (str.equalsIgnoreCase("openFromWing")) {
                            WingsFragment.erasedBitmap = result_bitmap;
                        } else if (str.equalsIgnoreCase("openFromArt")) {
                            ArtDialogFragment.erasedBitmap = result_bitmap;
                        } else if (str.equalsIgnoreCase("openFromBG")) {
                            BackgroundEditorFragment.cachedBitmap = result_bitmap;
                        } else if (str.equalsIgnoreCase("openFromMagic")) {
                            MagicFragment.pendingBitmap = result_bitmap;
                        }

                        // The activity finishes only when onDone runs. The launching intent is
                        // returned as the result data when there is one, and 60000 is passed to
                        // the ad manager as given.
                        InterstitialAdManager.showAdWithRetry(new ActionCallback() {


                            @Override
                            public final void onDone() {
                                Activity activity = EraseActivity.this;

                                Intent newIntent = activity.getIntent();

                                if (newIntent != null)
                                    activity.setResult(Activity.RESULT_OK, newIntent);
                                else
                                    activity.setResult(Activity.RESULT_OK);

                                activity.finish();
                            }
                        }, 60000);

                    } else
                        finish();

                } catch (OutOfMemoryError e) {
                    // Running out of memory during resizing or combining ends the activity without
                    // setting a result.
                    e.printStackTrace();
                    finish();
                }
                return;
            default:
                return;
        }
    }

    @Override
    @SuppressLint("WrongConstant")
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);


        // A null source means nothing to edit, so the screen closes before any view is set up.
        if (sourceBitmap == null) {
            finish();
            return;
        }

        openFrom = getIntent().getStringExtra("openFrom");

        ViewGroup viewGroup = (ViewGroup) findViewById(R.id.bannerAdView);
        // Loads a banner ad into bannerAdView, passing the loading layout and the banner layout.
        NativeAdManager.loadAd(viewGroup, NativeAdManager.AdSize.BANNER,
                Integer.valueOf(R.layout.loading_ads_banner),
                R.layout.native_admob_banner);

        AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_slide_up);
        AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_slide_down);
        AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_scale_anim);


        // Both views are created in code and only attached to mainLayout in onPostExecute, so
        // nothing shows until a load completes.
        eraseView = new EraseView(this);
        maskImageView = new ImageView(this);

        relativeLayoutAutoRemove = (RelativeLayout) findViewById(R.id.relativeAiRemove);
        relativeLayoutSeekBar = (RelativeLayout) findViewById(R.id.relativeLayoutSeekBar);
        relativeLayoutOffsetBorder = (RelativeLayout) findViewById(R.id.relativeLayoutAuto);
        relativeLayoutEditByEraser = (RelativeLayout) findViewById(R.id.relativeLayoutEraser);
        bt_restore_origin = (RelativeLayout) findViewById(R.id.relativeRestoreOrigin);
        bt_restore = (RelativeLayout) findViewById(R.id.relativeRestore);
        relativeLayoutExtractor = (RelativeLayout) findViewById(R.id.relativeLayoutExtract);
        relativeLayoutZoom = (RelativeLayout) findViewById(R.id.relativeLayoutZoom);
        mainLayout = (RelativeLayout) findViewById(R.id.main_rel);

        linearLayoutAuto = (LinearLayout) findViewById(R.id.linearLayoutAuto);
        editByEraserLayout = (LinearLayout) findViewById(R.id.linearLayoutEraser);
        lay_lasso_cut = (LinearLayout) findViewById(R.id.lay_lasso_cut);

        re_inside_cut = (RelativeLayout) findViewById(R.id.inside_cut_lay);
        re_outside_cut = (RelativeLayout) findViewById(R.id.outside_cut_lay);

        undoButton = (ImageView) findViewById(R.id.imageViewUndo);
        redoButton = (ImageView) findViewById(R.id.imageViewRedo);
        backButton = (ImageView) findViewById(R.id.btn_back);
        saveButton = (ImageView) findViewById(R.id.save_image_btn);
        relativeLayoutBackground = (RelativeLayout) findViewById(R.id.relativeLayoutBackground);
        backgroundCover = (ImageView) findViewById(R.id.imageViewBackgroundCover);
        t_size = (TextView) findViewById(R.id.textViewBrushSize);
        brush_offset = (TextView) findViewById(R.id.textViewBrushOffset);
        offset = (TextView) findViewById(R.id.textViewOffset);
        t_offset_object = (TextView) findViewById(R.id.textViewExtractOffset);

        backButton.setOnClickListener(this);
        undoButton.setOnClickListener(this);
        redoButton.setOnClickListener(this);
        // Undo and redo start disabled; eraseView's undo/redo listener is installed only after the
        // image loads.
        undoButton.setEnabled(false);
        redoButton.setEnabled(false);
        saveButton.setOnClickListener(this);
        relativeLayoutAutoRemove.setOnClickListener(this);
        relativeLayoutBackground.setOnClickListener(this);
        relativeLayoutEditByEraser.setOnClickListener(this);
        relativeLayoutOffsetBorder.setOnClickListener(this);
        relativeLayoutExtractor.setOnClickListener(this);
        relativeLayoutZoom.setOnClickListener(this);
        bt_restore.setOnClickListener(this);
        bt_restore_origin.setOnClickListener(this);

        re_inside_cut.setOnClickListener(this);
        re_outside_cut.setOnClickListener(this);

        brush_offset_seekbar = (SeekBar) findViewById(R.id.seekBarBrushOffset);
        offset_seek = (SeekBar) findViewById(R.id.seekBarOffset);

        extract_offset_seekbar = (SeekBar) findViewById(R.id.seekBarExtractOffset);
        // Every seek bar listener is given this activity, so the listeners reach eraseView and the
        // text fields through it.
        brush_offset_seekbar.setOnSeekBarChangeListener(new EraseSeekBarListener(this));
        offset_seek.setOnSeekBarChangeListener(new EraseOffsetSeekBarListener(this));
        extract_offset_seekbar.setOnSeekBarChangeListener(new EraseOffsetListener(this));

        sizeSeekBar = (SeekBar) findViewById(R.id.seekBarSize);
        sizeSeekBar.setOnSeekBarChangeListener(new EraseRadiusListener(this));
        thresholdSeekBar = (SeekBar) findViewById(R.id.seekBarThreshold);
        thresholdSeekBar.setOnSeekBarChangeListener(new EraseThresholdListener(this));

        loading = false;

        // Posts an androidx.activity.b_2 built with this activity and 4, so it runs after the
        // layout pass.
        mainLayout.post(new androidx.activity.b_2(this,
                4));

        // Without ML segmentation the image is segmented first and the AI remove button is shown;
        // otherwise the image is loaded as is.
        if (!useMlSegmentation) {
            segmentBitmap(sourceBitmap);
            relativeLayoutAutoRemove.setVisibility(View.VISIBLE);
        } else {

            // Started once the layout has its size: onPreExecute fits the image to mainLayout,
            // which measures 0 x 0 during onCreate.
            mainLayout.post(() -> new BitmapLoader(false).execute(sourceBitmap));

        }
    }

    /**
     * Dismisses eraseView's dialog only while the activity is not finishing; an exception from
     * this is printed and destruction continues.
     */
    @Override
    public final void onDestroy() {
        try {
            if (!isFinishing() && eraseView.dialog != null && eraseView.dialog.isShowing()) {
                eraseView.dialog.dismiss();
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        super.onDestroy();
    }


    /** Segmentation is over: the loading dialog goes. */
    public final void finishDetection() {
        dismissLoadingDialog();
    }

    /**
     * AI remove's result: the person found in the photo, padded and fitted like the photo
     * (BitmapLoader), becomes the picture being cut.
     */
    public final class ForegroundTask extends BitmapLoader {

        /**
         * Passes showLoading straight to BitmapLoader, which decides whether onPreExecute shows
         * the loading dialog.
         */
        public ForegroundTask(boolean showLoading) {
            super(showLoading);
        }

        /**
         * Sends the foreground through the full BitmapLoader cycle. mainLayout is remeasured, and
         * the static width and height are overwritten with the foreground's size before
         * onPostExecute builds the mask.
         */
        public final void process(Bitmap foreground) {
            execute(foreground);
        }
    }

    /**
     * Loads a bitmap into the editor. onPreExecute captures the view size, doInBackground pads and
     * fits the bitmap, and onPostExecute rebuilds mainLayout around the result.
     */
    public class BitmapLoader extends BackgroundTask {

        public final boolean showLoading;

        public BitmapLoader(boolean showLoading) {

            this.showLoading = showLoading;
        }

        /**
         * A null input yields null, which onPostExecute turns into an error toast and finish.
         */
        @Override
        public final Object doInBackground(Object obj) {
            Bitmap bitmap = (Bitmap) obj;
            Bitmap bitmap2 = null;
            if (bitmap != null) {
                int b = BitmapUtils.dpToPx(EraseActivity.this, 20.0f);
                // Stores the unpadded size in the static fields read by onPostExecute and by save.
                width = bitmap.getWidth();
                height = bitmap.getHeight();
                Bitmap createBitmap = Bitmap.createBitmap(bitmap.getWidth() + b + b,
                        bitmap.getHeight() + b + b,
                        bitmap.getConfig());
                Canvas canvas = new Canvas(createBitmap);
                // Colour 0 is fully transparent, so the border added around the image stays
                // see-through.
                canvas.drawColor(0);
                float f = (float) b;
                canvas.drawBitmap(bitmap, f, f, null);
                // Keep the padded bitmap only if it fits the view and already touches one of its edges
                if (createBitmap.getWidth() <= EraseActivity.this.viewWidth && createBitmap.getHeight() <= EraseActivity.this.viewHeight
                        && (createBitmap.getWidth() >= EraseActivity.this.viewWidth || createBitmap.getHeight() >= EraseActivity.this.viewHeight)) {
                    bitmap2 = createBitmap;
                } else {
                    // Example: padding 60 turns 1000 x 800 into 1120 x 920. In a 1080 x 1500 view
                    // it is too wide, so it is resized. In a 1200 x 920 view it fits and touches
                    // the bottom edge, so it is kept. In a 1500 x 1500 view it fits but touches no
                    // edge, so it is resized.
                    bitmap2 = BitmapUtils.resizeBitmap(createBitmap,
                            EraseActivity.this.viewWidth,
                            EraseActivity.this.viewHeight);
                }
            }
            return bitmap2;
        }

        @Override
        public void onPostExecute(Object obj) {
            Bitmap bitmap = (Bitmap) obj;
            EraseActivity eraseActivity = EraseActivity.this;
            eraseActivity.dismissLoadingDialog();

            // No bitmap means the load failed; the user is told and the screen closes.
            if (bitmap == null) {
                Toast.makeText(eraseActivity,
                        eraseActivity.getResources().getString(R.string.eraser_import_error),
                        Toast.LENGTH_SHORT).show();
                eraseActivity.finish();
                return;
            }

            eraseActivity.eraseView.setImageBitmap(bitmap);

            ImageView imageView = eraseActivity.maskImageView;
            Paint paint = new Paint();
            paint.setColor(Color.GREEN);
            paint.setAlpha(80);
            int b = BitmapUtils.dpToPx(eraseActivity, 20.0f);

            // Builds the mask preview: the source in a transparent border, tinted over the image
            // area only with green at alpha 80 of 255.
            Bitmap createBitmap = Bitmap.createBitmap(EraseActivity.width + b + b, EraseActivity.height + b + b, bitmap.getConfig());
            Canvas canvas = new Canvas(createBitmap);
            canvas.drawColor(0);
            float f = (float) b;
            canvas.drawBitmap(EraseActivity.sourceBitmap, f, f, null);
            canvas.drawRect(f, f, (float) (EraseActivity.width + b), (float) (EraseActivity.height + b), paint);

            // An untinted padded copy of the source, scaled to the view, becomes the repeating
            // tile shader.
            Bitmap createBitmap2 = Bitmap.createBitmap(EraseActivity.width + b + b, EraseActivity.height + b + b, bitmap.getConfig());
            Canvas canvas2 = new Canvas(createBitmap2);
            canvas2.drawColor(0);
            canvas2.drawBitmap(EraseActivity.sourceBitmap, f, f, null);

            BitmapShader bitmapShader = new BitmapShader(BitmapUtils.resizeBitmap(createBitmap2,
                    eraseActivity.viewWidth, eraseActivity.viewHeight),
                    Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
            EraseActivity.tile_Shader = bitmapShader;
            imageView.setImageBitmap(BitmapUtils.resizeBitmap(createBitmap, eraseActivity.viewWidth, eraseActivity.viewHeight));

            // Every completed load returns to mode 0 with touch off, whatever mode was active
            // before.
            eraseActivity.eraseView.setTouchEnabled(false);
            eraseActivity.eraseView.setMODE(0);
            eraseActivity.eraseView.invalidate();
            // 225 is 75 above the 150 that showPanelFor uses for a zero offset; size and threshold
            // start at 18 and 20.
            eraseActivity.brush_offset_seekbar.setProgress(225);
            eraseActivity.sizeSeekBar.setProgress(18);
            eraseActivity.thresholdSeekBar.setProgress(20);
            // Clearing mainLayout stops a reload from stacking duplicate views, and its scale is
            // reset to 1. The mask is added before eraseView, so eraseView draws on top.
            eraseActivity.mainLayout.removeAllViews();
            eraseActivity.mainLayout.setScaleX(1.0f);
            eraseActivity.mainLayout.setScaleY(1.0f);
            eraseActivity.mainLayout.addView(eraseActivity.maskImageView);
            eraseActivity.mainLayout.addView(eraseActivity.eraseView);
            eraseActivity.eraseView.invalidate();
            // 8 is View.GONE, so the mask preview starts hidden.
            eraseActivity.maskImageView.setVisibility(8);
            // Fresh undo/redo and action listeners are attached on each load, replacing any
            // earlier ones.
            eraseActivity.eraseView.setUndoRedoListener(new UndoRedoListener(eraseActivity));
            eraseActivity.eraseView.setActionListener(new EraseActivityListener(eraseActivity));
        }

        @Override
        public final void onPreExecute() {
            EraseActivity eraseActivity = EraseActivity.this;
            eraseActivity.viewWidth = eraseActivity.mainLayout.getWidth();
            eraseActivity.viewHeight = eraseActivity.mainLayout.getHeight();
            if (showLoading) {
                eraseActivity.showLoadingDialog();
            }
        }
    }
}
