/*
 * Runs a full-screen dialog where a photo subject, held as stickers on photoEditorView, is placed
 * over a background the user can replace and then exported as one bitmap. onCreateView wires the
 * tool icons, panels, sticker handles and seek bars, and builds the style catalogue from cached
 * JSON or from the resource service. Colour, gradient-resource and style-URL choices each clear
 * keepBackground and repaint the background layer. Photos picked elsewhere return through
 * onActivityResult and go either to ML image segmentation or to the background layer. CaptureTask
 * draws rootLayout into a bitmap for bitmapCallback, and setLoading blocks touches while any of
 * this work runs.
 */
package app.collage.editor;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import events.RemoveAction;
import ads.nativead.InterstitialAdManager;
import ads.nativead.NativeAdManager;
import async.BackgroundTask;
import app.async.BitmapLoader;
import app.bitmap.BitmapConverter;
import app.callbacks.ActionClickListener;
import app.callbacks.BaseCollageActivity;
import app.callbacks.ChangeBackgroundCallable;
import app.callbacks.DelegatingCallbacks;
import app.callbacks.DispatchClickListener;
import app.callbacks.MultiActionClickListener;
import app.callbacks.SegmentationCallback;
import app.callbacks.ToolbarActionClickListener;
import app.callbacks2.CallbackAdapter;
import app.collage.ShareUtils;
import app.collage.listener.BitmapCallback;
import app.collage.background.BackgroundItem;
import listeners.BackgroundListener;
import model.ItemInfo;
import app.collage.model.RatioItem;
import sticker.DrawableSticker;
import app.collage.sticker.Sticker;
import app.collage.sticker.StickerIcon;
import app.collage.ui.BackgroundAdapter;
import app.collage.ui.BackgroundColorAdapter2;
import app.collage.ui.BackgroundResourceAdapter;
import app.collage.ui.CropRatioAdapter;
import app.colorpicker.ColorDialogBuilder;
import app.colorpicker.ColorDialogOptions;
import app.ads.EnumHelper;
import flip.FlipAction;
import app.flag.ColorFlagView;
import zoom.ScaleAction;
import app.listeners.BackClickListener;
import app.resource.PrefsStore;
import progress.ProgressController;
import screen.ScreenInfo;
import app.util.DimensionUtil;

import com.pelbevex.libs.resource.api.models.ResourceModel;
import com.pelbevex.libs.resource.api.models.ResourceStyle;
import com.google.gson.reflect.TypeToken;
import json.GsonParser;
import network.NetworkUtil;
import app.resource.ResourceService;
import java.util.List;
import com.pelbevex.photo.collage.R;
import com.pelbevex.photo.collage.module.editor.PhotoBackgroundView;
import com.pelbevex.photo.collage.picker.view.TouchImageView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.tabs.TabLayout;
import com.huawei.hmf.tasks.Task;
import com.huawei.hms.mlsdk.MLAnalyzerFactory;
import com.huawei.hms.mlsdk.common.MLFrame;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentation;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentationAnalyzer;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentationSetting;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * The fragment is its own listener for ratio picks, colour picks, gradient-resource picks and
 * touches on the background image, so each adapter built in onCreateView calls straight back into
 * the methods below.
 */
