/*
 * Runs a photo editor screen: onCreate wires the views, the four tool menus, the sticker handle
 * icons and a coin counter, then starts loading the photo named by the intent's SELECTED_PHOTOS
 * extra. The int field editMode records which tool is open, and onBackPressed and the save cases
 * of onClick read it to tear down the matching panel and set it back to 1. Heavy jobs such as
 * reading back the GL result, capturing the canvas or writing a file run as BackgroundTask
 * subclasses that show the loading dialog first and dismiss it when done. Undo and redo move
 * historyIndex through the editor view's history entries, and remote pictures arrive through Glide
 * into BitmapLoadCallback implementations.
 */
package com.pelbevex.photo.collage.activities;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.c2_2;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.lifecycle.f0_2;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.pelbevex.libs.resource.api.models.sticker.ListStickers;
import com.pelbevex.libs.resource.api.models.sticker.StickerResponse;
import com.pelbevex.photo.collage.R;
import com.pelbevex.photo.collage.adapters.RecyclerTabLayout;
import com.pelbevex.photo.collage.adapters.StickerTabAdapter;
import com.pelbevex.photo.collage.module.editor.PhotoEditorView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.huawei.hmf.tasks.Task;
import com.huawei.hms.mlsdk.MLAnalyzerFactory;
import com.huawei.hms.mlsdk.common.MLFrame;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentation;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentationAnalyzer;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentationSetting;

import app.ads.EnumHelper;

import actions.ActionCallback;

import ads.nativead.InterstitialAdManager;
import ads.nativead.NativeAdManager;

import callbacks.BitmapLoadCallback;
import callbacks.BitmapResultCallback;
import app.host.EditorHost;

import app.listeners.BackClickListener;

import coins.CoinStore;

import app.collage.editor.BlurBackgroundFragment;
import app.collage.editor.CollageEditorFragment;
import app.collage.editor.CropFragment;
import app.collage.editor.MirrorFragment;
import app.collage.editor.RatioCropFragment;

import tools.ToolTypes;

import events.RemoveAction;

import flip.FlipAction;

import history.HistoryEntry;
import history.HistoryStack;

import state.ImageState;

import io.ak1.BubbleTabBar;

import paint.BrushHolder;
import paint.BrushView;
import paint.BrushViewChangeListener;
import paint.GLBitmapReceiver;
import paint.OnPhotoEditorListener;

import app.resource.PrefsStore;

import rewards.CoinDialog;

import app.runnables.DispatchRunnable;

import screen.ScreenInfo;

import sticker.AddStickerRunnable;
import sticker.DrawableSticker;
import sticker.StickerGroup;
import app.collage.sticker.StickerIcon;
import sticker.StickerView;

import app.callbacks.ActionClickListener;
import app.callbacks.ActionClickListener2;
import app.callbacks.BackgroundPickClickListener;
import app.callbacks.BaseCollageActivity;
import app.callbacks.BitmapResultListener;
import app.callbacks.BrushSizeSeekListener;
import app.callbacks.ClickRouter;
import app.callbacks.DispatchClickListener;
import app.callbacks.EditorBitmapCallback;
import app.callbacks.EditorBitmapCallback2;
import app.callbacks.EditorBitmapCallbackAlt;
import app.callbacks.EditorClickListener;
import app.callbacks.EditorFilterSeekListener;
import app.callbacks.EditorIntensitySeekListener;
import app.callbacks.EditorLoadCallback;
import app.callbacks.EditorPickPhotoClickListener;
import app.callbacks.EditorTouchListener;
import app.callbacks.EraserSeekListener;
import app.callbacks.MultiActionClickListener;
import app.callbacks.SegmentationSuccessListener;
import app.callbacks.StickerSeekListener;
import app.callbacks.TaskDispatcher;
import app.callbacks.ToolbarActionClickListener;

import async.BackgroundTask;
import tasks.PhotoLoadTask;

import textedit.EditAction;

import app.collage.ui.ColorPaletteAdapter;
import app.collage.ui.EditingToolAdapter;
import app.collage.ui.StickerAdapter;
import app.collage.ui.StickerPagerAdapter;

import app.collage.ImageFiles;
import app.collage.ShareUtils;

import zoom.ScaleAction;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Stack;
import java.util.concurrent.FutureTask;

public class PhotoEditorActivityApp extends BaseCollageActivity implements OnPhotoEditorListener, View.OnClickListener, StickerAdapter.StickerListener, CropFragment.CropResultListener, EditorHost, RatioCropFragment.EditorListener, BlurBackgroundFragment.Callback {
    public static final int defaultMode;

    static {
        defaultMode = 0;
    }

    /**
     * Both compare buttons start GONE in onCreate and share compareTouchListener as their touch
     * handler.
     */
    public ImageView filterCompareButton;
    public ConstraintLayout rootLayout;

    public Guideline guideline;

    public LinearLayout bottomMenu;
    public RelativeLayout photoWrapper;
    public CollageEditorFragment stickerFragment;
    public BubbleTabBar tabBar;

    public PhotoEditorView photoEditorView;

    public RecyclerView retouchRecycler;
    public RecyclerView creativeRecycler;
    public RecyclerView editRecycler;
    public RecyclerView addRecycler;

    public Animation hideAnimation;
    public Animation showAnimation;

    public ImageView eraserButton;
    public RelativeLayout brushPanel;
    public RelativeLayout textPanel;

    public ImageView addStickerButton;

    public ImageView overlayCompareButton;
    public ConstraintLayout overlayPanel;
    public RecyclerView overlayRecycler;
    public SeekBar overlaySeekBar;

    public ConstraintLayout filterPanel;
    public RecyclerView filterRecycler;
    public SeekBar filterSeekBar;

    public ConstraintLayout stickerPanel;
    public SeekBar stickerAlphaSeekBar;
    public StickerTabAdapter stickerTabAdapter;
    public StickerPagerAdapter stickerPagerAdapter;
    public LinearLayout stickerListWrapper;

    public ConstraintLayout saveControls;

    public BrushHolder paintController;
    public ConstraintLayout paintPanel;
    public ImageView paintButton;
    public ImageView neonButton;
    public ImageView bodyTextButton;
    public SeekBar brushSizeSeekBar;
    public SeekBar eraserSizeSeekBar;
    public RecyclerView brushColorRecycler;
    public LinearLayout eraserPanel;
    public LinearLayout sizePanel;
    public Guideline paintGuideline;
    public TextView sizeValueText;
    public TextView eraserValueText;

    /**
     * Active tool code; 1 is the idle value that every close and save path writes back.
     * onBackPressed maps it through ToolTypes.ordinal, and SaveCanvasTask checks it for 14 and 10
     * before resetting it.
     */
    public int editMode = 1;

    /**
     * Started in onResume and stopped in onPause, so it is active only between those two calls;
     * the coin handler registered in onCreate sits in its listeners list.
     */
    public CoinDialog sensorHelper;

    public ImageView bodyStickerButton;
    public PrefsStore prefsStore;

    @SuppressLint("ClickableViewAccessibility")
    public final EditorTouchListener compareTouchListener = new EditorTouchListener(this);

