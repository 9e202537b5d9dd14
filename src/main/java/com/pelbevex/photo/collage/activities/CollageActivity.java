/*
 * Runs the grid and scrapbook collage screen. onCreate reads the picked photo paths, wires the
 * views and listeners, and leaves building the collage view to a global-layout listener that waits
 * until the container has a size. showToolPanel is the one switch for the panel under the collage:
 * it records the choice in the static currentState and swaps the options list's adapter. The
 * background and sticker panels read their JSON from PrefsStore and fall back to ResourceService.
 * The nested listeners share the activity's public fields, above all collageView, which stays null
 * until layout. Picker results come back through onActivityResult under request code 2335 and are
 * routed by their MAIN_ACTIVITY action string.
 */
package com.pelbevex.photo.collage.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.gson.reflect.TypeToken;
import com.huawei.hmf.tasks.Task;
import com.huawei.hms.mlsdk.common.MLFrame;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentation;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentationAnalyzer;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentationSetting;
import com.pelbevex.libs.resource.api.models.pattern.ListPatterns;
import com.pelbevex.libs.resource.api.models.pattern.PatternResponse;
import com.pelbevex.libs.resource.api.models.sticker.ListStickers;
import com.pelbevex.libs.resource.api.models.sticker.StickerResponse;
import com.pelbevex.photo.collage.R;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import ads.nativead.InterstitialAdManager;
import app.callbacks.BaseCollageActivity;
import app.callbacks.CallbackDispatcher;
import app.callbacks.CoinCountListener;
import app.callbacks.CollageAddPersonClickListener;
import app.callbacks.CollageBitmapCallback;
import app.callbacks.CollageCallback;
import app.callbacks.CollagePatternCallback;
import app.callbacks.CollageResultClickListener;
import app.callbacks.CollageSegmentationListener;
import app.callbacks.CollageStickerCallback;
import app.callbacks.DelegatingCallbacks;
import app.callbacks.MultiCallback;
import app.callbacks2.CallbackAdapter;
import app.collage.ImageFiles;
import app.collage.ShareUtils;
import app.collage.editor.CollageEditorFragment;
import app.collage.editor.CropFragment;
import app.collage.editor.FilterFragment;
import app.collage.editor.MagicFragment;
import app.collage.grid.GridCollageView;
import app.collage.model.FontStyles;
import app.collage.model.RatioItem;
import app.collage.sticker.Sticker;
import app.collage.ui.CropRatioAdapter;
import app.collage.ui.StickerAdapter;
import app.editor.tools.PieceToolAdapter;
import app.editor.tools.ToolAction;
import app.editor.tools.ToolAdapter;
import app.model.PathGroup;
import app.resource.PatternCallback;
import app.resource.PrefsStore;
import app.resource.ResourceService;
import callbacks.BitmapResultCallback;
import coins.CoinStore;
import callbacks.PatternPaintHandler;
import collage.layout.CollageLayout2;
import collage.picker.BackgroundListAdapter;
import collage.picker.ColorListAdapter;
import collage.picker.DrawableListAdapter;
import collage.picker.PatternListAdapter;
import collage.picker.SelectionListener;
import collageview.BlurCollageView;
import json.GsonParser;
import photos.PhotoItem;
import rewards.CoinDialog;
import sticker.DrawableSticker;
import sticker.StickerView;
import com.bumptech.glide.request.target.CustomTarget;
import text.TextSticker;

/**
 * The grid collage screen (and, with is_scrap_book, the scrapbook): the photos picked in
 * KEY_DATA_RESULT are laid out by one of the layouts for their count; the tool bar changes the
 * layout, ratio, borders and background, adds stickers, text, photos and a cut-out person, and
 * save opens the preview of the written file.
 */
public class CollageActivity extends BaseCollageActivity {
    /** The tool panel shown (0 layouts, 1 ratios, 2 borders, 3 background, 4 stickers). */
    public static int currentState;

