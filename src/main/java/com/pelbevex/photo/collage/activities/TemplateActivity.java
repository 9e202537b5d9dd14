/*
 * Edits one template of a group. onCreate parses the group, fills the template strip and runs
 * CallableTask once permissions are handled, while TemplateLayoutListener watches the canvas
 * layout. LoadTask fetches the chosen frame's layer and overlay images with Glide on a background
 * thread, sets busy while it runs, and hands the images to showTemplate. showTemplate rebuilds
 * CollageView and puts the photos in bitmapList back by index. Photo picks are tracked by
 * fillIndex and the static currentState and come back through onActivityResult under code 2335.
 * save draws the sticker layer, crops it to the collage area and writes a PNG.
 */
package com.pelbevex.photo.collage.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.huawei.hms.mlsdk.MLAnalyzerFactory;
import com.huawei.hms.mlsdk.common.MLFrame;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentation;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentationAnalyzer;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentationSetting;
import com.huawei.hmf.tasks.Task;
import com.pelbevex.libs.resource.api.models.sticker.ListStickers;
import com.pelbevex.libs.resource.api.models.sticker.StickerResponse;
import com.pelbevex.photo.collage.R;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import adapters.ItemAdapter;
import app.callbacks.BackgroundClickListener;
import app.callbacks.BaseCollageActivity;
import app.callbacks.CallableTask;
import app.callbacks.SegmentationCallback;
import app.callbacks.TemplateBitmapCallback;
import app.callbacks.TemplateCallback;
import app.callbacks.TemplateClickListener;
import app.callbacks.TemplateCountListener;
import app.callbacks.TemplateLayoutListener;
import app.callbacks.TemplateSegmentationListener;
import app.callbacks.TemplateStickerCallback;
import app.callbacks.UiEventHandler;
import app.callbacks.WindowFlagRunnable;
import app.collage.AppConstants;
import app.collage.editor.CollageEditorFragment;
import app.collage.ui.StickerAdapter;
import app.collage.ui.StickerPagerAdapter;
import app.collage.view.CanvasSize;
import app.collage.view.CollageView;
import app.resource.PrefsStore;
import app.resource.ResourceService;
import async.BackgroundTask;
import callbacks.BitmapResultCallback;
import json.GsonParser;
import loader.BitmapLoadCallback;
import model.TemplateData;
import rewards.CoinDialog;
import sticker.DrawableSticker;
import sticker.StickerGroup;
import sticker.StickerView;
import templates.TemplateFrame;

/**
 * Fills a collage template: the template's mask layers become photo pieces and its overlay is
 * drawn above them. A tap on an empty piece picks a photo for it; the strip below switches to
 * another template of the group; a person, a background, stickers and text can be added; save
 * writes the picture and opens the preview. Opened with the group as JSON in DATA_COLLAGE and the
 * template's position in POS_DATA_COLLAGE.
 */
public class TemplateActivity extends BaseCollageActivity implements StickerAdapter.StickerListener, BitmapLoadCallback {
    /** Which picker result is awaited: 16 a photo for a piece, 10 a person, 9 a background. */
    public static int currentState;
    /**
     * LoadTask reads this when no frame is passed; being static, it is shared by every instance.
     */
    public static int templateIndex;

    /**
     * Null when DATA_COLLAGE is absent; the template strip is then never set up.
     */
    public TemplateData template;
    public CollageView collageView;
    /** The user's photo of each piece; null for a piece still empty. */
    public final ArrayList<Bitmap> bitmapList = new ArrayList<>();
    public int editMode;
    public RelativeLayout loadingView;
    public RelativeLayout collageLayout;
    public StickerView stickerView;
    public RecyclerView templateList;
    public ItemAdapter templateAdapter;
    public PrefsStore cache;
    public View contentView;
    public View currentToolView;
    public View stickerPanel;
    public ViewPager stickerPager;
    public CollageEditorFragment editorFragment;
    public CoinDialog coinDialog;
    /**
     * showTemplate uses layoutWidth and layoutHeight over the layout's measured size when they are
     * positive; 0 means the size is not known yet.
     */
    public int layoutHeight;
    public int layoutWidth;
    public final ExecutorService styleExecutor = Executors.newSingleThreadExecutor();
    /**
     * True while LoadTask runs; save returns early while it is set.
     */
    public boolean busy;
    /** The piece the next picked photo goes to. */
    public int fillIndex;