    /**
     * Tints the global undo and redo icons: mainColor when the step is available, textColorPrimary
     * when it is not. It is registered through setUnDoReDoListener, and the undo and redo click
     * cases reach it as editorView.undoRedoListener.
     */
    public final PhotoEditorView.UndoRedoListener undoRedoListener = new PhotoEditorView.UndoRedoListener() {

        @Override
        public final void setRedoEnabled(boolean enable) {
            ImageView redoIcon = findViewById(R.id.imageViewRedo);

            if (enable) {
                redoIcon.setColorFilter(ContextCompat.getColor(PhotoEditorActivityApp.this, R.color.mainColor));
            } else {
                redoIcon.setColorFilter(ContextCompat.getColor(PhotoEditorActivityApp.this, R.color.textColorPrimary));
            }
        }

        @Override
        public final void setUndoEnabled(boolean enable) {
            ImageView undoIcon = findViewById(R.id.imageViewUndo);

            if (enable) {
                undoIcon.setColorFilter(ContextCompat.getColor(PhotoEditorActivityApp.this, R.color.mainColor));
            } else {
                undoIcon.setColorFilter(ContextCompat.getColor(PhotoEditorActivityApp.this, R.color.textColorPrimary));
            }
        }
    };

    /**
     * One listener instance is shared by all four EditingToolAdapter menus built in onCreate.
     */
    public final EditorToolListener adapterListener = new EditorToolListener(this);

    public final EditorBitmapCallback detectFailureListener = new EditorBitmapCallback(this);

    public final EditorBitmapCallbackAlt detectErrorListener = new EditorBitmapCallbackAlt(this);

    @Override
    public final int getLayoutId() {
        return R.layout.activity_photo_editor_new;
    }

    /**
     * The view is hidden at once and hideAnimation only plays over it; the listener is attached
     * after the start and has empty callbacks, so nothing waits for the animation to end.
     */
    public void slideDown(View view) {
        view.setVisibility(View.GONE);
        view.startAnimation(hideAnimation);
        hideAnimation.setAnimationListener(new SlideDownListener());
    }