public class BackgroundEditorFragment extends BaseDialogFragment
        implements ProgressController, CropRatioAdapter.OnRatioSelectedListener, BackgroundColorAdapter2.OnColorSelectedListener,
        BackgroundResourceAdapter.OnBackgroundSelectedListener, TouchImageView.OnImageTouchListener {
    /**
     * Static hand-off slot read only when a result with request code 1024 arrives, so whatever
     * starts that request must fill it first; a null value means no sticker is added.
     */
    public static Bitmap cachedBitmap = null;
    public RelativeLayout rootLayout;
    public BackgroundAdapter styleListAdapter;
    public TabLayout styleTabs;
    public RecyclerView styleRecyclerView;
    public ImageView ratioToolIcon;
    public ImageView colorToolIcon;
    public ImageView gradientToolIcon;
    public ImageView backgroundToolIcon;
    public ImageView adjustToolIcon;
    public LinearLayout backgroundNewLayout;
    public LinearLayout backgroundSettingLayout;
    public RecyclerView colorRecyclerView;
    public RecyclerView ratioRecyclerView;
    public RecyclerView gradientRecyclerView;
    /**
     * Must be set to a live bitmap before the view is created, because onCreateView dismisses the
     * dialog when it is null or recycled.
     */
    public Bitmap originalBitmap;
    public PhotoBackgroundView photoEditorView;
    /**
     * Source bitmap of the last style loaded from a URL; BlurTask reads from this field instead of
     * the image currently shown.
     */
    public Bitmap backgroundBitmap;
    public LinearLayout adjustLayout;
    public ImageView noneBackgroundIcon;
    public SeekBar adjustSeekBar, blurSeekBar, fadeSeekBar;
    public ConstraintLayout loadingView;
    /**
     * Preference store whose "key_Background" entry holds the cached style catalogue JSON read in
     * onCreateView.
     */
    public PrefsStore loadingAdapter;
    public BackgroundColorAdapter2 toolListAdapter;
    /**
     * When true at capture time, CaptureTask clears the background colour before drawing and
     * resets the image background afterwards; every background pick sets it to false through
     * setKeepBackground.
     */
    public boolean keepBackground = true;
    public boolean initialized = true;
    /**
     * Holds the converted bitmap from the request 1024 result, which is also the bitmap added as a
     * sticker.
     */
    public Bitmap erasedBitmap;
    /**
     * Receives the exported bitmap from CaptureTask; null is allowed and the export then only goes
     * on to the interstitial step.
     */
    public BitmapCallback bitmapCallback;
    /**
     * Number of style thumbnails that fit across the screen; the screen width is divided by it to
     * get the cell width.
     */
    public final int spanCount = 6;

    /**
     * Shared by all five tool icons: each branch tints the chosen icon mainColor, tints the other
     * four textColorPrimary, and shows exactly one panel while hiding the rest.
     */
    public final View.OnClickListener toolClickListener = new View.OnClickListener() {
        @Override
        public final void onClick(View view) {
            // Returns before any panel change when isDoubleClick reports true, so a fast second
            // tap does not switch panels twice.
            if (isDoubleClick()) {
                return;
            }

            switch (view.getId()) {
                // Background goes through showBackgroundTool, which falls back to the colour panel
                // when no style list has been built.
                case R.id.tvToolBackground:
                    showBackgroundTool();
                    break;
                case R.id.tvToolColor:
                    showColorTool();
                    break;
                case R.id.tvToolRatio:
                    backgroundToolIcon.setColorFilter(ContextCompat.getColor(listener, R.color.textColorPrimary));
                    adjustToolIcon.setColorFilter(ContextCompat.getColor(listener, R.color.textColorPrimary));
                    colorToolIcon.setColorFilter(ContextCompat.getColor(listener, R.color.textColorPrimary));
                    ratioToolIcon.setColorFilter(ContextCompat.getColor(listener, R.color.mainColor));
                    gradientToolIcon.setColorFilter(ContextCompat.getColor(listener, R.color.textColorPrimary));
                    adjustLayout.setVisibility(View.INVISIBLE);
                    backgroundNewLayout.setVisibility(View.INVISIBLE);
                    colorRecyclerView.setVisibility(View.INVISIBLE);
                    ratioRecyclerView.setVisibility(View.VISIBLE);
                    gradientRecyclerView.setVisibility(View.INVISIBLE);
                    backgroundSettingLayout.setVisibility(View.INVISIBLE);
                    break;
                case R.id.tvToolGradient:
                    backgroundToolIcon.setColorFilter(ContextCompat.getColor(listener, R.color.textColorPrimary));
                    adjustToolIcon.setColorFilter(ContextCompat.getColor(listener, R.color.textColorPrimary));
                    colorToolIcon.setColorFilter(ContextCompat.getColor(listener, R.color.textColorPrimary));
                    ratioToolIcon.setColorFilter(ContextCompat.getColor(listener, R.color.textColorPrimary));
                    gradientToolIcon.setColorFilter(ContextCompat.getColor(listener, R.color.mainColor));
                    adjustLayout.setVisibility(View.INVISIBLE);
                    backgroundNewLayout.setVisibility(View.INVISIBLE);
                    colorRecyclerView.setVisibility(View.INVISIBLE);
                    ratioRecyclerView.setVisibility(View.INVISIBLE);
                    gradientRecyclerView.setVisibility(View.VISIBLE);
                    backgroundSettingLayout.setVisibility(View.INVISIBLE);
                    break;
                // The adjust icon opens backgroundSettingLayout and hides adjustLayout;
                // adjustLayout is shown only by showAdjustPanel.
                case R.id.imageViewAdjust: {
                    backgroundToolIcon.setColorFilter(ContextCompat.getColor(listener, R.color.textColorPrimary));
                    adjustToolIcon.setColorFilter(ContextCompat.getColor(listener, R.color.mainColor));
                    colorToolIcon.setColorFilter(ContextCompat.getColor(listener, R.color.textColorPrimary));
                    ratioToolIcon.setColorFilter(ContextCompat.getColor(listener, R.color.textColorPrimary));
                    gradientToolIcon.setColorFilter(ContextCompat.getColor(listener, R.color.textColorPrimary));
                    backgroundSettingLayout.setVisibility(View.VISIBLE);
                    adjustLayout.setVisibility(View.INVISIBLE);
                    backgroundNewLayout.setVisibility(View.INVISIBLE);
                    colorRecyclerView.setVisibility(View.INVISIBLE);
                    ratioRecyclerView.setVisibility(View.INVISIBLE);
                    gradientRecyclerView.setVisibility(View.INVISIBLE);
                }
                break;
            }
        }
    };

    /**
     * Flattened style entries: one empty leading entry followed by every item of every group in
     * order; the scroll listener indexes it by adapter position, so it must match the adapter's
     * list.
     */
    public final ArrayList<BackgroundItem> styleItems = new ArrayList<>();

    /**
     * Static helper that shows adjustLayout alone, resets all tool tints to textColorPrimary, and
     * syncs the opacity slider to the sticker being handled.
     */
    public static void showAdjustPanel(BackgroundEditorFragment backgroundEditorActivity) {
        backgroundEditorActivity.backgroundToolIcon.setColorFilter(ContextCompat.getColor(backgroundEditorActivity.listener, R.color.textColorPrimary));
        backgroundEditorActivity.adjustToolIcon.setColorFilter(ContextCompat.getColor(backgroundEditorActivity.listener, R.color.textColorPrimary));
        backgroundEditorActivity.colorToolIcon.setColorFilter(ContextCompat.getColor(backgroundEditorActivity.listener, R.color.textColorPrimary));
        backgroundEditorActivity.ratioToolIcon.setColorFilter(ContextCompat.getColor(backgroundEditorActivity.listener, R.color.textColorPrimary));
        backgroundEditorActivity.gradientToolIcon.setColorFilter(ContextCompat.getColor(backgroundEditorActivity.listener, R.color.textColorPrimary));
        backgroundEditorActivity.adjustLayout.setVisibility(View.VISIBLE);
        backgroundEditorActivity.backgroundNewLayout.setVisibility(View.INVISIBLE);
        backgroundEditorActivity.colorRecyclerView.setVisibility(View.INVISIBLE);
        backgroundEditorActivity.ratioRecyclerView.setVisibility(View.INVISIBLE);
        backgroundEditorActivity.gradientRecyclerView.setVisibility(View.INVISIBLE);
        backgroundEditorActivity.backgroundSettingLayout.setVisibility(View.INVISIBLE);
        Sticker currentSticker = backgroundEditorActivity.photoEditorView.getCurrentSticker();
        if (currentSticker != null) {
            // The slider stores the inverse of opacity, so a sticker with opacity 255 puts it at 0
            // and opacity 55 puts it at 200; with no current sticker the slider keeps its old
            // value.
            backgroundEditorActivity.adjustSeekBar.setProgress(255 - currentSticker.getOpacity());
        }
    }

    /**
     * Posts to the activity's UI thread so it can be called from Glide, BitmapLoader and
     * segmentation callbacks that may run elsewhere.
     */
    public final void setLoading(boolean loading) {
        listener.runOnUiThread(new LoadingRunnable(2, this, loading));
    }

    /**
     * While loading, touches on the window are blocked and the progress view shows.
     */
    @Override
    public final void setProgressVisible(boolean visible) {
        // Does nothing when the dialog is gone, so late callbacks after dismissal do not touch the
        // window or the progress view.
        if (getDialog() == null) {
            return;
        }
        if (visible) {
            // 16 is WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE on the host activity's window;
            // the hide branch must clear the same flag or the screen stays untouchable.
            listener.getWindow().setFlags(16, 16);
            loadingView.setVisibility(View.VISIBLE);
        } else {
            listener.getWindow().clearFlags(16);
            loadingView.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK; cancelled or failed results are ignored entirely.
        if (resultCode == -1) {
            if (requestCode == 1024) {
                // Reads the static slot once into a local, so the null check and the conversion
                // use the same bitmap.
                Bitmap cached = cachedBitmap;
                if (cached != null) {
                    Bitmap sourceBitmap = BitmapConverter.convert(cached);
                    erasedBitmap = sourceBitmap;
                    // The converted bitmap is stored even when null, but a sticker is added only
                    // for a non-null one.
                    if (sourceBitmap != null) {
                        photoEditorView.addSticker(
                                new DrawableSticker(new BitmapDrawable(listener.getResources(), sourceBitmap)));
                    }
                }
            }

            // The picked image path arrives in the "SELECTED_PHOTOS" extra; a missing path or
            // missing extras shows the image-error toast and changes nothing.
            if (requestCode == 2335) {
                if (data.getExtras() != null) {
                    String imagePath = data.getExtras().getString("SELECTED_PHOTOS");
                    if (imagePath == null) {
                        ShareUtils.showToast(listener, getResources().getString(R.string.edit_str_image_error));
                        return;
                    }
                    String mainActivity = data.getExtras().getString("MAIN_ACTIVITY");
                    if (mainActivity != null) {
                        // The two action values are checked with separate ifs against
                        // "MAIN_ACTIVITY": the value 10 sends the image to segmentation and the
                        // value 9 loads it as the background.
                        if (EnumHelper.actionToDoValue(mainActivity) == 10) {
                            // onStart turns loading on and onFailed turns it off; onLoaded hands
                            // the bitmap to segmentSubject, which keeps loading on until its own
                            // callbacks finish.
                            new BitmapLoader(listener, new BitmapLoader.Callback() {
                                @Override
                                public final void onComplete() {
                                }

                                @Override
                                public final void onLoaded(Bitmap bitmap) {
                                    segmentSubject(bitmap);
                                }

                                @Override
                                public final void onFailed() {
                                    setLoading(false);
                                    ShareUtils.showToast(listener,
                                            listener.getResources().getString(R.string.edit_str_image_error));
                                }

                                @Override
                                public final void onStart() {
                                    setLoading(true);
                                }
                            }).load(imagePath);
                        }
                        if (EnumHelper.actionToDoValue(mainActivity) == 9) {
                            setLoading(true);
                            // The same size is passed for width and height, so Glide is asked for
                            // an image bounded by a size-by-size square.
                            int size = DimensionUtil.getSize(3);
                            BackgroundBitmapTarget target = new BackgroundBitmapTarget(this);
                            RequestBuilder request = (RequestBuilder) ((RequestBuilder) Glide.with(this).asBitmap()
                                    .override(size, size)).load(imagePath).diskCacheStrategy(DiskCacheStrategy.NONE);
                            request.into(target);
                        }
                    }
                } else {
                    ShareUtils.showToast(listener, listener.getResources().getString(R.string.edit_str_image_error));
                }
            }
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Feature 1 is Window.FEATURE_NO_TITLE and flag 1024 is FLAG_FULLSCREEN; requestFeature
        // must run before the content is added, which is why this comes first.
        if (getDialog() != null) {
            getDialog().getWindow().requestFeature(1);
            getDialog().getWindow().setFlags(1024, 1024);
        }
        View v = inflater.inflate(R.layout.fragment_chaneg_bg, container, false);
        // Without a usable source bitmap the dialog is dismissed and the plain inflated view is
        // returned, so none of the view fields below are assigned on this path.
        if (originalBitmap == null || originalBitmap.isRecycled()) {
            dismissSafely();
            return v;
        }
        ViewGroup adParentView = v.findViewById(R.id.bannerAdView);

        NativeAdManager.showFunctionBanner(adParentView, R.layout.loading_ads_banner,
                R.layout.native_admob_banner);
        PrefsStore preferenceManager = new PrefsStore(listener);
        loadingAdapter = preferenceManager;
        loadingView = v.findViewById(R.id.loadingView);
        adjustToolIcon = v.findViewById(R.id.imageViewAdjust);
        backgroundToolIcon = v.findViewById(R.id.tvToolBackground);
        colorToolIcon = v.findViewById(R.id.tvToolColor);
        ratioToolIcon = v.findViewById(R.id.tvToolRatio);
        gradientToolIcon = v.findViewById(R.id.tvToolGradient);
        // All five icons share toolClickListener, which tells them apart by view id.
        backgroundToolIcon.setOnClickListener(toolClickListener);
        colorToolIcon.setOnClickListener(toolClickListener);
        ratioToolIcon.setOnClickListener(toolClickListener);
        gradientToolIcon.setOnClickListener(toolClickListener);
        adjustToolIcon.setOnClickListener(toolClickListener);
        backgroundNewLayout = v.findViewById(R.id.llViewBackgroundNew);
        backgroundSettingLayout = v.findViewById(R.id.llViewBackgroundSetting);
        colorRecyclerView = v.findViewById(R.id.recycler_view_color);
        colorRecyclerView.setAdapter(new BackgroundColorAdapter2(this));
        ratioRecyclerView = v.findViewById(R.id.recycler_view_ratio);
        // The first ratio offered is the device screen, built from ScreenInfo's width and height;
        // picks come back through onRatioSelected.
        CropRatioAdapter ratioAdapter = new CropRatioAdapter(listener, new RatioItem(
                getString(R.string.edit_crop_ratio_device), ScreenInfo.width, ScreenInfo.height));
        ratioAdapter.listener = this;
        ratioRecyclerView.setAdapter(ratioAdapter);
        gradientRecyclerView = v.findViewById(R.id.recycler_view_gradient);
        gradientRecyclerView.setAdapter(new BackgroundResourceAdapter(this));
        photoEditorView = v.findViewById(R.id.photo_editor_view);
        // The editor view starts hidden.
        photoEditorView.setVisibility(View.INVISIBLE);

        // Each handle pairs a drawable, a position index and a tag with the event that runs when
        // it is tapped on the handled sticker.
        StickerIcon removeIcon = new StickerIcon(
                ContextCompat.getDrawable(listener, R.drawable.ic_eraser_edit), 0, "REMOVE");
        removeIcon.iconEvent = new RemoveAction();

        StickerIcon zoomIcon = new StickerIcon(
                ContextCompat.getDrawable(listener, R.drawable.ic_outline_scale), 3,
                "ZOOM");
        zoomIcon.iconEvent = new ScaleAction();

        StickerIcon flipIcon = new StickerIcon(
                ContextCompat.getDrawable(listener, R.drawable.ic_outline_flip), 1, "FLIP");
        flipIcon.iconEvent = new FlipAction(0);

        StickerIcon duplicateIcon = new StickerIcon(
                ContextCompat.getDrawable(listener, R.drawable.ic_outline_center), 2, "DUPLICATE");
        duplicateIcon.iconEvent = new androidx.activity.q_2();

        photoEditorView.setIcons(Arrays.asList(removeIcon, zoomIcon, flipIcon, duplicateIcon));
        photoEditorView.setBackgroundColor(Color.TRANSPARENT);
        photoEditorView.setImageBackgroundResource(R.color.transparent);
        photoEditorView.setBgBackgroundColor(ContextCompat.getColor(listener, R.color.white));
        // Border drawing is turned off and constrained is set, with redraw requests around these
        // changes so the view picks them up.
        photoEditorView.showBorder = false;
        photoEditorView.invalidate();
        photoEditorView.constrained = true;
        photoEditorView.postInvalidate();
        // Touches on the background image are routed to this fragment as the TouchImageView
        // listener.
        photoEditorView.setBgBackgroundOnTouchListener(this);

        // Sticker events from the editor view go to BackgroundEditListener, which is given this
        // fragment.
        photoEditorView.stickerListener = new BackgroundEditListener(this);

        rootLayout = v.findViewById(R.id.rlRootView);
        styleTabs = v.findViewById(R.id.tabLayoutStyle);
        styleRecyclerView = v.findViewById(R.id.recyclerViewStyle);
        adjustLayout = v.findViewById(R.id.linearLayoutAdjust);
        ConstraintLayout adjustContainer = v.findViewById(R.id.constraintAdjust);
        adjustSeekBar = v.findViewById(R.id.seekbar_adjust);
        blurSeekBar = v.findViewById(R.id.seekbar_blur_background);
        fadeSeekBar = v.findViewById(R.id.sbFade);
        // The blur, fade and opacity sliders each get their own listener bound to this fragment;
        // showAdjustPanel writes the opacity slider's position.
        blurSeekBar.setOnSeekBarChangeListener(new SeekBarStopListener(this));
        fadeSeekBar.setOnSeekBarChangeListener(new BgSaturationListener(this));
        adjustSeekBar.setOnSeekBarChangeListener(new StickerOpacityListener(this));
        v.findViewById(R.id.imageViewCloseWings).setOnClickListener(new BackClickListener(this, 4));
        v.findViewById(R.id.imageViewSaveWings).setOnClickListener(new MultiActionClickListener(this, 3));
        v.findViewById(R.id.imageViewClean).setOnClickListener(new ToolbarActionClickListener(this, 2));
        v.findViewById(R.id.imageViewEraser).setOnClickListener(new DispatchClickListener(this, 3));
        ImageView imageViewNoneBG = v.findViewById(R.id.imageViewNoneBG);
        noneBackgroundIcon = imageViewNoneBG;
        imageViewNoneBG.setOnClickListener(new ActionClickListener(this, 5));
        // Cached style JSON first; the service is asked only when nothing is cached.
        String stringData = loadingAdapter.get("key_Background");
        // The cached JSON is parsed as a List of ResourceModel; if parsing yields null, the style
        // list is simply not built.
        if (stringData != null) {
            ArrayList<ResourceModel> models = (ArrayList<ResourceModel>) new GsonParser().fromJson(stringData,
                    TypeToken.getParameterized(List.class, ResourceModel.class).getType());
            if (models != null) {
                setupStyleList(models);
            }
        } else if (NetworkUtil.isNetworkAvailable(listener)) {
            new ResourceService().fetchResource(new BackgroundDataListener(this), ResourceStyle.BACKGROUND);
        }
        // Posting to photoEditorView defers the runnable until the view has been attached and laid
        // out.
        photoEditorView.post(new androidx.activity.g_2(this, 2));
        return v;
    }

    @Override
    public final void onRatioSelected(RatioItem ratio) {
        // A ratio of width 16 and height 9 becomes the string "16:9", which ConstraintLayout
        // applies as the aspect of rootLayout.
        String dynamicRatio = ratio.width + ":" + ratio.height;
        // The cast requires rootLayout's parent to be a ConstraintLayout.
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) rootLayout.getLayoutParams();
        params.dimensionRatio = dynamicRatio;
        rootLayout.setLayoutParams(params);
        // Posted so the runnable runs after rootLayout has been laid out at the new ratio.
        rootLayout.post(new androidx.appcompat.widget.x1_2(this, 5));
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        // Cancelling the dialog hides the progress view and clears the touch-blocking flag in case
        // work was still shown as running.
        setLoading(false);
    }

    /**
     * Turns loading on, builds an exact analyzer from the setting below and runs it on the bitmap
     * asynchronously; on success the loading state is left for the task listeners to end.
     */
    public final void segmentSubject(Bitmap bitmap) {
        setLoading(true);

        try {
            MLImageSegmentationSetting setting = new MLImageSegmentationSetting.Factory().setExact(true).setScene(2)
                    .setAnalyzerType(0).create();

            MLImageSegmentationAnalyzer imageSegmentationAnalyzer = MLAnalyzerFactory.getInstance()
                    .getImageSegmentationAnalyzer(setting);

            // A null bitmap never reaches the analyzer; the analyzer is stopped, since no task
            // will stop it.
            if (bitmap != null) {
                MLFrame frame = new MLFrame.Creator().setBitmap(bitmap).create();

                Task<MLImageSegmentation> task = imageSegmentationAnalyzer.asyncAnalyseFrame(frame);

                // Success, failure and completion listeners each receive this fragment and, for
                // the first two, the analyzer, so they can stop it once the result is handled.
                task.addOnSuccessListener(new ForwardingCallback(this, 2,
                        imageSegmentationAnalyzer));

                task.addOnFailureListener(
                        new SegmentationCallback(
                                this, 2, imageSegmentationAnalyzer));

                task.addOnCompleteListener(new DelegatingCallbacks(this));
            } else {
                // 0 is Toast.LENGTH_SHORT.
                Toast.makeText(listener, R.string.txt_not_load_detect_fail, 0).show();
                if (imageSegmentationAnalyzer != null) {
                    try {
                        imageSegmentationAnalyzer.stop();
                    } catch (IOException ignored) {
                    }
                }
                setLoading(false);
                // The dialog closes only when there is no subject to keep; with earlier stickers
                // present the user stays in the editor.
                if (photoEditorView.getStickerCount() <= 0) {
                    dismissSafely();
                }
            }
        } catch (Exception e) {
            // Any exception while building or starting the analysis turns loading off and closes
            // the dialog.
            setLoading(false);
            dismissSafely();
        }
    }

    @Override
    public final void onColorSelected(BackgroundColorAdapter2.ColorItem item) {
        // The entry labelled "Color" opens a colour-picker dialog instead of applying a preset;
        // every other entry applies its colour at once.
        if (item.label.equals("Color")) {

            // The confirm path is chained from CallbackAdapter through ValueCallback and
            // ColorDialogOptions, so the picked colour reaches this fragment through that adapter.
            CallbackAdapter callback = new CallbackAdapter(this);
            ColorDialogBuilder builder = new ColorDialogBuilder(listener);
            String confirmText = listener.getResources().getString(R.string.color_picker_confirm);
            ValueCallback confirmListener = new ValueCallback(callback);
            ColorDialogOptions options = new ColorDialogOptions(builder, confirmListener);
            builder.setPositiveButton(confirmText, options);
            String cancelText = listener.getResources().getString(R.string.color_picker_confirm_cancel);
            DismissDialogClickListener cancelListener = new DismissDialogClickListener();
            builder.setNegativeButton(cancelText, cancelListener);
            builder.colorPickerView.setFlagView(new ColorFlagView(listener));

            builder.create().show();
        } else {
            // Clears keepBackground and the handled sticker and resets the image background to
            // transparent before applying the colour, so the new colour is the visible layer.
            setKeepBackground(false);
            photoEditorView.setHandlingSticker(null);
            photoEditorView.setImageBackgroundResource(R.color.transparent);
            photoEditorView.setBgBackgroundColor(item.color);
        }
    }

    /**
     * Builds the style strip: flattens all groups into styleItems, adds one tab per group, and
     * links the strip and the tabs so that scrolling selects a tab and a tab scrolls the strip.
     */
    public final void setupStyleList(ArrayList<ResourceModel> models) {
        // An empty catalogue leaves the background tool hidden and styleListAdapter null.
        if (models.size() < 1) return;

        // The background tool is shown only here and opened at once with its panel visible.
        backgroundToolIcon.setVisibility(View.VISIBLE);
        backgroundToolIcon.setColorFilter(ContextCompat.getColor(listener, R.color.mainColor));
        adjustToolIcon.setColorFilter(ContextCompat.getColor(listener, R.color.textColorPrimary));
        colorToolIcon.setColorFilter(ContextCompat.getColor(listener, R.color.textColorPrimary));
        ratioToolIcon.setColorFilter(ContextCompat.getColor(listener, R.color.textColorPrimary));
        gradientToolIcon.setColorFilter(ContextCompat.getColor(listener, R.color.textColorPrimary));
        backgroundNewLayout.setVisibility(View.VISIBLE);
        colorRecyclerView.setVisibility(View.INVISIBLE);
        ratioRecyclerView.setVisibility(View.INVISIBLE);
        gradientRecyclerView.setVisibility(View.INVISIBLE);
        adjustLayout.setVisibility(View.INVISIBLE);
        backgroundSettingLayout.setVisibility(View.INVISIBLE);

        // The leading entry has empty strings, so every real item sits one adapter position after
        // its flattened index.
        styleItems.add(new BackgroundItem("", new ItemInfo("", "", ""), false));

        for (int i = 0; i < models.size(); i++) {
            ResourceModel model = models.get(i);

            for (int j = 0; j < model.getItems().size(); j++) {
                ResourceModel.ItemModel item = (ResourceModel.ItemModel) model.getItems().get(j);

                String modelName = model.getName();
                String itemName = item.getName();
                String itemValue = item.getThumb();
                String itemData = item.getData();

                ItemInfo info = new ItemInfo(itemName, itemValue, itemData);

                item.getFolder();

                // The first item of each group is marked; with groups of 3 and 2 items, styleItems
                // holds 6 entries and positions 1 and 4 carry the true flag.
                boolean isHeader = j == 0;
                BackgroundItem styleItem = new BackgroundItem(modelName, info, isHeader);

                styleItems.add(styleItem);
            }
        }

        // Tabs are added in model order, so a tab's position equals the index of its model in the
        // list.
        for (int i = 0; i < models.size(); i++) {
            TabLayout.Tab tab = styleTabs.newTab();
            tab.setText(models.get(i).getName());
            styleTabs.addTab(tab);
        }

        // On a 1080-pixel-wide screen each cell is 1080 / 6 = 180 pixels; the same value is the
        // scroll offset used by tab selection.
        int itemWidth = ScreenInfo.screenWidth / spanCount;

        BackgroundListener styleListener = new BackgroundListener() {
            @Override
            public final void onPermissionRequired() {
                int i = R.string.dialog_permission_storage;
                BaseCollageActivity baseCollageActivity = listener;
                // The callable is built with the anonymous listener itself as its argument, and
                // runWithPermissions runs it once the required permissions are held.
                ChangeBackgroundCallable callable = new ChangeBackgroundCallable(this, 1);
                baseCollageActivity.getResources().getString(i);
                baseCollageActivity.runWithPermissions(callable, BaseCollageActivity.getRequiredPermissions());
            }

            @Override
            public final void onItemClick(int position, String itemValue) {
                // A click changes nothing when the value is null, the item is not selectable, or
                // it is already the selected position.
                if (itemValue != null) {
                    if (styleListAdapter.items.get(position).selectable) {
                        if (position == styleListAdapter.selectedPosition) return;
                        photoEditorView.setHandlingSticker(null);
                        // The item's data string is used as the image URL for the new background.
                        String imageURL = (String) styleListAdapter.items.get(position).info.data;
                        loadBackgroundFromUrl(imageURL);
                    }
                }
            }
        };

        // The adapter gets its own list, which is cleared and refilled from styleItems so the two
        // stay index-aligned.
        styleListAdapter = new BackgroundAdapter(listener, itemWidth, styleListener);
        ArrayList<BackgroundItem> list = styleListAdapter.items;
        list.clear();
        list.addAll(styleItems);
        styleListAdapter.notifyDataSetChanged();
        // -1 leaves no style selected at first.
        styleListAdapter.setSelectedPosition(-1);
        // 0 is LinearLayoutManager.HORIZONTAL.
        LinearLayoutManager layoutManager = new LinearLayoutManager(listener, 0, false);
        styleRecyclerView.setLayoutManager(layoutManager);
        styleRecyclerView.setHasFixedSize(true);
        styleRecyclerView.setAdapter(styleListAdapter);
        styleRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (linearLayoutManager == null) {
                    return;
                }

                // The first visible position indexes styleItems directly, which relies on the
                // adapter list and styleItems matching.
                int firstVisiblePosition = linearLayoutManager.findFirstVisibleItemPosition();
                // While the user drags the list, select the tab of the visible item's group
                if (newState == 1) {
                    // The leading empty entry is flagged and skipped, so dragging to the start
                    // leaves the tab as it is.
                    BackgroundItem headerItem = styleItems.get(firstVisiblePosition);
                    if (headerItem.placeholder) {
                        return;
                    }

                    String groupName = headerItem.groupName;
                    // Stays 0 when no model name matches, so an unmatched group selects the first
                    // tab.
                    int modelIndex = 0;

                    for (int i2 = 0; i2 < models.size(); i2++) {
                        ResourceModel model = models.get(i2);
                        if (model.getName().equals(groupName)) {
                            modelIndex = i2;
                            break;
                        }
                    }

                    // Moves the tab indicator to the group's tab; the final arguments also update
                    // the selected tab.
                    styleTabs.setScrollPosition(modelIndex, 0.0F, true, true);
                }
            }

            @Override
            public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            }
        });
        styleTabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public final void onTabReselected(TabLayout.Tab tab) {
            }

            @Override
            public final void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                ResourceModel model = models.get(position);
                String modelName = model.getName();
                int recyclerPosition = styleListAdapter.findPositionOf(modelName);
                // Scrolls so the group's position sits one cell width in from the start edge.
                layoutManager.scrollToPositionWithOffset(recyclerPosition, itemWidth);
            }

            @Override
            public final void onTabUnselected(TabLayout.Tab tab) {
            }
        });
    }

    @Override
    public final void onBackgroundSelected(BackgroundResourceAdapter.ResourceItem background) {
        // Same reset as a preset colour, but the background layer is given a drawable resource id.
        setKeepBackground(false);
        photoEditorView.setHandlingSticker(null);
        photoEditorView.setImageBackgroundResource(R.color.transparent);
        photoEditorView.setBgBackgroundResource(background.resId);
    }

    /**
     * Stores the flag, then posts a LoadingRunnable on rootLayout with it so the view side is
     * updated after pending layout.
     */
    public final void setKeepBackground(boolean keep) {
        keepBackground = keep;
        rootLayout.post(new LoadingRunnable(3, this, keep));
    }

    /**
     * Turns loading on and loads the URL through Glide; both outcomes turn loading off, and only
     * success replaces the background.
     */
    public final void loadBackgroundFromUrl(String imageURL) {
        setLoading(true);

        // centerCrop fills the requested size and IMMEDIATE priority puts this load ahead of
        // lower-priority Glide requests.
        RequestOptions options = new RequestOptions().centerCrop()
                .priority(Priority.IMMEDIATE);

        RequestBuilder<Bitmap> request = Glide.with(listener).asBitmap()
                .load(imageURL)
                .apply(options);

        request.into(new CustomTarget<Bitmap>() {
            @Override
            public final void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                setLoading(false);
                // The colour filter and the fade and blur sliders are reset, so adjustments made
                // on the previous background do not carry over.
                photoEditorView.getBackgroundImageView().setColorFilter(0);
                fadeSeekBar.setProgress(0);
                blurSeekBar.setProgress(0);
                photoEditorView.setBgBackgroundBitmap(bitmap);
                // Kept as the source for BlurTask, so later blurs start from this unadjusted
                // image.
                backgroundBitmap = bitmap;
                setKeepBackground(false);
            }

            @Override
            public final void onLoadFailed(Drawable drawable) {
                setLoading(false);
                // Restore the previous selection when the image could not be loaded
                styleListAdapter.setSelectedPosition(styleListAdapter.previousPosition);
                ShareUtils.showToast(listener,
                        listener.getResources().getString(R.string.can_not_connect_internet));
            }

            @Override
            public final void onLoadCleared(Drawable drawable) {
            }
        });
    }

    /**
     * Needs styleListAdapter, which exists only after setupStyleList has run with at least one
     * group.
     */
    public final void showBackgroundTool() {
        if (styleListAdapter == null) {
            showColorTool();
        } else {
            backgroundToolIcon.setColorFilter(ContextCompat.getColor(listener, R.color.mainColor));
            adjustToolIcon.setColorFilter(ContextCompat.getColor(listener, R.color.textColorPrimary));
            colorToolIcon.setColorFilter(ContextCompat.getColor(listener, R.color.textColorPrimary));
            ratioToolIcon.setColorFilter(ContextCompat.getColor(listener, R.color.textColorPrimary));
            gradientToolIcon.setColorFilter(ContextCompat.getColor(listener, R.color.textColorPrimary));
            adjustLayout.setVisibility(View.INVISIBLE);
            backgroundNewLayout.setVisibility(View.VISIBLE);
            colorRecyclerView.setVisibility(View.INVISIBLE);
            ratioRecyclerView.setVisibility(View.INVISIBLE);
            gradientRecyclerView.setVisibility(View.INVISIBLE);
            backgroundSettingLayout.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Shows the colour list alone and tints only the colour icon mainColor; showBackgroundTool
     * also calls it.
     */
    public final void showColorTool() {
        backgroundToolIcon.setColorFilter(ContextCompat.getColor(listener, R.color.textColorPrimary));
        adjustToolIcon.setColorFilter(ContextCompat.getColor(listener, R.color.textColorPrimary));
        colorToolIcon.setColorFilter(ContextCompat.getColor(listener, R.color.mainColor));
        ratioToolIcon.setColorFilter(ContextCompat.getColor(listener, R.color.textColorPrimary));
        gradientToolIcon.setColorFilter(ContextCompat.getColor(listener, R.color.textColorPrimary));
        adjustLayout.setVisibility(View.INVISIBLE);
        backgroundNewLayout.setVisibility(View.INVISIBLE);
        colorRecyclerView.setVisibility(View.VISIBLE);
        ratioRecyclerView.setVisibility(View.INVISIBLE);
        gradientRecyclerView.setVisibility(View.INVISIBLE);
        backgroundSettingLayout.setVisibility(View.INVISIBLE);
    }

    /**
     * Runs the helper on the stored backgroundBitmap with the given radius off the main path, and
     * shows the result when there is one.
     */
    public final class BlurTask extends BackgroundTask {
        public final float radius;

        public BlurTask(float radius) {
            this.radius = radius;
        }

        @Override
        public final Object doInBackground(Object object) {
            // Reads the field rather than the displayed image, and the result is never written
            // back to it, so each run starts from the same source.
            return androidx.lifecycle.f0_2.h(backgroundBitmap, radius);
        }

        @Override
        public final void onPostExecute(Object object) {
            Bitmap bitmap = (Bitmap) object;
            // A null result leaves the current background unchanged.
            if (bitmap != null) {
                photoEditorView.setBgBackgroundBitmap(bitmap);
            }
        }

        @Override
        public final void onPreExecute() {
        }
    }

    /** The style list's listener; the picker request reaches the fragment through owner. */
    public abstract class BackgroundListener implements listeners.BackgroundListener {
        public final BackgroundEditorFragment owner = BackgroundEditorFragment.this;
    }

    /**
     * Export step: onPreExecute draws rootLayout into an ARGB_8888 bitmap, doInBackground only
     * passes that bitmap on, and onPostExecute delivers it or closes the dialog.
     */
    public final class CaptureTask extends BackgroundTask {
        public final BackgroundEditorFragment owner = BackgroundEditorFragment.this;
        private Bitmap captured;

        @Override
        public final Object doInBackground(Object obj) {
            // The capture happens in onPreExecute, so this returns the bitmap drawn there, or null
            // if drawing failed.
            return captured;
        }

        @Override
        public final void onPostExecute(Object object) {
            Bitmap bitmap = (Bitmap) object;

            // Undoes the drawing-cache setting made in onPreExecute.
            rootLayout.setDrawingCacheEnabled(false);
            // Restores the transparent image background when the background was kept out of the
            // export.
            if (keepBackground) {
                photoEditorView.setImageBackgroundResource(R.color.transparent);
            }
            // A failed capture ends loading and closes the dialog without calling bitmapCallback.
            if (bitmap == null) {
                setLoading(false);
                dismissSafely();
            } else {
                if (bitmapCallback != null) {
                    bitmapCallback.onBitmap(bitmap);
                }
                // After delivery the interstitial step runs with a HideCallback built on this
                // task.
                InterstitialAdManager.showAdWithRetry(new HideCallback(this), 60000);
            }
        }

        @Override
        public final void onPreExecute() {
            // Loading is turned on before drawing so touches are blocked while the export runs.
            setLoading(true);
            rootLayout.setDrawingCacheEnabled(true);
            // The handled sticker is cleared before the view is drawn into the bitmap.
            photoEditorView.setHandlingStickerNoInValiDate(null);
            // Colour 0 is fully transparent, and the ARGB_8888 bitmap below keeps that alpha in
            // the export.
            if (keepBackground) {
                photoEditorView.setBgBackgroundColor(0);
            }
            Bitmap bitmap;
            try {
                RelativeLayout relativeLayout = rootLayout;
                // A zero-size layout makes createBitmap throw, which is caught here so a 0-by-0
                // rootLayout gives a null capture instead of a crash.
                bitmap =
                        Bitmap.createBitmap(relativeLayout.getWidth(), relativeLayout.getHeight(),
                                Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                relativeLayout.draw(canvas);
            } catch (Exception e) {
                bitmap = null;
            }
            captured = bitmap;
        }
    }
}