    /**
     * Null until the container's layout listener builds it, so BorderSeekListener and
     * ColorSelectionCallback skip their work while it is null.
     */
    public BlurCollageView collageView;
    /** The view whose background the pattern tools paint: the collage view itself. */
    public BlurCollageView patternView;
    public StickerView stickerView;
    public FrameLayout collageContainer;
    /** The list under the collage: layouts, ratios, piece tools or stickers. */
    public RecyclerView optionsView;
    /** The tool bar: a ToolAdapter. */
    public RecyclerView toolsView;
    public View patternContainer;
    public RecyclerView patternList;
    public RecyclerView backgroundList;
    public View borderContainer;
    public View stickerItemsLayout;
    public ProgressBar blurProgressBar;
    public View loadingView;
    /**
     * Rebuilt by showPatterns: index 0 is always the colour adapter, then one PatternListAdapter
     * per pattern group in response order.
     */
    public final ArrayList patternAdapters = new ArrayList();
    /**
     * One path per photo in picker order. DELETE removes the same index from this list and from
     * the collage view, which keeps the two in step.
     */
    public final List<String> imagePaths = new ArrayList<>();
    /**
     * The last layout position picked in the layout list; it is set only together with
     * setCurrentGroup.
     */
    public int template;
    /**
     * decode uses the larger of canvasWidth and canvasHeight as the side to sample down to; while
     * both are 0, decode's floor of 1 applies.
     */
    public int canvasWidth;
    public int canvasHeight;
    public boolean isRestored;
    public boolean isScrapBook;
    public GridCollageView.CollageListener collageListener;
    public CollageEditorFragment editorFragment;
    public CollageEditorFragment textEditorFragment;
    /**
     * Holds the Glide target of the latest sticker or photo-sticker load; each new load overwrites
     * it.
     */
    public CustomTarget bitmapTarget;
    public PrefsStore cache;
    public final ExecutorService styleExecutor = Executors.newSingleThreadExecutor();
    public ResourceService resourceService;
    public DrawableListAdapter layoutAdapter;
    public CropRatioAdapter ratioAdapter;
    public StickerAdapter stickerAdapter;
    /**
     * showStickers refills this list in place rather than replacing it, because stickerAdapter was
     * built with this very list.
     */
    public final ArrayList<String> stickerUrls = new ArrayList<>();
    public CoinDialog coinDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_collage_grid;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        cache = new PrefsStore(this);
        resourceService = new ResourceService();
        // A non-null saved state means the activity is being recreated rather than opened fresh.
        isRestored = savedInstanceState != null;
        isScrapBook = getIntent().getBooleanExtra("is_scrap_book", false);
        // the picker sends its photos as JSON of List<PhotoItem>
        List<PhotoItem> photos = new GsonParser().fromJson(getIntent().getStringExtra("KEY_DATA_RESULT"),
                TypeToken.getParameterized(List.class, PhotoItem.class).getType());
        // When no list comes back, imagePaths stays empty, and updateLayoutAdapter's floor of 1
        // still picks the one-photo layouts.
        if (photos != null) {
            for (PhotoItem photo : photos) {
                imagePaths.add(photo.path);
            }
        }
        collageContainer = findViewById(R.id.collage_container);
        stickerView = findViewById(R.id.sticker_view_collage);
        stickerView.onStickerListener = new StickerEventListener(this);
        optionsView = findViewById(R.id.recycler_view_options_collage);
        optionsView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        patternContainer = findViewById(R.id.layout_pattern_collage);
        patternList = findViewById(R.id.recycler_view_pattern_items);
        patternList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        backgroundList = findViewById(R.id.recycler_view_background_collage);
        backgroundList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        borderContainer = findViewById(R.id.layout_border_collage);
        stickerItemsLayout = findViewById(R.id.layout_tools_collage);
        blurProgressBar = findViewById(R.id.seekbar_blur);
        loadingView = findViewById(R.id.progress_loading_collage);
        collageListener = new PieceSelection(this);

        // This must run before showToolPanel(0) at the end of onCreate, which puts layoutAdapter
        // on the options list.
        updateLayoutAdapter();
        ratioAdapter = new CropRatioAdapter(this, new RatioItem("3:4", 3, 4));
        ratioAdapter.listener = new CallbackDispatcher(this, 0);
        stickerAdapter = new StickerAdapter(this, stickerUrls, new StickerSelection(this));
        // as in the photo editor, the coin balance starts at 0 and changes reach the text editor
        CoinStore.setCoins(getApplicationContext(), 0);
        coinDialog = new CoinDialog(this);
        coinDialog.listeners.add(new CoinCountListener(this));