    /**
     * Like slideUp and slideUpHide, this overwrites the shared showAnimation field, so that field
     * only ever holds the last animation one of them started.
     */
    public void slideDownShow(View view) {
        view.setVisibility(View.VISIBLE);
        showAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_down_show);
        view.startAnimation(showAnimation);
    }

    /**
     * A new Animation is loaded on every call, so each view that slides up gets its own instance
     * rather than sharing one.
     */
    public void slideUp(View view) {
        view.setVisibility(View.VISIBLE);
        showAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_up);
        view.startAnimation(showAnimation);
        showAnimation.setAnimationListener(new SlideUpListener());
    }

    /**
     * Used to hide saveControls when the sticker panel opens; the view is already GONE while the
     * animation plays.
     */
    public void slideUpHide(View view) {
        view.setVisibility(View.GONE);
        showAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_up_hide);
        view.startAnimation(showAnimation);
    }

    /**
     * ScreenInfo.setup runs before super.onCreate. Every findViewById below needs the content view
     * to exist once super.onCreate returns. The editor view is set INVISIBLE here, and nothing in
     * this method makes it visible again.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        ScreenInfo.setup(this);
        super.onCreate(savedInstanceState);
        NativeAdManager.showNative((ViewGroup) findViewById(R.id.bannerAdView), NativeAdManager.AdSize.BANNER, R.layout.loading_ads_banner, R.layout.native_admob_banner);
        prefsStore = new PrefsStore(this);
        bottomMenu = findViewById(R.id.llBottomMenu);
        tabBar = findViewById(R.id.bubbleTabBar);
        stickerListWrapper = findViewById(R.id.linear_layout_wrapper_sticker_list);
        photoEditorView = findViewById(R.id.photo_editor_view);
        photoEditorView.setVisibility(View.INVISIBLE);
        // Must be registered before any undo or redo click, because those cases call
        // editorView.undoRedoListener without a null check on their first line.
        photoEditorView.setUnDoReDoListener(undoRedoListener);
        retouchRecycler = findViewById(R.id.recycler_view_retouch);
        creativeRecycler = findViewById(R.id.recycler_view_creative);
        editRecycler = findViewById(R.id.recycler_view_edit);
        addRecycler = findViewById(R.id.recycler_view_add);

        eraserPanel = findViewById(R.id.linearLayoutEraser);
        sizePanel = findViewById(R.id.linearLayoutSize);
        paintGuideline = findViewById(R.id.guidelinePaint);
        sizeValueText = findViewById(R.id.textViewSizeValue);
        eraserValueText = findViewById(R.id.textViewEraserValue);
        brushPanel = findViewById(R.id.linearLayoutRecycler);
        guideline = findViewById(R.id.guideline);
        filterRecycler = findViewById(R.id.recycler_view_filter);
        overlayRecycler = findViewById(R.id.recycler_view_overlay);
        rootLayout = findViewById(R.id.constraint_layout_root_view);
        filterPanel = findViewById(R.id.constraint_layout_filter);
        overlayPanel = findViewById(R.id.constraint_layout_overlay);
        stickerPanel = findViewById(R.id.constraint_layout_sticker);
        filterSeekBar = findViewById(R.id.seekbar_filter);
        overlaySeekBar = findViewById(R.id.seekbar_overlay);
        stickerAlphaSeekBar = findViewById(R.id.seekbarStickerAlpha);
        // The sticker alpha bar starts hidden; its listener is still attached below.
        stickerAlphaSeekBar.setVisibility(View.INVISIBLE);
        paintPanel = findViewById(R.id.constraintLayoutPaint);
        brushColorRecycler = findViewById(R.id.recycler_view_brush_color);
        photoWrapper = findViewById(R.id.relative_layout_wrapper_photo);
        paintButton = findViewById(R.id.imageViewPaint);
        neonButton = findViewById(R.id.imageViewNeon);
        eraserButton = findViewById(R.id.imageViewEraser);
        brushSizeSeekBar = findViewById(R.id.seekbarBrushSize);
        eraserSizeSeekBar = findViewById(R.id.seekbarEraserSize);
        TextView saveFinal = findViewById(R.id.imageViewSaveFinal);
        saveControls = findViewById(R.id.constraint_save_control);
        saveFinal.setOnClickListener(new app.listeners.ActionClickListener(this, 3));
        filterCompareButton = findViewById(R.id.image_view_compare_filter);
        // Touch rather than click listeners, so the compare behaviour can follow press and
        // release.
        filterCompareButton.setOnTouchListener(compareTouchListener);
        filterCompareButton.setVisibility(View.GONE);
        overlayCompareButton = findViewById(R.id.image_view_compare_overlay);
        overlayCompareButton.setOnTouchListener(compareTouchListener);
        overlayCompareButton.setVisibility(View.GONE);
        findViewById(R.id.image_view_exit).setOnClickListener(new BackClickListener(this, 1));

        eraserButton.setOnClickListener(new MultiActionClickListener(this, 1));
        paintButton.setOnClickListener(new ToolbarActionClickListener(this, 0));
        neonButton.setOnClickListener(new DispatchClickListener(this, 1));

        this.eraserSizeSeekBar.setOnSeekBarChangeListener(new EraserSeekListener(this));
        this.brushSizeSeekBar.setOnSeekBarChangeListener(new BrushSizeSeekListener(this));
        stickerAlphaSeekBar.setOnSeekBarChangeListener(new StickerSeekListener(this));

        addStickerButton = findViewById(R.id.imageViewAddSticker);
        addStickerButton.setOnClickListener(new ActionClickListener(this, 2));

        ImageView addText = findViewById(R.id.addNewText);
        textPanel = findViewById(R.id.relativeLayoutText);
        addText.setOnClickListener(new ActionClickListener2(this, 0));

        // Six handle icons are built, each from a drawable, an int position and a name, with an
        // action put into iconEvent. ZOOM and ROTATE both get a ScaleAction and both pass 3; FLIP
        // and EDIT both pass 1.
        Drawable deleteIcon = ContextCompat.getDrawable(this, R.drawable.ic_outline_close);
        StickerIcon deleteDrawable = new StickerIcon(deleteIcon, 0, "REMOVE");
        deleteDrawable.iconEvent = new RemoveAction();
        Drawable scaleIcon = ContextCompat.getDrawable(this, R.drawable.ic_outline_scale);
        StickerIcon scaleDrawable = new StickerIcon(scaleIcon, 3, "ZOOM");
        scaleDrawable.iconEvent = new ScaleAction();
        Drawable flipIcon = ContextCompat.getDrawable(this, R.drawable.ic_outline_flip);
        StickerIcon flipDrawable = new StickerIcon(flipIcon, 1, "FLIP");
        flipDrawable.iconEvent = new FlipAction(0);
        Drawable rotateIcon = ContextCompat.getDrawable(this, R.drawable.ic_outline_rotate);
        StickerIcon rotateDrawable = new StickerIcon(rotateIcon, 3, "ROTATE");
        rotateDrawable.iconEvent = new ScaleAction();
        Drawable editIcon = ContextCompat.getDrawable(this, R.drawable.ic_outline_edit);
        StickerIcon editDrawable = new StickerIcon(editIcon, 1, "EDIT");
        editDrawable.iconEvent = new EditAction();
        Drawable alignIcon = ContextCompat.getDrawable(this, R.drawable.ic_outline_center);
        StickerIcon alignDrawable = new StickerIcon(alignIcon, 2, "ALIGN_HORIZONTALLY");
        alignDrawable.iconEvent = new androidx.activity.q_2();

        // The list order differs from creation order: EDIT is passed before ROTATE.
        photoEditorView.setIcons(Arrays.asList(
                deleteDrawable,
                scaleDrawable,
                flipDrawable,
                editDrawable,
                rotateDrawable,
                alignDrawable));

        // A colour int of 0 is fully transparent. Stickers start non-interactive here; the close
        // paths in onBackPressed and resetEditor turn interaction back on.
        photoEditorView.setBackgroundColor(0);
        photoEditorView.setStickerInteractive(false);
        StickerView stickerView = photoEditorView.stickerView;
        // showIcons is a plain field, so postInvalidate is needed for the sticker view to redraw
        // with the handles.
        stickerView.showIcons = true;
        stickerView.postInvalidate();
        PhotoEditorView editorView = photoEditorView;
        StickerLocker stickerLocker = new StickerLocker(this);
        // StickerLocker becomes the sticker view's operation listener, replacing whatever was set
        // before.
        editorView.stickerView.operationListener = stickerLocker;
        filterSeekBar.setOnSeekBarChangeListener(new EditorFilterSeekListener(this));
        overlaySeekBar.setOnSeekBarChangeListener(new EditorIntensitySeekListener(this));

        // The pager adapter and the tab adapter are built over the same empty list; loadStickers
        // later gives the pager new pages and replaces the tab adapter's groups, and only while
        // one of them is still empty.
        final ViewPager viewpaper = findViewById(R.id.sticker_viewpaper);
        ArrayList<StickerGroup> stickerGroups = new ArrayList<>();
        stickerPagerAdapter = new StickerPagerAdapter(this, stickerGroups, this);
        viewpaper.setAdapter(stickerPagerAdapter);
        stickerTabAdapter = new StickerTabAdapter(viewpaper, getApplicationContext(), stickerGroups);
        RecyclerTabLayout stickerTabLayout = findViewById(R.id.recycler_tab_layout);
        stickerTabLayout.setUpWithAdapter(stickerTabAdapter);
        stickerTabLayout.setPositionThreshold(0.5f);

        findViewById(R.id.imageViewAddPersonSticker).setOnClickListener(new EditorPickPhotoClickListener(this));

        bodyStickerButton = findViewById(R.id.imageDetectBodySticker);
        bodyStickerButton.setOnClickListener(new ClickRouter(this, 1));

        bodyTextButton = findViewById(R.id.imageDetectBodyText);
        bodyTextButton.setOnClickListener(new EditorClickListener(this, 0));

        findViewById(R.id.imageViewAddImage).setOnClickListener(new BackgroundPickClickListener(this));

        // Below API 26 the window is told to resize when the soft keyboard opens.
        if (Build.VERSION.SDK_INT < 26) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
        // The four adapters share adapterListener and differ only in the int passed, one adapter
        // per tab recycler.
        EditingToolAdapter retouchAdapter = new EditingToolAdapter(adapterListener, 1);
        EditingToolAdapter creativeAdapter = new EditingToolAdapter(adapterListener, 2);
        EditingToolAdapter editAdapter = new EditingToolAdapter(adapterListener, 3);
        EditingToolAdapter addAdapter = new EditingToolAdapter(adapterListener, 4);
        hideAnimation = AnimationUtils.loadAnimation(this.getApplicationContext(), R.anim.slide_down);
        showAnimation = AnimationUtils.loadAnimation(this.getApplicationContext(), R.anim.slide_up);

        retouchRecycler.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        retouchRecycler.setAdapter(retouchAdapter);
        retouchRecycler.setHasFixedSize(false);

        creativeRecycler.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        creativeRecycler.setAdapter(creativeAdapter);
        creativeRecycler.setHasFixedSize(true);

        editRecycler.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        editRecycler.setAdapter(editAdapter);
        editRecycler.setHasFixedSize(true);

        addRecycler.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        addRecycler.setAdapter(addAdapter);
        addRecycler.setHasFixedSize(false);

        // The bubble tab bar's selection is handled by a TaskDispatcher built with this activity
        // and 1.
        tabBar.addBubbleListener(new TaskDispatcher(this, 1));

        filterRecycler.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        filterRecycler.setHasFixedSize(true);
        overlayRecycler.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        overlayRecycler.setHasFixedSize(true);
        RecyclerView.LayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        brushColorRecycler.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        brushColorRecycler.setHasFixedSize(true);

        getApplicationContext();
        brushColorRecycler.setAdapter(new ColorPaletteAdapter(this));
        // The builder takes this activity and the editor view; setting editorListener to this
        // routes the painting events to this activity's OnPhotoEditorListener methods.
        BrushHolder.Builder builder = new BrushHolder.Builder(this, photoEditorView);
        paintController = new BrushHolder(builder);
        paintController.editorListener = this;
        // The eraser button stays hidden until a paint mode shows it; closing paint in
        // onBackPressed hides it again.
        eraserButton.setVisibility(View.GONE);

        // The stored coin count is reset to 0 on every create, before the listener that adds to it
        // is registered.
        CoinStore.setCoins(getApplicationContext(), 0);
        sensorHelper = new CoinDialog(this);
        // A change of 0 or less records its negation with recordCoins. A positive change is added
        // to the stored count and shown, but only while stickerFragment is set; otherwise it is
        // dropped. Example: stored 5 and a change of 3 shows 8 and stores 8; a change of -2
        // records 2.
        CoinDialog.CoinChangeListener sensorListener = new CoinDialog.CoinChangeListener() {
            @Override
            public final void onCoinsChanged(int stepCount) {
                if (stepCount <= 0) {
                    CoinStore.recordCoins(getApplicationContext(), -stepCount);
                } else {
                    if (stickerFragment != null) {
                        stickerFragment.showCoins(CoinStore.getCoins(getApplicationContext()) + stepCount);
                        CoinStore.setCoins(getApplicationContext(), CoinStore.getCoins(getApplicationContext()) + stepCount);
                    }
                }
            }
        };
        sensorHelper.listeners.add(sensorListener);
        // Both extras are optional. Without a SELECTED_PHOTOS string no load starts; with one,
        // PhotoLoadTask gets the string and EditorLoadCallback keeps the activity name and the
        // whole extras bundle.
        Bundle bundle_ = getIntent().getExtras();
        if (bundle_ != null) {
            String bundle = bundle_.getString("SELECTED_PHOTOS");
            String mainActivityName = getIntent().getStringExtra("MAIN_ACTIVITY");
            if (bundle != null) {
                EditorLoadCallback editorListener = new EditorLoadCallback(this, mainActivityName, bundle_);
                new PhotoLoadTask(this, editorListener).execute(bundle);
            }
        }
    }

    /**
     * Recycles every history snapshot except the one that is the current bitmap, which is left to
     * the view; null snapshots are skipped. This happens before super.onDestroy.
     */
    @Override
    public final void onDestroy() {
        List<HistoryEntry> savedArticles = photoEditorView.getSavedArticles();
        if (savedArticles != null && savedArticles.size() > 0) {
            for (HistoryEntry entry : savedArticles) {
                Bitmap snapshot = entry.snapshot;
                if (snapshot != null && snapshot != photoEditorView.getCurrentBitmap()) {
                    snapshot.recycle();
                }
            }
        }
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Paired with the start call in onResume.
        sensorHelper.stop();
    }

    @Override
    public final void onResume() {
        super.onResume();
        sensorHelper.start();
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Clones the root's constraints, pins the photo wrapper's left and right to the root and its
     * bottom to the top of guideline, then applies the set back to the root. The close and save
     * paths call it so the photo area sits above the bottom guideline again.
     */
    public final void updateBottomLayout() {
        ConstraintSet view = new ConstraintSet();
        view.clone(rootLayout);
        view.connect(photoWrapper.getId(), ConstraintSet.LEFT, rootLayout.getId(), ConstraintSet.LEFT);
        view.connect(photoWrapper.getId(), ConstraintSet.BOTTOM, guideline.getId(), ConstraintSet.TOP);
        view.connect(photoWrapper.getId(), ConstraintSet.RIGHT, rootLayout.getId(), ConstraintSet.RIGHT);
        view.applyTo(rootLayout);
    }

    /**
     * All three callbacks are empty; slideUp attaches a new instance each time.
     */
    public static final class SlideUpListener implements Animation.AnimationListener {

        @Override
        public final void onAnimationStart(Animation animation) {
        }

        @Override
        public final void onAnimationRepeat(Animation animation) {
        }

        @Override
        public final void onAnimationEnd(Animation animation) {
        }
    }

    /**
     * All three callbacks are empty; slideDown attaches a new instance each time.
     */
    public static final class SlideDownListener implements Animation.AnimationListener {

        @Override
        public final void onAnimationStart(Animation animation) {
        }

        @Override
        public final void onAnimationRepeat(Animation animation) {
        }

        @Override
        public final void onAnimationEnd(Animation animation) {
        }
    }

    /**
     * Puts the paint panel into plain brush mode: palette scrolled to and selected at position 0,
     * size panel shown, eraser panel hidden, paint button highlighted with neon and eraser dimmed,
     * draw mode 1, brush drawing on and the size bar set to 20. If the bar was not already at 20,
     * setProgress notifies BrushSizeSeekListener with fromUser false.
     */
    public final void showBrushMode() {
        brushColorRecycler.setVisibility(View.VISIBLE);
        brushColorRecycler.scrollToPosition(0);

        // Reset the adapter's selectedPosition to 0 and trigger a refresh
        ColorPaletteAdapter adapter = (ColorPaletteAdapter) brushColorRecycler.getAdapter();
        if (adapter != null) {
            adapter.selectedPosition = 0;
        }
        if (adapter != null) adapter.notifyDataSetChanged();

        brushPanel.setVisibility(View.VISIBLE);
        sizePanel.setVisibility(View.VISIBLE);
        eraserPanel.setVisibility(View.GONE);
        eraserButton.setColorFilter(ContextCompat.getColor(this, R.color.textColorPrimary));
        eraserButton.setBackgroundResource(R.drawable.background_unselected);
        neonButton.setBackgroundResource(R.drawable.background_unselected);
        paintButton.setBackgroundResource(R.drawable.background_selected_color);
        neonButton.setColorFilter(ContextCompat.getColor(this, R.color.textColorPrimary));
        paintButton.setColorFilter(ContextCompat.getColor(this, R.color.mainColor));
        paintController.brushView.setDrawMode(1);
        BrushView brushView3 = paintController.brushView;
        if (brushView3 != null) {
            brushView3.setBrushDrawingMode(true);
        }
        brushSizeSeekBar.setProgress(20);
    }

    /**
     * Each close path undoes what opening its tool set up and leaves editMode at 1. When editMode
     * is 0 the method does nothing at all, not even the default back action. Any exception from
     * the switch is printed and swallowed.
     */
    @Override
    public final void onBackPressed() {
        int mode = this.editMode;
        // editMode holds an enum ordinal plus one; 0 means no mode
        if (mode != 0) {
            try {
                int ordinal = ToolTypes.ordinal(mode);
                switch (ordinal) {
                    // Paint close: the GL surface goes back on top, the paint panel slides away,
                    // brush drawing is switched off and finishPainting runs before the save
                    // controls return.
                    case 1: {
                        photoEditorView.getGLSurfaceView().setZOrderOnTop(true);
                        slideDown(paintPanel);
                        slideUp(bottomMenu);
                        eraserButton.setVisibility(View.GONE);
                        BrushView brushView = paintController.brushView;
                        if (brushView != null) {
                            brushView.setBrushDrawingMode(false);
                        }
                        updateBottomLayout();
                        paintController.finishPainting();
                        showSaveControls();
                        this.editMode = 1;
                        invalidateEditor();
                        return;
                    }
                    // Text close discards every sticker, including text added in this session,
                    // then clears the body cut-out bitmap and hides the body layer.
                    case 9: {
                        photoEditorView.getGLSurfaceView().setZOrderOnTop(true);
                        if (!photoEditorView.getStickers().isEmpty()) {
                            photoEditorView.getStickers().clear();
                            photoEditorView.setHandlingSticker(null);
                        }
                        textPanel.setVisibility(View.GONE);
                        photoEditorView.setHandlingSticker(null);
                        slideUp(bottomMenu);
                        photoEditorView.setStickerInteractive(true);
                        showSaveControls();
                        updateBottomLayout();
                        this.editMode = 1;
                        invalidateEditor();
                        bodyTextButton.setBackgroundResource(R.drawable.background_unselected);
                        photoEditorView.cutBitmap = null;
                        photoEditorView.setBodyVisibility(View.GONE);
                        return;
                    }
                    // The sticker tool's close is handled entirely by resetEditor.
                    case 13:
                        resetEditor();
                        return;
                    case 0:
                    case 2:
                    case 3:
                    case 4:
                    case 7:
                    case 10:
                    case 11:
                    case 12:
                    case 14:
                    case 15:
                    case 17:
                    case 18:
                    case 19:
                    case 20:
                    case 21:
                    case 22:
                    case 23:
                    case 32:
                    case 33:
                    case 34:
                    case 35:
                    case 36:
                    case 37:
                    case 38:
                        // These codes confirm leaving through the exit dialog instead of closing a
                        // panel; any other code gets the default back action.
                        showExitDialog(true);
                        return;
                    default:
                        super.onBackPressed();
                        return;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onClick(View v) {
        // A tap that isRapidClick rejects is dropped before any case runs.
        if (isRapidClick()) {
            return;
        }
        switch (v.getId()) {
            // Every panel close button goes through onBackPressed, so closing runs the same
            // mode-specific teardown as the back key.
            case R.id.closeSticker:
            case R.id.imageViewClosePaint:
            case R.id.image_view_close_filter:
            case R.id.image_view_close_overlay:
            case R.id.image_view_close_text:
                onBackPressed();
                return;
            // Pops the last undone stroke group, pushes each stroke back onto drawnStrokes and the
            // whole group onto undoStrokes, so a later undo removes it again as one step. With an
            // empty redo stack only the holder notification runs.
            case R.id.imageViewPaintRedo: {
                BrushView brushView = paintController.brushView;
                if (brushView != null) {
                    Stack<List<BrushView.Stroke>> redoStack = brushView.redoStrokes;
                    if (!redoStack.empty()) {
                        List<BrushView.Stroke> strokes = redoStack.pop();
                        for (BrushView.Stroke stroke : strokes) {
                            brushView.drawnStrokes.push(stroke);
                        }
                        brushView.undoStrokes.push(strokes);
                        brushView.invalidate();
                    }
                    BrushViewChangeListener changeListener = brushView.viewChangeListener;
                    // The cast requires the change listener to be a BrushHolder; addBrushView
                    // hands the brush view back to it.
                    if (changeListener != null) {
                        ((BrushHolder) changeListener).addBrushView(brushView);
                    }
                    redoStack.empty();
                }
                return;
            }
            // Moves the last stroke group from undoStrokes to redoStrokes and removes those
            // strokes from drawnStrokes. Separately the holder drops its last added view: a view
            // that is not a BrushView is detached from parentView, and any removed view is kept in
            // redoViews.
            case R.id.imageViewPaintUndo: {
                BrushView brushView = paintController.brushView;
                if (brushView != null) {
                    Stack<List<BrushView.Stroke>> undoStack = brushView.undoStrokes;
                    if (!undoStack.empty()) {
                        List<BrushView.Stroke> strokes = undoStack.pop();
                        brushView.redoStrokes.push(strokes);
                        brushView.drawnStrokes.removeAll(strokes);
                        brushView.invalidate();
                    }
                    BrushViewChangeListener changeListener = brushView.viewChangeListener;
                    if (changeListener != null) {
                        BrushHolder holder = (BrushHolder) changeListener;
                        ArrayList addedViews = holder.addedViews;
                        if (addedViews.size() > 0) {
                            View removedView = (View) addedViews.remove(addedViews.size() - 1);
                            if (!(removedView instanceof BrushView)) {
                                holder.parentView.removeView(removedView);
                            }
                            holder.redoViews.add(removedView);
                        }
                        if (holder.editorListener != null) {
                            addedViews.size();
                            addedViews.size();
                        }
                    }
                    undoStack.empty();
                }
                return;
            }
            // Redo. historyIndex is the position of the shown entry in history.entries. Redo
            // only moves forward while the index is below the last position; undo is enabled first
            // in every case. With 3 entries and index 1, redo moves to 2, which is the last entry,
            // so redo is disabled. The image holder takes the snapshot even when it is null, but
            // the view is only reloaded from a live, unrecycled bitmap.
            case R.id.imageViewRedo: {
                PhotoEditorView editorView = photoEditorView;
                editorView.undoRedoListener.setUndoEnabled(true);
                HistoryStack history = editorView.history;
                int lastIndex = history.entries.size() - 1;
                int index = editorView.historyIndex;
                if (lastIndex > index) {
                    int nextIndex = editorView.historyIndex = index + 1;
                    HistoryEntry entry = history.entries.get(nextIndex);
                    ImageState current = editorView.imageState;
                    Bitmap snapshot = entry.snapshot;
                    current.bitmap = snapshot;
                    if (snapshot != null && !snapshot.isRecycled()) {
                        editorView.setImageSourceUndoRedo(snapshot);
                        if (editorView.historyIndex == history.entries.size() - 1) {
                            PhotoEditorView.UndoRedoListener listener = editorView.undoRedoListener;
                            if (listener != null) {
                                listener.setRedoEnabled(false);
                            }
                        } else {
                            PhotoEditorView.UndoRedoListener listener = editorView.undoRedoListener;
                            if (listener != null) {
                                listener.setRedoEnabled(true);
                            }
                        }
                    }
                }
                invalidateEditor();
                return;
            }
            // The action waits for the interstitial callback, with 60000 passed as its time value.
            // onDone posts c2_2 built with 7 to the UI thread, then brings back the save controls
            // and idle mode.
            case R.id.imageViewSavePaint:
                InterstitialAdManager.showAdWithRetry(new ActionCallback() {
                    @Override
                    public final void onDone() {
                        PhotoEditorActivityApp app = PhotoEditorActivityApp.this;
                        c2_2 refreshTask = new c2_2(app, 7);
                        app.runOnUiThread(refreshTask);
                        app.showSaveControls();
                        app.editMode = 1;
                    }
                }, 60000);
                return;
            // Mirror of redo: redo is enabled first, and the index steps back only while it is at
            // least 1. From index 2 it becomes 1 and undo stays enabled; from index 1 it becomes 0
            // and undo is disabled. At index 0 nothing moves, yet redo has already been enabled.
            case R.id.imageViewUndo: {
                PhotoEditorView editorView = photoEditorView;
                editorView.undoRedoListener.setRedoEnabled(true);
                int index = editorView.historyIndex;
                if (index >= 1) {
                    int previousIndex = editorView.historyIndex = index - 1;
                    HistoryEntry entry = editorView.history.entries.get(previousIndex);
                    ImageState current = editorView.imageState;
                    Bitmap snapshot = entry.snapshot;
                    current.bitmap = snapshot;
                    // The snapshot goes into imageState even when null, but the view reloads and
                    // the undo tint changes only for a live, unrecycled bitmap.
                    if (snapshot != null && !snapshot.isRecycled()) {
                        editorView.setImageSourceUndoRedo(snapshot);
                        if (editorView.historyIndex == 0) {
                            PhotoEditorView.UndoRedoListener listener = editorView.undoRedoListener;
                            if (listener != null) {
                                listener.setUndoEnabled(false);
                            }
                        } else {
                            PhotoEditorView.UndoRedoListener listener = editorView.undoRedoListener;
                            if (listener != null) {
                                listener.setUndoEnabled(true);
                            }
                        }
                    }
                }
                invalidateEditor();
                return;
            }
            // ApplyFilterTask is started before the panel teardown in the same callback; its
            // onPostExecute later swaps in the bitmap read from the GL surface.
            case R.id.image_view_save_filter:
                InterstitialAdManager.showAdWithRetry(new ActionCallback() {
                    @Override
                    public final void onDone() {
                        new ApplyFilterTask().execute(null);
                        filterCompareButton.setVisibility(View.GONE);
                        photoEditorView.getGLSurfaceView().setZOrderOnTop(true);
                        slideDown(filterPanel);
                        slideUp(bottomMenu);
                        showSaveControls();
                        updateBottomLayout();
                        editMode = 1;
                    }
                }, 60000);
                return;
            case R.id.image_view_save_overlay:
                InterstitialAdManager.showAdWithRetry(new ActionCallback() {
                    @Override
                    public final void onDone() {
                        new ApplyFilterTask().execute(null);
                        photoEditorView.getGLSurfaceView().setZOrderOnTop(true);
                        slideDown(overlayPanel);
                        slideUp(bottomMenu);
                        overlayCompareButton.setVisibility(View.GONE);
                        showSaveControls();
                        updateBottomLayout();
                        editMode = 1;
                    }
                }, 60000);
                return;
            // Text and sticker saves share this path: with stickers present, SaveCanvasTask
            // flattens them into the image; with none, it acts like the back key for the current
            // mode.
            case R.id.image_view_save_text:
            case R.id.saveSticker:
                InterstitialAdManager.showAdWithRetry(new ActionCallback() {
                    @Override
                    public final void onDone() {
                        if (!photoEditorView.getStickers().isEmpty()) {
                            new SaveCanvasTask().execute(null);
                        } else {
                            onBackPressed();
                        }
                    }
                }, 60000);
                return;
            default:
                return;
        }
    }

    /**
     * Pairs the current bitmap with the result of f0_2.h(current, 2.5f) and passes both to a new
     * BlurBackgroundFragment, with this activity as its seekBar and beautyEnabled set.
     */
    public final class ShowCompareTask extends BackgroundTask {

        /**
         * Set true in the only constructor, so the second bitmap is always computed and read at
         * index 1.
         */
        public final boolean showCompare;

        public ShowCompareTask() {
            showCompare = true;
        }

        @Override
        public final void onPreExecute() {
            showLoadingDialog();
        }

        @Override
        public final Object doInBackground(Object arg) {
            Bitmap originalBitmap = photoEditorView.getCurrentBitmap();
            ArrayList<Bitmap> list = new ArrayList<>();
            list.add(originalBitmap);
            if (showCompare) {
                Bitmap blurredBitmap = f0_2.h(originalBitmap, 2.5f);
                list.add(blurredBitmap);
            }
            return list;
        }

        @Override
        public final void onPostExecute(Object result) {
            List list = (List) result;
            // If any bitmap is null or recycled the loading dialog closes and no fragment is
            // shown.
            for (Object item : list) {
                Bitmap bitmap = (Bitmap) item;
                if (bitmap == null || bitmap.isRecycled()) {
                    dismissLoadingDialog();
                    return;
                }
            }
            if (showCompare) {
                Bitmap bitmap1 = (Bitmap) list.get(0);
                Bitmap bitmap2 = (Bitmap) list.get(1);
                // Only one fragment is kept in the static instance field; an older one that is
                // still added is dismissed before the new one replaces it.
                if (BlurBackgroundFragment.instance != null && BlurBackgroundFragment.instance.isAdded()) {
                    BlurBackgroundFragment.instance.dismiss();
                }
                BlurBackgroundFragment fragment = new BlurBackgroundFragment();
                BlurBackgroundFragment.instance = fragment;
                fragment.backgroundBitmap = bitmap1;
                fragment.blurredBitmap = bitmap2;
                fragment.seekBar = PhotoEditorActivityApp.this;
                fragment.beautyEnabled = true;
                fragment.showSafely(getSupportFragmentManager(), BlurBackgroundFragment.class.getName());
                dismissLoadingDialog();
            }
        }

    }

    /**
     * fullResolution is set true in the only constructor, so the full current bitmap is what gets
     * saved. doInBackground returns the saved path, or null when there is no live bitmap; null
     * shows the save-failed toast, a path goes to EditorPreviewAction after an interstitial with
     * 5000.
     */
    public final class SaveImageTask extends BackgroundTask {

        public final boolean fullResolution;

        public SaveImageTask() {
            fullResolution = true;
        }

        @Override
        public final void onPreExecute() {
            showLoadingDialog();
        }

        @Override
        public final Object doInBackground(Object arg) {
            if (photoEditorView.getCurrentBitmap() != null && !photoEditorView.getCurrentBitmap().isRecycled()) {
                Bitmap bitmapToSave;
                if (fullResolution) {
                    bitmapToSave = photoEditorView.getCurrentBitmap();
                } else {
                    bitmapToSave = photoEditorView.getCurrentScaleBitmap();
                }
                if (bitmapToSave != null) {
                    return ImageFiles.saveBitmap(PhotoEditorActivityApp.this, bitmapToSave);
                }
            }
            return null;
        }

        @Override
        public final void onPostExecute(Object result) {
            String path = (String) result;
            if (path == null) {
                dismissLoadingDialog();
                Toast.makeText(getApplicationContext(), getString(R.string.edit_save_failed), Toast.LENGTH_LONG).show();
            } else {
                dismissLoadingDialog();
                InterstitialAdManager.showAdWithFallback(new EditorPreviewAction(PhotoEditorActivityApp.this, path), 5000);
            }
        }
    }

    /**
     * Reads the GL surface's rendered result back as a bitmap and makes it the image source.
     * BitmapResultListener writes into the one-element array, which lets a callback hand a value
     * back to this method; the worker thread checks it every 100 ms.
     */
    public final class ApplyFilterTask extends BackgroundTask {

        @Override
        public final void onPreExecute() {
            showLoadingDialog();
        }

        @Override
        public final Object doInBackground(Object arg) {
            Bitmap b[] = new Bitmap[1];
            b[0] = null;
            PhotoEditorView editorView = photoEditorView;
            BitmapResultListener resultListener = new BitmapResultListener(b);
            // The read-back is only requested while the GL surface is visible.
            if (editorView.glSurfaceView.getVisibility() == View.VISIBLE) {
                editorView.glSurfaceView.getResultBitmap(new GLBitmapReceiver(resultListener));
            }
            while (b[0] == null) {
                try {
                    Thread.sleep(100);
                } catch (InterruptedException exception) {
                    exception.printStackTrace();
                }
            }
            return b[0];
        }

        @Override
        public final void onPostExecute(Object result) {
            Bitmap bitmap = (Bitmap) result;
            dismissLoadingDialog();
            // Runs on the UI thread after the loading dialog is gone: the read-back bitmap
            // replaces the source, the filter effect is set to an empty name, and a redraw is
            // posted.
            photoEditorView.setImageSource(bitmap);
            photoEditorView.setFilterEffect("");
            invalidateEditor();
        }
    }

    /**
     * Draws the paint layer's parent view into a new bitmap and makes it the
     * editor image, clearing the stickers.
     */
    public final class SaveCanvasTask extends BackgroundTask {
        /**
         * Prepares the capture: the background goes transparent, the GL surface is faded to alpha
         * 0 and the sticker selection is dropped, so the snapshot that doInBackground has taken on
         * the UI thread has no selection frame and no visible GL layer.
         */
        @Override
        public final void onPreExecute() {
            showLoadingDialog();
            photoEditorView.setTransparentBackground(true);
            photoEditorView.getGLSurfaceView().setAlpha(0.f);
            photoEditorView.setHandlingSticker(null);
            photoEditorView.setStickerInteractive(true);
        }

        /**
         * Any exception from creating the bitmap, posting the task or get() is swallowed and the
         * outer loop tries again, so the method only returns with a captured bitmap. The bitmap
         * takes parentView's current width and height; a width or height of 0 makes createBitmap
         * throw, and the loop retries.
         */
        @Override
        public final Object doInBackground(Object arg) {
            Bitmap b[] = new Bitmap[1];
            b[0] = null;
            while (b[0] == null) {
                try {
                    // Drawing the view runs on the UI thread; this thread waits for it.
                    FutureTask<Bitmap> capture = new FutureTask<>(() -> {
                    View v = paintController.parentView;
                    Bitmap bitmap = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
                    Canvas canvas_ = new Canvas(bitmap);
                    v.draw(canvas_);
                    return bitmap;
                    });
                    new Handler(Looper.getMainLooper()).post(capture);
                    b[0] = capture.get();
                    while (b[0] == null) {
                        try {
                            Thread.sleep(100);
                        } catch (InterruptedException exception) {
                            exception.printStackTrace();
                        }
                    }
                } catch (Exception ignored) { }
            }
            return b[0];
        }

        /**
         * Undoes the preparation from onPreExecute, makes the capture the image source and clears
         * the stickers, which are now drawn into it. editMode is read before it is reset to 1: 14
         * also closes the sticker list and panel, 10 the text panel, and both drop the body
         * cut-out.
         */
        @Override
        public final void onPostExecute(Object result) {
            Bitmap bitmap = (Bitmap) result;
            dismissLoadingDialog();
            photoEditorView.getGLSurfaceView().setZOrderOnTop(true);
            photoEditorView.setTransparentBackground(false);
            photoEditorView.setImageSource(bitmap);
            photoEditorView.getStickers().clear();
            photoEditorView.getGLSurfaceView().setAlpha(1.f);
            updateBottomLayout();
            slideUp(bottomMenu);
            showSaveControls();
            if (editMode == 14) {
                slideDown(stickerListWrapper);
                slideDown(stickerPanel);
                bodyStickerButton.setBackgroundResource(R.drawable.background_unselected);
                photoEditorView.cutBitmap = null;
                photoEditorView.setBodyVisibility(View.GONE);
            }
            if (editMode == 10) {
                slideDown(textPanel);
                bodyTextButton.setBackgroundResource(R.drawable.background_unselected);
                photoEditorView.cutBitmap = null;
                photoEditorView.setBodyVisibility(View.GONE);
            }
            invalidateEditor();
            editMode = 1;
        }
    }

    /**
     * With no stickers the panel just closes. With stickers and the add-sticker button visible
     * they are all discarded; with that button hidden only the list wrapper is hidden. Whatever
     * the branch, the code after it shows the wrapper again, clears the body cut-out, sets
     * editMode to 1 and leaves the GL surface off the top.
     */
    public final void resetEditor() {
        photoEditorView.getGLSurfaceView().setZOrderOnTop(false);
        if (photoEditorView.getStickers().size() == 0) {
            stickerListWrapper.setVisibility(View.VISIBLE);
            slideUp(bottomMenu);
            slideDown(stickerPanel);
            photoEditorView.setHandlingSticker(null);
            photoEditorView.setStickerInteractive(true);
            editMode = 1;
        } else {
            if (addStickerButton.getVisibility() == View.VISIBLE) {
                photoEditorView.getStickers().clear();
                slideUp(bottomMenu);
                slideDown(stickerPanel);
                photoEditorView.setHandlingSticker(null);
                stickerListWrapper.setVisibility(View.VISIBLE);
                editMode = 1;
            } else {
                stickerListWrapper.setVisibility(View.GONE);
            }
        }
        bodyStickerButton.setBackgroundResource(R.drawable.background_unselected);
        photoEditorView.cutBitmap = null;
        photoEditorView.setBodyVisibility(View.GONE);
        stickerListWrapper.setVisibility(View.VISIBLE);
        editMode = 1;
        showSaveControls();
        updateBottomLayout();
        invalidateEditor();
    }

    /**
     * Builds the sticker groups only while either adapter is still empty; later calls just open
     * the panel. The icon URL is startUrl + rootFolder + "/" + folder + "/" + icon, with no
     * separator between startUrl and rootFolder. Sticker i runs from 1 to totalImage, so
     * totalImage 3 yields files prefix1.png, prefix2.png and prefix3.png.
     */
    public final void loadStickers(StickerResponse result) {
        if (stickerPagerAdapter.pages.size() == 0 || stickerTabAdapter.groups.size() == 0) {
            ArrayList<ListStickers> listStickers = result.getListStickers();
            if (listStickers == null || listStickers.size() == 0) {
                return;
            }
            ArrayList<StickerGroup> stickerGroups_ = new ArrayList<>();
            for (ListStickers listSticker : listStickers) {
                // A null entry ends the whole call, so no groups are set and the panel does not
                // open; an empty or missing list does the same.
                if (listSticker == null) {
                    return;
                }
                String iconSticker = result.getStartUrl() + result.getRootFolder() + "/" + listSticker.getFolder() + "/" + listSticker.getIcon();
                ArrayList<String> stickersUrl_ = new ArrayList<>();
                for (int i = 1; i <= listSticker.getTotalImage(); i++) {
                    String sticker = result.getStartUrl() + result.getRootFolder() + "/" + listSticker.getFolder() + "/" + result.getPrefix_() + i + ".png";
                    stickersUrl_.add(sticker);
                }
                String title = listSticker.getNameEn();
                StickerGroup stickerGroup = new StickerGroup(iconSticker, stickersUrl_);
                stickerGroups_.add(stickerGroup);
            }
            // The pager gets the groups through setPages, while the tab adapter's field is
            // replaced and then refreshed by hand.
            stickerPagerAdapter.setPages(stickerGroups_);
            stickerTabAdapter.groups = (stickerGroups_);
            stickerTabAdapter.notifyDataSetChanged();
        }

        // Opening the sticker panel: GL surface off the top, list and panel visible, save controls
        // and bottom menu slide away, stickers made non-interactive.
        photoEditorView.getGLSurfaceView().setZOrderOnTop(false);
        stickerPanel.setVisibility(View.VISIBLE);
        stickerListWrapper.setVisibility(View.VISIBLE);
        slideUpHide(saveControls);
        photoEditorView.setStickerInteractive(false);
        slideDown(bottomMenu);
        slideUp(stickerPanel);
        updateBottomLayout();
        invalidateEditor();
    }

    public final void showSaveControls() {
        slideDownShow(saveControls);
    }

    /**
     * Posts a DispatchRunnable built with 3 to the editor view, so it runs on the UI thread after
     * the current message, including when called from a task's onPostExecute.
     */
    public final void invalidateEditor() {
        photoEditorView.post(new DispatchRunnable(this, 3));
    }

    /**
     * The cropped bitmap replaces the image and the editor returns to idle mode.
     */
    @Override
    public final void onCropped(Bitmap bitmap) {
        photoEditorView.setImageSource(bitmap);
        editMode = 1;
        invalidateEditor();
    }

    /**
     * isSticker true skips the 600 by 600 cap, so stickers load at their own size into
     * EditorBitmapCallback2.
     */
    @Override
    public final void onStickerSelected(String url) {
        loadBitmapFromUrl(url, new EditorBitmapCallback2(this), true);
    }

    /**
     * Loads a URL into a Bitmap (capped at 600x600 unless {@code isSticker})
     * and hands it to {@code callback}.
     */
    public final void loadBitmapFromUrl(String url, BitmapLoadCallback callback, boolean isSticker) {
        // override makes Glide size the decoded bitmap for a 600 by 600 target; imported photos go
        // through this cap, stickers do not.
        RequestOptions options = isSticker ? new RequestOptions() : new RequestOptions().override(600, 600);
        Glide.with(this)
                .asBitmap()
                .load(url)
                .apply(options)
                .into(new GlideImageTarget(callback));
    }

    /**
     * Only RESULT_OK for request 2335 is handled. Missing extras or a missing SELECTED_PHOTOS
     * string shows the image error toast; a missing MAIN_ACTIVITY name ends silently with nothing
     * loaded.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 2335) {
            if (data != null && data.getExtras() != null) {
                String selectedPhoto = data.getExtras().getString("SELECTED_PHOTOS");
                if (selectedPhoto == null) {
                    ShareUtils.showToast(this, getString(R.string.edit_str_image_error));
                    return;
                }
                String mainActivityName = data.getExtras().getString("MAIN_ACTIVITY");
                if (mainActivityName != null) {
                    loadBitmapFromUrl(selectedPhoto, new ImportCallback(this, mainActivityName), false);
                }
            } else {
                ShareUtils.showToast(this, getString(R.string.edit_str_image_error));
            }
        }
    }

    /**
     * Places an imported photo: when EnumHelper maps the activity name to 9 the whole bitmap
     * becomes a sticker, otherwise it is segmented first and BitmapCallback adds the result.
     * Either way the sticker list slides away as soon as the bitmap arrives.
     */
    public static final class ImportCallback implements BitmapLoadCallback {
        public final PhotoEditorActivityApp app;
        public final String mainActivityName;

        public ImportCallback(PhotoEditorActivityApp app, String mainActivityName) {
            this.app = app;
            this.mainActivityName = mainActivityName;
        }

        @Override
        public final void onBitmapLoaded(Bitmap bitmap) {
            int action = EnumHelper.actionToDoValue(mainActivityName);
            PhotoEditorActivityApp app = this.app;
            if (action == 9) {
                PhotoEditorView photoEditorView = app.photoEditorView;
                DrawableSticker sticker = new DrawableSticker(new BitmapDrawable(app.getResources(), bitmap));
                StickerView stickerView = photoEditorView.stickerView;
                // The index is the current count, so the new sticker goes after all existing ones;
                // a posted add keeps the count taken now.
                int stickerCount = stickerView.getStickerCount();
                // Add right away once laid out, otherwise after layout
                if (ViewCompat.isLaidOut(stickerView)) {
                    stickerView.addStickerAt(sticker, stickerCount);
                } else {
                    stickerView.post(new AddStickerRunnable(stickerCount, stickerView, sticker, 0));
                }
            } else {
                app.segmentImage(bitmap, new BitmapCallback(this), true);
            }
            app.slideDown(app.stickerListWrapper);
        }

        /**
         * A failed load shows the image error toast and still closes the sticker list.
         */
        @Override
        public final void onLoadFailed() {
            PhotoEditorActivityApp app = this.app;
            ShareUtils.showToast(app, app.getString(R.string.edit_str_image_error));
            app.slideDown(app.stickerListWrapper);
        }

        /**
         * Adds the segmentation result as a sticker in the same way as the direct branch above,
         * appended at the current count.
         */
        public static final class BitmapCallback implements BitmapResultCallback {

            public final ImportCallback importCallback;

            public BitmapCallback(ImportCallback importCallback) {
                this.importCallback = importCallback;
            }

            @Override
            public final void onResult(Bitmap bitmap) {
                PhotoEditorActivityApp app = importCallback.app;
                PhotoEditorView photoEditorView = app.photoEditorView;
                DrawableSticker sticker = new DrawableSticker(new BitmapDrawable(app.getResources(), bitmap));
                StickerView stickerView = photoEditorView.stickerView;
                int stickerCount = stickerView.getStickerCount();
                if (ViewCompat.isLaidOut(stickerView)) {
                    stickerView.addStickerAt(sticker, stickerCount);
                } else {
                    stickerView.post(new AddStickerRunnable(stickerCount, stickerView, sticker, 0));
                }
            }
        }
    }

    /**
     * Adapts Glide's target callbacks to BitmapLoadCallback: a ready bitmap goes to onBitmapLoaded
     * and a failure to onLoadFailed; onLoadCleared is left empty.
     */
    public static final class GlideImageTarget extends CustomTarget<Bitmap> {
        public final BitmapLoadCallback callback;

        public GlideImageTarget(BitmapLoadCallback callback) {
            this.callback = callback;
        }

        @Override
        public final void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
            callback.onBitmapLoaded(resource);
        }

        @Override
        public final void onLoadFailed(Drawable errorDrawable) {
            callback.onLoadFailed();
        }

        @Override
        public final void onLoadCleared(Drawable placeholder) {
        }
    }

    /**
     * Runs ML body segmentation on the bitmap; the result is handed to the
     * success listener together with {@code callback}.
     */
    public final void segmentImage(Bitmap originalBitmap, BitmapResultCallback callback, boolean isSticker) {
        // The loading dialog opens first. This method closes it itself only for a null bitmap or a
        // thrown exception; otherwise it stays open while the asynchronous analysis runs and the
        // listeners attached below get the outcome.
        showLoadingDialog();
        try {
            // Exact segmentation with scene 2 and analyzer type 0; a new analyzer is made on every
            // call and handed to the success listener together with the callback and the isSticker
            // flag.
            MLImageSegmentationSetting setting = new MLImageSegmentationSetting.Factory()
                    .setExact(true)
                    .setScene(2)
                    .setAnalyzerType(0)
                    .create();
            MLImageSegmentationAnalyzer analyzer = MLAnalyzerFactory.getInstance().getImageSegmentationAnalyzer(setting);
            boolean isValid = (originalBitmap != null);
            if (isValid) {
                MLFrame frame = new MLFrame.Creator()
                        .setBitmap(originalBitmap)
                        .create();

                Task<MLImageSegmentation> asyncTask = analyzer.asyncAnalyseFrame(frame);

                asyncTask.addOnSuccessListener(new SegmentationSuccessListener(this, isSticker, callback, analyzer));
                asyncTask.addOnFailureListener(new EditorBitmapCallback(this));
                asyncTask.addOnCanceledListener(new EditorBitmapCallbackAlt(this));
            } else {
                Toast.makeText(this, R.string.txt_not_load_detect_fail, Toast.LENGTH_SHORT).show();
                dismissLoadingDialog();
            }
        } catch (Exception e) {
            dismissLoadingDialog();
        }
    }

    /**
     * Runs f0_2.h(current, 5.0f) in the background, then shows MirrorFragment built over the
     * current bitmap with this activity as listener2.
     */
    public final class BlurDialogTask extends BackgroundTask {

        @Override
        public final void onPreExecute() {
            showLoadingDialog();
        }

        @Override
        public final Object doInBackground(Object arg) {
            Bitmap originalBitmap = photoEditorView.getCurrentBitmap();
            Bitmap blurredBitmap = f0_2.h(originalBitmap, 5.0f);
            return blurredBitmap;
        }

        @Override
        public final void onPostExecute(Object result) {
            dismissLoadingDialog();
            Bitmap originalBitmap = photoEditorView.getCurrentBitmap();
            MirrorFragment fragment = new MirrorFragment();
            fragment.sourceBitmap = originalBitmap;
            fragment.listener2 = PhotoEditorActivityApp.this;
            fragment.showSafely(PhotoEditorActivityApp.this.getSupportFragmentManager(), MirrorFragment.class.getName());
        }
    }

    /**
     * Opens RatioCropFragment with the current bitmap as originalBitmap and f0_2.h(current, 5.0f)
     * as blurredBitmap, and this activity as listener3.
     */
    public final class ShowStickerTask extends BackgroundTask {

        @Override
        public final void onPreExecute() {
            showLoadingDialog();
        }

        @Override
        public final Object doInBackground(Object arg) {
            Bitmap originalBitmap = photoEditorView.getCurrentBitmap();
            Bitmap blurredBitmap = f0_2.h(originalBitmap, 5.0f);
            return blurredBitmap;
        }

        @Override
        public final void onPostExecute(Object result) {
            Bitmap bitmap = (Bitmap) result;
            dismissLoadingDialog();
            // The current bitmap is read again on the UI thread here instead of being carried
            // through from doInBackground.
            Bitmap originalBitmap = photoEditorView.getCurrentBitmap();
            RatioCropFragment fragment = new RatioCropFragment();
            fragment.originalBitmap = originalBitmap;
            fragment.blurredBitmap = bitmap;
            fragment.listener3 = PhotoEditorActivityApp.this;
            fragment.showSafely(PhotoEditorActivityApp.this.getSupportFragmentManager(), RatioCropFragment.class.getName());
        }
    }

    /**
     * The tool menus' listener: EditingToolAdapter reaches the editor through it.
     */
    public static final class EditorToolListener implements EditingToolAdapter.ToolListener {
        public final PhotoEditorActivityApp activity;

        public EditorToolListener(PhotoEditorActivityApp activity) {
            this.activity = activity;
        }
    }

}