    @Override
    public int getLayoutId() {
        return R.layout.activity_template;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        cache = new PrefsStore(this);
        loadingView = findViewById(R.id.loadingView);
        // The sticker layer holds the canvas, so stickers are drawn above it.
        stickerView = findViewById(R.id.viewMainCollage);
        // One object under two names: collage views are added to and removed from the sticker view
        // itself.
        collageLayout = stickerView;
        contentView = findViewById(R.id.wrapTool);
        stickerPanel = findViewById(R.id.linear_layout_wrapper_sticker_list);
        stickerPager = findViewById(R.id.sticker_viewpaper);
        templateList = findViewById(R.id.recyclerViewTemplate);
        collageLayout.getViewTreeObserver().addOnGlobalLayoutListener(new TemplateLayoutListener(this, collageLayout));
        coinDialog = new CoinDialog(this);
        coinDialog.listeners.add(new TemplateCountListener(this));

        String json = getIntent().getStringExtra("DATA_COLLAGE");
        template = json != null ? new GsonParser().fromJson(json, TemplateData.class) : null;
        // Defaults to the first template of the group.
        templateIndex = getIntent().getIntExtra("POS_DATA_COLLAGE", 0);
        if (template != null) {
            // The strip starts with templateIndex selected and scrolls there so the open template
            // is visible.
            templateAdapter = new ItemAdapter(template.items, templateIndex, new SegmentationCallback(this, 0, template));
            templateList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            templateList.setAdapter(templateAdapter);
            templateList.scrollToPosition(templateIndex);
        }

        findViewById(R.id.imageViewSave).setOnClickListener(v -> save());
        findViewById(R.id.imageViewAddPersonSticker).setOnClickListener(new TemplateClickListener(this));
        findViewById(R.id.imageViewBackGround).setOnClickListener(new BackgroundClickListener(this));
        findViewById(R.id.imageViewAddSticker).setOnClickListener(v -> openStickers());
        findViewById(R.id.addNewText).setOnClickListener(v -> openText());
        findViewById(R.id.imageViewCrop).setOnClickListener(v -> cropPiece());
        findViewById(R.id.closeSticker).setOnClickListener(v -> stickerPanel.setVisibility(View.GONE));

        // CallableTask runs once the required permissions have been handled.
        runWithPermissions(new CallableTask(this, 0), getRequiredPermissions());
    }

    public static void updateEditMode(TemplateActivity activity) {
        // Mode 1: a photo piece is selected, so the piece tools (crop) apply; 2: nothing selected.
        activity.findViewById(R.id.imageViewCrop).setVisibility(activity.editMode == 1 ? View.VISIBLE : View.GONE);
    }

    public boolean isBusy() {
        return busy;
    }

    public void hideLoading() {
        dismissLoadingDialog();
    }

    /** Loads the chosen template's layers, shows it with the photos placed so far, then runs onLoaded. */
    public void downloadTemplate(TemplateFrame frame, Runnable onLoaded) {
        // A null frame is allowed; onPreExecute then falls back to the template at templateIndex.
        LoadTask task = new LoadTask();
        task.frame = frame;
        task.onLoaded = onLoaded;
        task.execute(null);
    }