        // the collage view is made once the container has its size
        collageContainer.getViewTreeObserver().addOnGlobalLayoutListener(
                new CollageLayoutListener(new CollageLayoutHolder(this, isScrapBook ? 1 : 0)));

        // the grid's seven tools with filter, or the scrapbook's five without layout or space
        toolsView = findViewById(R.id.recycler_view_tools_collage);
        toolsView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        toolsView.setAdapter(new ToolAdapter(this, new ToolListener(this), isScrapBook ? 4 : 1, false));
        findViewById(R.id.tool_photo_collage).setOnClickListener(new CollageResultClickListener(this));
        findViewById(R.id.tool_person_collage).setOnClickListener(new CollageAddPersonClickListener(this));
        findViewById(R.id.text_view_save_collage).setOnClickListener(new StoragePermissionClickListener(this));
        ((SeekBar) findViewById(R.id.seekbar_space)).setOnSeekBarChangeListener(new BorderSeekListener(this, 0));
        ((SeekBar) findViewById(R.id.seekbar_corner)).setOnSeekBarChangeListener(new BorderSeekListener(this, 1));
        ((SeekBar) findViewById(R.id.seekbar_blur)).setOnSeekBarChangeListener(new BorderSeekListener(this, 2));
        // The screen starts on the layout panel, which is why layoutAdapter had to be built above.
        showToolPanel(0);
    }

    /** The layout list for the photo count, as the count changes when a piece is deleted. */
    public void updateLayoutAdapter() {
        int normal = ContextCompat.getColor(this, R.color.colorTranparent);
        int selected = ContextCompat.getColor(this, R.color.colorAccent);
        // The photo count is clamped into 1..styleDrawables.length and picks that row. For
        // example, 0 photos use row 0, 3 photos use row 2, and more photos than there are rows use
        // the last row.
        int count = Math.max(1, Math.min(imagePaths.size(), CollageLayout2.styleDrawables.length));
        layoutAdapter = new DrawableListAdapter(CollageLayout2.styleDrawables[count - 1], new ColorSelectionCallback(this), normal, selected);
    }

    /** Shows one tool panel under the collage and hides the others. */
    public void showToolPanel(int panel) {
        // The field is static, so every instance of the activity shares it.
        currentState = panel;
        // Panel 2 shows only the border bars and panel 3 only the background list; every other
        // panel shows optionsView instead. The pattern container is hidden on every call.
        borderContainer.setVisibility(panel == 2 ? View.VISIBLE : View.GONE);
        backgroundList.setVisibility(panel == 3 ? View.VISIBLE : View.GONE);
        patternContainer.setVisibility(View.GONE);
        optionsView.setVisibility(panel == 2 || panel == 3 ? View.GONE : View.VISIBLE);
        if (panel == 0) {
            optionsView.setAdapter(layoutAdapter);
        } else if (panel == 1) {
            optionsView.setAdapter(ratioAdapter);
        } else if (panel == 3) {
            // the downloaded patterns come from the cache, else from the resource server
            String json = cache.get("key_Patterns");
            // A cached JSON string skips the network. Only on a miss is the loading view shown and
            // the request queued, and the panel is then filled later by the callback.
            if (json != null) {
                showPatterns(new GsonParser().fromJson(json, PatternResponse.class));
            } else {
                loadingView.setVisibility(View.VISIBLE);
                resourceService.api.getPatterns().enqueue(
                        new PatternCallback(new CollagePatternCallback(this), resourceService));
            }
        } else if (panel == 4) {
            // The adapter is set before the list is known. showStickers later refills stickerUrls
            // and notifies the adapter, whether the data came from the cache or from the fetch.
            optionsView.setAdapter(stickerAdapter);
            String json = cache.get("key_Sticker");
            if (json != null) {
                showStickers(new GsonParser().fromJson(json, StickerResponse.class));
            } else {
                loadingView.setVisibility(View.VISIBLE);
                resourceService.fetchStickers(new CollageStickerCallback(this));
            }
        }
    }

    public void hideLoading() {
        loadingView.setVisibility(View.GONE);
    }

    /**
     * The background options: none, colour dialog, gallery, the colour swatches, then one per
     * pattern group (option n from 3 shows patternAdapters[n - 3]); a group's patterns are
     * startUrl + rootFolder + "/" + folder + "/" + n + ".png", n from 1.
     */
    public void showPatterns(PatternResponse response) {
        int normal = ContextCompat.getColor(this, R.color.colorTranparent);
        int selected = ContextCompat.getColor(this, R.color.colorAccent);
        ArrayList<PathGroup> groups = new ArrayList<>();
        // Clearing first stops repeated visits to panel 3 from stacking adapters, and it keeps the
        // colour adapter at index 0.
        patternAdapters.clear();
        patternAdapters.add(new ColorListAdapter(new DelegatingCallbacks(this), normal, selected));
        for (ListPatterns item : response.getListPatterns()) {
            // startUrl is joined with no separator, so it must end with its own slash. For
            // example, startUrl "S/", rootFolder "R" and folder "F" give "S/R/F/", and a group of
            // 3 images gives S/R/F/1.png to S/R/F/3.png.
            String folder = response.getStartUrl() + response.getRootFolder() + "/" + item.getFolder() + "/";
            ArrayList<String> urls = new ArrayList<>();
            for (int i = 1; i <= item.getTotalImage(); i++) {
                urls.add(folder + i + ".png");
            }
            // The group's icon sits in the same folder as its images.
            groups.add(new PathGroup(urls, folder + item.getIcon()));
            patternAdapters.add(new PatternListAdapter(urls, this, new PatternPaintHandler(this), normal, selected));
        }
        // groups and patternAdapters are filled in the same loop, so background group i matches
        // patternAdapters index i + 1.
        backgroundList.setAdapter(new BackgroundListAdapter(groups, this,
                new com.applovin.exoplayer2.a.h_2(this, patternList), normal, selected));
    }

    /** The stickers of every group: startUrl + rootFolder + "/" + folder + "/" + prefix + n + ".png". */
    public void showStickers(StickerResponse response) {
        // Stickers from every group go into one flat list, so a position in the adapter no longer
        // tells which group it came from.
        stickerUrls.clear();
        for (ListStickers item : response.getListStickers()) {
            for (int i = 1; i <= item.getTotalImage(); i++) {
                // For example, startUrl "S/", rootFolder "R", folder "F", prefix "p" and a group
                // of 2 images give S/R/F/p1.png and S/R/F/p2.png.
                stickerUrls.add(response.getStartUrl() + response.getRootFolder() + "/" + item.getFolder() + "/" + response.getPrefix_() + i + ".png");
            }
        }
        stickerAdapter.notifyDataSetChanged();
    }

    /** Opens the text editor; a finished text is added as a sticker. */
    public void showTextEditor() {
        editorFragment = CollageEditorFragment.show(this);
        editorFragment.styleListener = new CollageCallback(this);
        // onEmptyStickers does nothing. Only addSticker changes the screen, by putting each styled
        // text on the sticker view as a TextSticker.
        editorFragment.callback = new CollageEditorFragment.StickerListener() {
            @Override
            public void onEmptyStickers() {
            }

            @Override
            public void addSticker(FontStyles style) {
                stickerView.addSticker(new TextSticker(CollageActivity.this, style));
            }
        };
    }

    /** The collage with its stickers, at the size of the collage area. */
    public Bitmap createCollageBitmap() {
        // Drops the current sticker selection before the stickers are drawn into the export.
        stickerView.setHandlingSticker(null);
        Bitmap bitmap = collageView.createBitmap();
        Canvas canvas = new Canvas(bitmap);
        // stickers are placed in the sticker view, which the collage view fills
        canvas.translate(-collageView.areaRect.left, -collageView.areaRect.top);
        // The translate maps view space to bitmap space. For example, with areaRect starting at
        // (40, 120), a sticker drawn at (100, 200) in the view lands at (60, 80) in the bitmap.
        // Hidden stickers are skipped.
        for (Sticker sticker : stickerView.getStickers()) {
            if (sticker.visible) {
                sticker.draw(canvas);
            }
        }
        return bitmap;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the photo picker's request code 2335 with an OK result and data is handled;
        // anything else, including a cancelled pick, is ignored.
        if (requestCode != 2335 || resultCode != RESULT_OK || data == null) {
            return;
        }
        // a single pick: the picker puts the plain path
        String path = data.getStringExtra("SELECTED_PHOTOS");
        if (path == null) {
            return;
        }
        // The action string selects what the picked photo becomes: a replacement for the selected
        // piece, the background, a photo sticker, or a cut-out person.
        String action = data.getStringExtra("MAIN_ACTIVITY");
        if ("GO_COLLAGE_REPLACE".equals(action)) {
            new CallbackAdapter(new BitmapLoadCallback(this)).onBitmap(decode(path));
        } else if ("GO_COLLAGE_CHANGE_BG_RESULT".equals(action)) {
            Bitmap bitmap = decode(path);
            CollageBitmapCallback callback = new CollageBitmapCallback(this, 18);
            // A failed decode goes to onError instead of onResult.
            if (bitmap != null) {
                callback.onResult(bitmap);
            } else {
                callback.onError();
            }
        } else if ("GO_CHANGE_BG_RESULT".equals(action)) {
            // a photo sticker
            showLoadingDialog();
            // The load runs asynchronously; its result or failure reaches CollageBitmapHandler,
            // and bitmapTarget keeps the target of this load.
            bitmapTarget = Glide.with(this).asBitmap().load(path).into(new CollageBitmapHandler(this));
        } else if ("GO_CHANGE_BG_ADD_PERSON".equals(action)) {
            new SegmentHelper(this).segment(decode(path));
        }
    }

    /** The photo at path, reduced to at most the canvas's longer side. */
    public Bitmap decode(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the dimensions and allocates no pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int side = Math.max(options.outWidth, options.outHeight);
        // The floor of 1 matters: with maxSide 0, the loop condition below would hold for every
        // sample size. An unreadable file reports a side of -1, which leaves inSampleSize at 1.
        int maxSide = Math.max(1, Math.max(canvasWidth, canvasHeight));
        options.inSampleSize = 1;
        // Doubles the sample size only while one more halving still reaches maxSide, so the decode
        // is never halved below maxSide. For example, a 4000 px side with maxSide 1080 gives
        // inSampleSize 2 (4000/2 = 2000 ≥ 1080, but 4000/4 = 1000 < 1080), which decodes at a 2000
        // px side.
        while (side / (options.inSampleSize * 2) >= maxSide) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    /** Builds the collage view once the container is laid out; mode 1 is the blur (scrapbook) mode. */
    public static final class CollageLayoutHolder {
        public final CollageActivity activity;
        public final int mode;

        public CollageLayoutHolder(CollageActivity activity, int mode) {
            this.activity = activity;
            this.mode = mode;
        }
    }

    /** Writes the collage to a file and opens its preview. */
    public static final class CollageSaveHolder {
        public final CollageActivity activity;

        public CollageSaveHolder(CollageActivity activity) {
            this.activity = activity;
        }

        public void save() {
            activity.showLoadingDialog();
            String path = ImageFiles.INSTANCE.saveBitmap(activity, activity.createCollageBitmap());
            // A null path means the write failed, so the dialog is dismissed and no preview opens.
            if (path == null) {
                activity.dismissLoadingDialog();
                return;
            }
            // Past this point, the preview is opened with the saved path by OpenPreviewAction, run
            // through the interstitial manager.
            InterstitialAdManager.showAdWithRetry(new OpenPreviewAction(this, path), 30000);
        }
    }

    /** Runs once storage may be written: saves the collage. */
    public final class PatternApplier {
        /**
         * The input is ignored and null is returned; only the save matters.
         */
        public Object apply(Object input) {
            new CollageSaveHolder(CollageActivity.this).save();
            return null;
        }
    }

    /** A tap on the collage: a selected piece gets the piece tools, no selection the layouts. */
    public static final class PieceSelection implements GridCollageView.CollageListener {
        public final CollageActivity activity;

        public PieceSelection(CollageActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onPieceSelected(int index) {
            // A negative index means no piece is selected, so the layout panel comes back.
            if (index < 0) {
                activity.showToolPanel(0);
                return;
            }
            // Hides the same panels showToolPanel would, but leaves currentState unchanged while
            // the piece tools are shown.
            activity.borderContainer.setVisibility(View.GONE);
            activity.backgroundList.setVisibility(View.GONE);
            activity.patternContainer.setVisibility(View.GONE);
            activity.optionsView.setVisibility(View.VISIBLE);
            // the scrapbook's free pieces get no swap or replace
            activity.optionsView.setAdapter(new PieceToolAdapter(activity, new PieceListener(activity), activity.isScrapBook ? 3 : 2));
        }
    }

    /** The tool bar: each tool opens its panel; Filter and Blur act as the piece tool and the blur bar do. */
    public static final class ToolListener implements ToolAdapter.ToolSelectionListener {
        public final CollageActivity activity;

        public ToolListener(CollageActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onToolSelected(ToolAction action) {
            switch (action) {
                case LAYOUT:
                    activity.showToolPanel(0);
                    break;
                case RATIO:
                    activity.showToolPanel(1);
                    break;
                case SPACE:
                case BLUR:
                    // the border panel holds the space, corner and blur bars
                    activity.showToolPanel(2);
                    break;
                case BACKGROUND:
                    activity.showToolPanel(3);
                    break;
                case STICKER:
                    activity.showToolPanel(4);
                    break;
                case TEXT:
                    activity.showTextEditor();
                    break;
                case FILTER:
                    // Filter is forwarded to PieceListener, so it does nothing unless a piece is
                    // selected.
                    new PieceListener(activity).onToolSelected(action);
                    break;
                // Piece-only tools and any other action are ignored on the tool bar.
                default:
                    break;
            }
        }
    }

    /** The piece tools, acting on the selected piece. */
    public static final class PieceListener implements PieceToolAdapter.PieceToolSelectionListener {
        public final CollageActivity collageActivity;

        public PieceListener(CollageActivity collageActivity) {
            this.collageActivity = collageActivity;
        }

        @Override
        public void onToolSelected(ToolAction action) {
            BlurCollageView view = collageActivity.collageView;
            // Every piece tool needs a selected piece; with none, the tap does nothing.
            if (view.selectedPiece == null) {
                return;
            }
            switch (action) {
                case SWAP:
                    // Only sets the flag and returns without a redraw; the view acts on the flag
                    // later.
                    view.swapMode = true;
                    return;
                case REPLACE: {
                    Bundle bundle = new Bundle();
                    // Opens the picker for a single photo with no camera and no preview. The
                    // result comes back to onActivityResult under code 2335 with action
                    // GO_COLLAGE_REPLACE.
                    Intent intent = androidx.activity.o_2.e(bundle, "MAX_COUNT", 1, "PREVIEW_ENABLED", false);
                    bundle.putBoolean("SHOW_CAMERA", false);
                    bundle.putString("MAIN_ACTIVITY", "GO_COLLAGE_REPLACE");
                    intent.setClass(collageActivity, PhotoPickerAppActivity.class);
                    intent.putExtras(bundle);
                    collageActivity.startActivityForResult(intent, 2335);
                    return;
                }
                case CROP:
                    CropFragment.newInstance(collageActivity, new CallbackDispatcher(this, 1), view.selectedPiece.bitmap);
                    return;
                case FILTER:
                    FilterFragment.show(view.selectedPiece.bitmap, collageActivity, new DelegatingCallbacks(this));
                    return;
                case MAGIC: {
                    MagicFragment fragment = new MagicFragment();
                    // The fragment works on the selected piece's bitmap and returns its result
                    // through DelegatingCallbacks, as the filter tool does.
                    fragment.inputBitmap = view.selectedPiece.bitmap;
                    fragment.isProcessing = true;
                    fragment.bitmapConsumer = new DelegatingCallbacks(this);
                    fragment.showSafely(collageActivity.getSupportFragmentManager(), MagicFragment.class.getName());
                    return;
                }
                case DELETE:
                    // the last photo stays; the layouts are rebuilt for one photo fewer
                    if (view.getPieces().length == 1) {
                        ShareUtils.showToast(collageActivity, collageActivity.getString(R.string.strCanNotDel));
                        return;
                    }
                    // The path is removed before updateLayoutAdapter so the new layout list fits
                    // the remaining count; for example, 4 photos become 3 and row 2 of
                    // styleDrawables is used. removePiece comes last, after the same index has
                    // been used here.
                    collageActivity.imagePaths.remove(view.selectedPieceIndex);
                    collageActivity.updateLayoutAdapter();
                    view.removePiece(view.selectedPieceIndex);
                    return;
                case FIT:
                    // Each transform tool passes its code to applyAction and breaks out, so the
                    // view is redrawn once below.
                    view.selectedPiece.applyAction(0);
                    break;
                case INSIDE:
                    view.selectedPiece.applyAction(1);
                    break;
                case ROTATE:
                    view.selectedPiece.applyAction(2);
                    break;
                case ROTATE_LEFT:
                    view.selectedPiece.applyAction(3);
                    break;
                case H_FLIP:
                    view.selectedPiece.applyAction(4);
                    break;
                case V_FLIP:
                    view.selectedPiece.applyAction(5);
                    break;
                case ZOOM_IN:
                    view.selectedPiece.applyAction(8);
                    break;
                case ZOOM_OUT:
                    view.selectedPiece.applyAction(9);
                    break;
                default:
                    // Any other action returns without a redraw.
                    return;
            }
            // Only the transform tools reach this redraw; every other tool has returned early.
            view.invalidate();
        }
    }

    /** A replacing photo for the selected piece (through CallbackAdapter.onBitmap). */
    public static final class BitmapLoadCallback {
        public final CollageActivity this$0;

        public BitmapLoadCallback(CollageActivity activity) {
            this.this$0 = activity;
        }
    }

    /** The layout list: the chosen layout is shown. */
    public static final class ColorSelectionCallback implements SelectionListener {
        public final CollageActivity activity;

        public ColorSelectionCallback(CollageActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onSelect(int position) {
            // Picks made before the collage view exists are dropped, and template keeps its old
            // value.
            if (activity.collageView != null) {
                activity.template = position;
                activity.collageView.setCurrentGroup(position);
            }
        }
    }

    /** The space, corner and blur bars (kind 0, 1, 2). */
    public static final class BorderSeekListener implements SeekBar.OnSeekBarChangeListener {
        public final CollageActivity activity;
        public final int kind;

        public BorderSeekListener(CollageActivity activity, int kind) {
            this.activity = activity;
            this.kind = kind;
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            BlurCollageView view = activity.collageView;
            if (view == null) {
                return;
            }
            // kind picks the property: 0 sets spacing and 1 sets corner radius. Any other kind is
            // treated as blur.
            if (kind == 0) {
                view.updateSpacing(progress, view.layoutMatrix);
            } else if (kind == 1) {
                view.setCornerRadius(progress);
            } else {
                view.setBlurBitmap(progress);
            }
            // Redraws on every progress change, including each step of a drag.
            view.invalidate();
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    }

    /** A tapped sticker is loaded and added to the collage. */
    public static final class StickerSelection implements StickerAdapter.StickerListener {
        public final CollageActivity activity;

        public StickerSelection(CollageActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onStickerSelected(String url) {
            activity.showLoadingDialog();
            // Each tap starts its own load and replaces bitmapTarget, which then refers only to
            // the newest load.
            activity.bitmapTarget = Glide.with(activity).asBitmap().load(url).into(new CollageBitmapHandler(activity));
        }
    }

    /** Cuts the person out of a picked photo and adds it as a sticker. */
    public static final class SegmentHelper {
        public final CollageActivity activity;

        public SegmentHelper(CollageActivity activity) {
            this.activity = activity;
        }

        public void segment(Bitmap bitmap) {
            activity.showLoadingDialog();
            // Analyzer type 0 is set in the settings. The analyzer is passed on to
            // CollageSegmentationListener together with the Callback that receives the cut-out.
            MLImageSegmentationAnalyzer analyzer = new MLImageSegmentationAnalyzer(
                    new MLImageSegmentationSetting.Factory().setAnalyzerType(0).create());
            // The analysis is asynchronous, and nothing after this line waits for it.
            Task<MLImageSegmentation> task = analyzer.asyncAnalyseFrame(new MLFrame.Creator().setBitmap(bitmap).create());
            task.addOnSuccessListener(new CollageSegmentationListener(activity, new Callback(activity), analyzer));
            task.addOnFailureListener(new MultiCallback(activity));
        }

        /** The cut-out person becomes a sticker. */
        public static final class Callback implements BitmapResultCallback {
            public final CollageActivity activity;

            public Callback(CollageActivity activity) {
                this.activity = activity;
            }

            @Override
            public void onBitmapReady(Bitmap bitmap) {
                // Building the drawable with the activity's resources gives it the screen density.
                activity.stickerView.addSticker(new DrawableSticker(new BitmapDrawable(activity.getResources(), bitmap)));
            }
        }
    }
}