    /** A tap on an empty piece (or any tap while pieces are still empty) picks a photo for it. */
    public void handleCollageTap() {
        // Does nothing before the first template is shown or while its pieces are not built.
        if (collageView == null || collageView.pieceSet == null) {
            return;
        }
        // The tapped piece is preferred, otherwise the first empty slot. For example, with
        // bitmapList [photo, null, null] and no piece hit, index is 1. With every piece filled and
        // none hit, index is -1 and nothing opens.
        int index = collageView.getShapeIndex() >= 0 ? collageView.getShapeIndex() : bitmapList.indexOf(null);
        if (index < 0) {
            return;
        }
        // fillIndex is set before the picker opens because the result arrives later, when
        // onActivityResult reads it.
        fillIndex = index;
        currentState = 16;
        Bundle bundle = new Bundle();
        Intent intent = androidx.activity.o_2.e(bundle, "MAX_COUNT", 1, "PREVIEW_ENABLED", false);
        bundle.putBoolean("SHOW_CAMERA", false);
        bundle.putString("MAIN_ACTIVITY", "GO_TEMPLATE_REPLACE");
        intent.setClass(this, PhotoPickerAppActivity.class);
        intent.putExtras(bundle);
        startActivityForResult(intent, 2335);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != 2335 || resultCode != RESULT_OK || data == null || data.getExtras() == null) {
            return;
        }
        String path = data.getExtras().getString("SELECTED_PHOTOS");
        String action = data.getExtras().getString("MAIN_ACTIVITY");
        if (path == null) {
            return;
        }
        // Any action other than the two named ones, including GO_TEMPLATE_REPLACE, fills the piece
        // at fillIndex.
        if ("GO_CHANGE_BG_RESULT".equals(action)) {
            Glide.with(this).asBitmap().load(path).into(new TemplateFrameImageTarget(new TemplateImageCallback()));
        } else if ("GO_CHANGE_BG_ADD_PERSON".equals(action)) {
            showLoadingDialog();
            // The person photo is capped to 1024×1024 before segmentation. If the load fails,
            // SegmentHelper.onBitmapError closes the loading dialog.
            Glide.with(this).asBitmap().load(path).override(1024, 1024)
                    .into(new TemplateImageTarget(new SegmentHelper(this)));
        } else {
            new ItemLoader(this).load(path, fillIndex);
        }
    }

    /** The sticker groups from the cache, else from the resource server. */
    public void openStickers() {
        String json = cache.get("key_Sticker");
        if (json != null) {
            showStickers(new GsonParser().fromJson(json, StickerResponse.class));
        } else {
            // A fresh ResourceService is made on every cache miss.
            showLoadingDialog();
            new ResourceService().fetchStickers(new TemplateStickerCallback(this));
        }
    }

    public void showStickers(StickerResponse response) {
        ArrayList<StickerGroup> groups = new ArrayList<>();
        // A null group list still sets an empty pager and opens the panel.
        if (response.getListStickers() != null) {
            for (ListStickers item : response.getListStickers()) {
                String folder = response.getStartUrl() + response.getRootFolder() + "/" + item.getFolder() + "/";
                ArrayList<String> urls = new ArrayList<>();
                for (int i = 1; i <= item.getTotalImage(); i++) {
                    // For example, startUrl "S/", rootFolder "R", folder "F" and prefix "p" give
                    // S/R/F/p1.png onward.
                    urls.add(folder + response.getPrefix_() + i + ".png");
                }
                groups.add(new StickerGroup(folder + item.getIcon(), urls));
            }
        }
        // The activity is the sticker listener, so taps on the pager come to onStickerSelected.
        stickerPager.setAdapter(new StickerPagerAdapter(this, groups, this));
        stickerPanel.setVisibility(View.VISIBLE);
        currentToolView = stickerPanel;
    }

    @Override
    public void onStickerSelected(String url) {
        // The activity is also the load callback, so the loaded sticker image comes back to
        // onBitmapLoaded below.
        Glide.with(this).asBitmap().load(url).into(new TemplateImageTarget(this));
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap) {
        stickerView.addSticker(new DrawableSticker(new BitmapDrawable(getResources(), bitmap)));
    }

    @Override
    public void onBitmapError() {
        dismissLoadingDialog();
    }

    /** The text editor; the text it gives comes back as a sticker, its font loaded by TemplateCallback. */
    public void openText() {
        editorFragment = CollageEditorFragment.show(this);
        editorFragment.styleListener = new TemplateCallback(this);
        editorFragment.textEditListener = new CollageEditorFragment.TextEditListener() {
            @Override
            public void onDismiss() {
                // Cleared on dismiss so editorFragment is null whenever no editor is open.
                editorFragment = null;
            }

            @Override
            public void onTextEdited(text.TextLayer layer) {
                // Only the layer's style is used to build the sticker, with the application
                // context.
                stickerView.addSticker(new text.TextSticker(getApplicationContext(), layer.style));
            }
        };
    }

    /** Crops the photo of the selected piece; the result replaces it through ShapeListener. */
    public void cropPiece() {
        int index = collageView != null ? collageView.getShapeIndex() : -1;
        // Skipped when no piece is selected or the selected piece is still empty. The crop result
        // goes through CallbackDispatcher mode 0 to ShapeListener.
        if (index >= 0 && bitmapList.get(index) != null) {
            app.collage.editor.CropFragment.newInstance(this, new app.callbacks.CallbackDispatcher(new ShapeListener(this), 0), bitmapList.get(index));
        }
    }

    /** Draws the template with its photos and stickers, writes it as PNG and opens the preview. */
    public void save() {
        // Refused while LoadTask runs or before any template is shown.
        if (collageView == null || isBusy()) {
            return;
        }
        // Both selections are cleared before drawing, so neither a piece nor a sticker is in its
        // selected state in the output.
        collageView.selectedIndex = -1;
        stickerView.setHandlingSticker(null);
        Bitmap result = Bitmap.createBitmap(stickerView.getWidth(), stickerView.getHeight(), Bitmap.Config.ARGB_8888);
        // Drawing the sticker view also draws the collage view inside it, beneath the stickers.
        // The crop below uses a width of ratioWidth times the view width and a height of
        // ratioHeight times the view width, capped by what lies below offsetY. For example, with a
        // view width of 1000, ratios 1 and 1.25, offsetY 100 and a 1200 px result, the area is
        // 1000 × 1100.
        stickerView.draw(new Canvas(result));
        // Only the collage area of the view is kept.
        Bitmap area = Bitmap.createBitmap(result, collageView.offsetX, collageView.offsetY,
                Math.round(collageView.ratioWidth * collageView.getWidth()),
                Math.min(result.getHeight() - collageView.offsetY, Math.round(collageView.ratioHeight * collageView.getWidth())));
        // The MyCreative folder is not created here. If it is missing, opening the stream throws
        // and save returns without opening the preview.
        File file = new File(getFilesDir() + "/MyCreative", "template_" + System.currentTimeMillis() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value 100 has no effect.
            area.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        Intent intent = new Intent(this, PreviewAndShareActivity.class);
        intent.putExtra(AppConstants.uriMainKey, file.getAbsolutePath());
        startActivity(intent);
    }

    /** Puts the template's layers on screen: a new canvas with the photos placed so far. */
    public void showTemplate(ArrayList<Bitmap> masks, ArrayList<Bitmap> frames) {
        // With no layers there is nothing to show, and the previous canvas stays.
        if (masks.isEmpty()) {
            return;
        }
        // Known sizes come first, then the layout's own size, then a square of the screen width.
        // For example, on a 1080 px wide screen before layout, the canvas is 1080 × 1080.
        int width = layoutWidth > 0 ? layoutWidth : collageLayout.getWidth();
        int height = layoutHeight > 0 ? layoutHeight : collageLayout.getHeight();
        if (width <= 0 || height <= 0) {
            width = getResources().getDisplayMetrics().widthPixels;
            height = width;
        }
        // Pads or trims bitmapList to one slot per mask, so photos keep their slot by index across
        // template switches. For example, going from 4 layers to 2 drops the photos of pieces 3
        // and 4, and going from 4 to 5 adds one empty slot.
        while (bitmapList.size() < masks.size()) {
            bitmapList.add(null);
        }
        while (bitmapList.size() > masks.size()) {
            bitmapList.remove(bitmapList.size() - 1);
        }
        // An empty piece shows a plain light fill until a photo is put in.
        Bitmap empty = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        empty.eraseColor(Color.LTGRAY);
        // The first mask's size is the template's own canvas size.
        CanvasSize size = new CanvasSize(masks.get(0).getWidth(), masks.get(0).getHeight());
        if (collageView != null) {
            // The old canvas is removed so only one CollageView sits in the layout.
            collageLayout.removeView(collageView);
        }
        collageView = new CollageView(this, masks, frames, empty, width, height, size);
        collageView.setListener(new TemplateListenerImpl(this));
        // The view gets the same list object, so later changes to bitmapList are seen through it.
        collageView.pieceBitmaps = bitmapList;
        for (int i = 0; i < bitmapList.size() && collageView.pieceSet != null; i++) {
            if (bitmapList.get(i) != null) {
                collageView.pieceSet.pieces[i].setBitmap(bitmapList.get(i));
                collageView.pieceSet.pieces[i].hasPhoto = true;
            }
        }
        // Adding mode stays on while any slot is empty.
        collageView.setAdding(bitmapList.contains(null));
        // Index 0 puts the canvas beneath the stickers already in the sticker view.
        collageLayout.addView(collageView, 0, new RelativeLayout.LayoutParams(width, height));
    }

    /** Loads the layers (masks) and the overlay of a template, off the main thread. */
    public final class LoadTask extends BackgroundTask {
        public TemplateFrame frame;
        public Runnable onLoaded;
        public final ArrayList<Bitmap> masks = new ArrayList<>();
        public final ArrayList<Bitmap> frames = new ArrayList<>();

        @Override
        public void onPreExecute() {
            busy = true;
            if (frame == null) {
                // Falling back to the template at templateIndex needs template to be non-null.
                frame = template.items.get(templateIndex);
            }
            new WindowFlagRunnable(TemplateActivity.this, true, 0).run();
        }

        @Override
        public Object doInBackground(Object param) {
            try {
                for (String url : frame.layers) {
                    // submit().get() blocks this background thread until each image arrives. The
                    // masks are copied as mutable ARGB_8888 bitmaps, while the overlays are kept
                    // as loaded.
                    masks.add(Glide.with(getApplicationContext()).asBitmap().load(url).submit().get()
                            .copy(Bitmap.Config.ARGB_8888, true));
                }
                for (String url : frame.overlays) {
                    frames.add(Glide.with(getApplicationContext()).asBitmap().load(url).submit().get());
                }
                return Boolean.TRUE;
            } catch (Exception e) {
                e.printStackTrace();
                return Boolean.FALSE;
            }
        }

        @Override
        public void onPostExecute(Object result) {
            // busy and the window flag are reset before the result check, so they clear on failure
            // too.
            busy = false;
            new WindowFlagRunnable(TemplateActivity.this, false, 0).run();
            if (!Boolean.TRUE.equals(result)) {
                app.collage.ShareUtils.showToast(getApplicationContext(), getString(R.string.can_not_connect_internet));
                return;
            }
            showTemplate(masks, frames);
            // onLoaded runs only after a successful load has been shown.
            if (onLoaded != null) {
                onLoaded.run();
            }
        }
    }

    /** Loads a picked photo into a piece. */
    public static final class ItemLoader {
        public final TemplateActivity activity;

        public ItemLoader(TemplateActivity activity) {
            this.activity = activity;
        }

        public void load(String path, int index) {
            // index is the fillIndex captured when the pick came back, and the photo is capped to
            // 1024×1024.
            Glide.with(activity).asBitmap().load(path).override(1024, 1024)
                    .into(new TemplateImageTarget(new BitmapLoadCallback() {
                        @Override
                        public void onBitmapLoaded(Bitmap bitmap) {
                            CollageView view = activity.collageView;
                            // The target piece is selected only around the TemplateBitmapCallback
                            // call and then deselected; hasPhoto and adding mode are updated after
                            // the call.
                            view.selectedIndex = index;
                            new TemplateBitmapCallback(ItemLoader.this, index).onBitmap(bitmap);
                            view.pieceSet.pieces[index].hasPhoto = true;
                            view.selectedIndex = -1;
                            view.setAdding(activity.bitmapList.contains(null));
                        }

                        @Override
                        public void onBitmapError() {
                        }
                    }));
        }
    }

    /** Receives a cropped photo for the selected piece. */
    public static final class ShapeListener {
        public final TemplateActivity activity;

        public ShapeListener(TemplateActivity activity) {
            this.activity = activity;
        }
    }

    /** Taps on the canvas. */
    public interface TemplateListener {
    }

    public static final class TemplateListenerImpl implements TemplateListener {
        public final TemplateActivity activity;

        public TemplateListenerImpl(TemplateActivity activity) {
            this.activity = activity;
        }
    }

    /** The picked background: it fills the collage area behind the pieces. */
    public final class TemplateImageCallback {
        public void onImageLoaded(Bitmap bitmap) {
            // Ignored when no canvas is shown yet.
            if (collageView == null) {
                return;
            }
            BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            Matrix matrix = new Matrix();
            float width = collageView.ratioWidth * collageView.getWidth();
            float height = collageView.ratioHeight * collageView.getWidth();
            // Takes the larger scale so the picture covers the whole area, and CLAMP repeats the
            // edge pixels beyond it. For example, a 500 × 500 image for a 1000 × 1250 area scales
            // by max(2, 2.5) = 2.5 and is then moved to the area's offset.
            float scale = Math.max(width / bitmap.getWidth(), height / bitmap.getHeight());
            matrix.postScale(scale, scale);
            matrix.postTranslate(collageView.offsetX, collageView.offsetY);
            shader.setLocalMatrix(matrix);
            collageView.patternPaint.setShader(shader);
            collageView.invalidate();
        }

        public void onImageFailed() {
        }
    }

    /** Cuts the person out of a picked photo and adds it as a sticker. */
    public static final class SegmentHelper implements BitmapLoadCallback {
        public final TemplateActivity activity;

        public SegmentHelper(TemplateActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onBitmapLoaded(Bitmap bitmap) {
            // The analyzer comes from the shared factory with type 0. It is handed to
            // TemplateSegmentationListener along with the Callback that receives the cut-out.
            MLImageSegmentationAnalyzer analyzer = MLAnalyzerFactory.getInstance().getImageSegmentationAnalyzer(
                    new MLImageSegmentationSetting.Factory().setAnalyzerType(0).create());
            Task<MLImageSegmentation> task = analyzer.asyncAnalyseFrame(new MLFrame.Creator().setBitmap(bitmap).create());
            task.addOnSuccessListener(new TemplateSegmentationListener(activity, new Callback(activity), analyzer));
            // Failures go to UiEventHandler.
            task.addOnFailureListener(e -> new UiEventHandler(activity).onFailure(e));
        }

        @Override
        public void onBitmapError() {
            // A failed photo load closes the dialog that onActivityResult opened.
            activity.dismissLoadingDialog();
        }

        public static final class Callback implements BitmapResultCallback {
            public final TemplateActivity activity;

            public Callback(TemplateActivity activity) {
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
