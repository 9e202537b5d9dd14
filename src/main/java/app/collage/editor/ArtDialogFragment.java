/*
 * Shows a full-screen dialog that stacks the static artBitmap between a back and a front art
 * overlay, inside backgroundFrame with a background layer behind them. When the view is created it
 * wires the style, color and template pickers, and a zoom bar that scales only the two overlays.
 * It also wires an eraser that hands artBitmap to EraseActivity and reads the static erasedBitmap
 * back in onActivityResult. After layout it loads the art_1 overlays and starts an ML image
 * segmentation of artBitmap, whose success and failure go to ForwardingCallback and
 * SegmentationFailureListener. Saving snapshots backgroundFrame, passes the bitmap to
 * resultListener, then closes through ArtCloseCallback.
 */
package app.collage.editor;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelbevex.photo.collage.R;
import com.pelbevex.photo.collage.activities.EraseActivity;
import com.pelbevex.photo.collage.module.editor.PDripView;
import com.pelbevex.photo.collage.utils.DripFrameLayout;
import com.bumptech.glide.Glide;
import com.huawei.hms.mlsdk.MLAnalyzerFactory;
import com.huawei.hms.mlsdk.common.MLFrame;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentation;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentationAnalyzer;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentationSetting;

import ads.nativead.InterstitialAdManager;
import ads.nativead.NativeAdManager;
import app.callbacks.SegmentationFailureListener;
import app.collage.listener.BitmapCallback;
import app.collage.ui.ColorAdapter;
import app.collage.ui.ColorPickerAdapter;
import app.collage.ui.StyleAdapter;
import async.BackgroundTask;
import utils.BitmapUtils;
import compat.ColorResourceUtils;
import flip.ViewFlipHelper;
import app.collage.callback.ArtFragmentListener;
import com.huawei.hmf.tasks.Task;
import touch.DripTouchListener;

import java.util.ArrayList;

public class ArtDialogFragment extends BaseDialogFragment implements ArtFragmentListener {

    /**
     * Request code shared by the eraser launch and onActivityResult, so only results from
     * EraseActivity replace the image.
     */
    private static final int REQUEST_CODE_ERASE = 1024;

    /**
     * Read in onActivityResult after the eraser returns RESULT_OK; a null value leaves the current
     * image unchanged.
     */
    public static Bitmap erasedBitmap;
    /**
     * Input image handed in through this static field; onCreateView dismisses at once when it is
     * null or recycled, and both the eraser and the segmentation read it.
     */
    public static Bitmap artBitmap;

    /**
     * Receives the saved snapshot; when it is null, saving still runs the ad step and closes the
     * dialog without delivering anything.
     */
    public BitmapCallback resultListener;

    public StyleAdapter styleAdapter;
    public ColorAdapter frontAdapter;
    public ColorAdapter backAdapter;
    public ColorPickerAdapter templateAdapter;

    /**
     * Style names art_1 to art_27, filled in onCreateView; each name maps to
     * art/front/<name>_front.png and art/back/<name>_back.png in assets.
     */
    public final ArrayList<String> artNames = new ArrayList<>();
    public PDripView backDripView;
    public PDripView frontDripView;
    public PDripView imageDripView;
    public PDripView backgroundDripView;
    public DripFrameLayout backgroundFrame;
    public Bitmap resultBitmap;
    public Bitmap backBitmap = null;

    /**
     * Inclusive upper bound of the art name loop, so 27 styles are listed.
     */
    public final int maxArtCount = 27;
    public ConstraintLayout loadingView;
    public LinearLayout styleLayout, bgLayout;

    public RecyclerView templateRecycler;
    public RecyclerView styleRecycler;

    public boolean isProcessed = false;

    /**
     * Tints both overlays with the picked color, then clears the template picker's selection so
     * the two kinds of choice are not shown as active together.
     */
    public final ColorAdapter.ColorSelectListener frontColorListener = selectedColor -> {
        frontDripView.setColorFilter(selectedColor.color);
        backDripView.setColorFilter(selectedColor.color);

        ColorPickerAdapter adap = templateAdapter;
        int oldPos = adap.selectedPosition;
        adap.selectedPosition = -1;
        // Only a real previous position is redrawn; -1 means nothing was selected.
        if (oldPos != -1) {
            adap.notifyItemChanged(oldPos);
        }
        int curPos = adap.selectedPosition;
        if (curPos != -1) {
            adap.notifyItemChanged(curPos);
        }
    };

    /**
     * Uses the picked color as the background layer's fill and, like the front listener, clears
     * the template selection.
     */
    public final ColorAdapter.ColorSelectListener backColorListener = selectedColor -> {
        backgroundDripView.setBackgroundColor(selectedColor.color);

        ColorPickerAdapter adap = templateAdapter;
        int oldPos = adap.selectedPosition;
        adap.selectedPosition = -1;
        if (oldPos != -1) {
            adap.notifyItemChanged(oldPos);
        }
        int curPos = adap.selectedPosition;
        if (curPos != -1) {
            adap.notifyItemChanged(curPos);
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both checks are needed: a cancelled eraser or a different request code leaves the
        // current image as it was.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_ERASE) {
            if (erasedBitmap != null) {
                // The erased image becomes the new result and is shown in the image layer.
                resultBitmap = erasedBitmap;
                imageDripView.setImageBitmap(erasedBitmap);

                Bitmap frontImg = BitmapUtils.loadFromAssets(listener, "art/front/" +
                        styleAdapter.items.get(styleAdapter.selectedPosition)
                        + "_front.png");

                Bitmap backImg = BitmapUtils.loadFromAssets(listener, "art/back/" +
                        styleAdapter.items.get(styleAdapter.selectedPosition)
                        + "_back.png");

                // The back overlay of the selected style is kept in backBitmap unless the first
                // style entry is "none".
                if (!"none".equals(styleAdapter.items.get(0))) {
                    backBitmap = backImg;
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // The no-title feature has to be requested before the dialog content is set, so it is done
        // here before the layout is inflated and returned.
        if (getDialog() != null) {
            getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            getDialog().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        View root = inflater.inflate(R.layout.fragment_art, container, false);

        // Without a usable input image nothing is wired up; the dialog is dismissed and the bare
        // layout is returned.
        if (artBitmap == null || artBitmap.isRecycled()) {
            dismissSafely();
            return root;
        }

        ViewGroup bannerLayout = root.findViewById(R.id.bannerAdView);
        NativeAdManager.showFunctionBanner(bannerLayout,
                R.layout.loading_ads_banner,
                R.layout.native_admob_banner);

        loadingView = root.findViewById(R.id.loadingView);
        frontDripView = root.findViewById(R.id.dripViewFront);
        backDripView = root.findViewById(R.id.dripViewBack);
        imageDripView = root.findViewById(R.id.dripViewImage);
        backgroundDripView = root.findViewById(R.id.dripViewBackground);
        backgroundFrame = root.findViewById(R.id.frameLayoutBackground);
        SeekBar zoomSeekBar = root.findViewById(R.id.seekbarZoom);

        styleLayout = root.findViewById(R.id.linearLayoutStyle);
        styleLayout.setVisibility(View.VISIBLE);
        bgLayout = root.findViewById(R.id.linearLayoutBg);
        // The style panel starts visible and the background panel hidden; the two tab buttons
        // below swap them.
        bgLayout.setVisibility(View.GONE);

        imageDripView.setOnTouchListenerCustom(new DripTouchListener());

        zoomSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Maps progress to scale linearly: 0 gives 1.0, 25 gives 1.5, 50 gives 2.0. Only
                // the front and back overlays are scaled, so the photo keeps its size.
                float scale = 1.0f + (progress / 50.0f);
                backDripView.setScaleX(scale);
                frontDripView.setScaleX(scale);
                backDripView.setScaleY(scale);
                frontDripView.setScaleY(scale);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        root.findViewById(R.id.imageViewCloseDrip).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissSafely();
            }
        });

        root.findViewById(R.id.imageViewSaveDrip).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Saving runs through SaveDripTask, which takes the snapshot and closes the dialog
                // when it is done.
                new SaveDripTask().execute(null);
            }
        });

        root.findViewById(R.id.image_view_eraser).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // EraseActivity reads its input from static fields; ML segmentation is turned off
                // there, and the result comes back under REQUEST_CODE_ERASE.
                EraseActivity.sourceBitmap = artBitmap;
                EraseActivity.useMlSegmentation = false;

                Intent intent = new Intent(listener, EraseActivity.class);
                intent.putExtra("openFrom", "openFromArt");

                startActivityForResult(intent, REQUEST_CODE_ERASE);
            }
        });

        final ImageView showArtView = root.findViewById(R.id.imageViewShowArt);
        final ImageView colorDripView = root.findViewById(R.id.imageViewColorDrip);

        root.findViewById(R.id.imageViewShowArt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Highlights the style tab, greys the color tab and shows the style panel; the
                // color tab handler below does the reverse.
                showArtView.setBackgroundResource(R.drawable.background_selected_color);
                colorDripView.setBackgroundResource(R.drawable.background_unselected);
                showArtView.setColorFilter(ColorResourceUtils.getColor(listener, R.color.mainColor));
                colorDripView.setColorFilter(ColorResourceUtils.getColor(listener, R.color.textColorPrimary));
                styleLayout.setVisibility(View.VISIBLE);
                bgLayout.setVisibility(View.GONE);
            }
        });

        root.findViewById(R.id.imageViewColorDrip).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                colorDripView.setBackgroundResource(R.drawable.background_selected_color);
                showArtView.setBackgroundResource(R.drawable.background_unselected);
                colorDripView.setColorFilter(ColorResourceUtils.getColor(listener, R.color.mainColor));
                showArtView.setColorFilter(ColorResourceUtils.getColor(listener, R.color.textColorPrimary));
                styleLayout.setVisibility(View.GONE);
                bgLayout.setVisibility(View.VISIBLE);
            }
        });

        root.findViewById(R.id.imageViewFlipArt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((ViewFlipHelper) null).flip(frontDripView);
                ((ViewFlipHelper) null).flip(backDripView);
            }
        });

        // Builds art_1 through art_27 in order, so list position 0 is art_1.
        for (int i = 1; i <= maxArtCount; i++) {
            artNames.add("art_" + i);
        }

        RecyclerView frontRecycler = root.findViewById(R.id.recyclerViewFront);
        frontRecycler.setLayoutManager(new LinearLayoutManager(listener,
                LinearLayoutManager.HORIZONTAL, false));
        frontAdapter = new ColorAdapter(frontColorListener);
        frontRecycler.setAdapter(frontAdapter);
        frontRecycler.setVisibility(View.VISIBLE);

        RecyclerView backRecycler = root.findViewById(R.id.recyclerViewBack);
        backRecycler.setLayoutManager(new LinearLayoutManager(listener,
                LinearLayoutManager.HORIZONTAL, false));
        backAdapter = new ColorAdapter(backColorListener);
        backRecycler.setAdapter(backAdapter);
        backRecycler.setVisibility(View.VISIBLE);

        templateRecycler = root.findViewById(R.id.recyclerViewTemplate);
        templateRecycler.setLayoutManager(new LinearLayoutManager(listener,
                LinearLayoutManager.HORIZONTAL, false));
        // templateListener is set by a field initializer at construction, so it is already
        // non-null here even though it is declared further down.
        templateAdapter = new ColorPickerAdapter(listener, templateListener, true);
        templateRecycler.setAdapter(templateAdapter);
        templateRecycler.setVisibility(View.VISIBLE);

        styleRecycler = root.findViewById(R.id.recyclerViewStyle);
        styleRecycler.setLayoutManager(new LinearLayoutManager(listener,
                LinearLayoutManager.HORIZONTAL, false));
        styleAdapter = new StyleAdapter(listener);
        // Registers this fragment as the ArtFragmentListener so that style picks reach showStyle.
        styleAdapter.styleListener = this;
        styleRecycler.setAdapter(styleAdapter);

        // Replaces the adapter's items with the art names and redraws the whole list.
        styleAdapter.items.clear();
        styleAdapter.items.addAll(artNames);
        styleAdapter.notifyDataSetChanged();

        // Posting defers the work until the image view is attached; the null check runs again
        // because the static image may have changed in between.
        imageDripView.post(new Runnable() {
            @Override
            public void run() {
                if (artBitmap != null) {
                    // Starts with the art_1 overlays as the default style.
                    Glide.with(ArtDialogFragment.this)
                            .load(R.drawable.art_1_front)
                            .into(frontDripView);

                    Glide.with(ArtDialogFragment.this)
                            .load(R.drawable.art_1_back)
                            .into(backDripView);

                    Bitmap source = artBitmap;
                    // The loading overlay stays on until the segmentation callbacks, or the error
                    // path below, turn it off.
                    setLoading(true);
                    try {
                        // Builds an image segmentation analyzer with analyzer type 0 and analyses
                        // artBitmap asynchronously.
                        MLImageSegmentationSetting setting = new MLImageSegmentationSetting.Factory()
                                .setAnalyzerType(0).create();
                        MLImageSegmentationAnalyzer analyzer = MLAnalyzerFactory.getInstance()
                                .getImageSegmentationAnalyzer(setting);
                        if (source != null) {
                            Task<MLImageSegmentation> task = analyzer.asyncAnalyseFrame(
                                    new MLFrame.Creator().setBitmap(source).create());
                            // The analyzer is passed along with the fragment so the success
                            // callback can use it when the result arrives.
                            task.addOnSuccessListener(
                                    new ForwardingCallback(ArtDialogFragment.this, 0, analyzer));
                            task.addOnFailureListener(
                                    new SegmentationFailureListener(ArtDialogFragment.this));
                        } else {
                            setLoading(false);
                            Toast.makeText(listener, R.string.txt_not_load_detect_fail,
                                    Toast.LENGTH_SHORT).show();
                            dismissSafely();
                        }
                    } catch (Exception e) {
                        // Any exception while creating or starting the analyzer hides the loading
                        // overlay and closes the dialog.
                        setLoading(false);
                        dismissSafely();
                    }
                }
            }
        });

        return root;
    }

    /**
     * Cancelling the dialog, for example with the back button, hides the loading overlay.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        setLoading(false);
    }

    /**
     * Loads the style at position from assets; for example, position 0 reads
     * art/front/art_1_front.png and art/back/art_1_back.png and shows them in the front and back
     * overlays. An entry named "none" only clears backBitmap and leaves both views as they are.
     */
    @Override
    public void showStyle(int position) {
        Bitmap frontImg = BitmapUtils.loadFromAssets(listener, "art/front/" +
                styleAdapter.items.get(position)
                + "_front.png");

        Bitmap backImg = BitmapUtils.loadFromAssets(listener, "art/back/" +
                styleAdapter.items.get(position)
                + "_back.png");

        if (!"none".equals(styleAdapter.items.get(position))) {
            backBitmap = backImg;

            frontDripView.setImageBitmap(frontImg);
            backDripView.setImageBitmap(backBitmap);

        } else {
            backBitmap = null;
        }
    }

    /**
     * Created at construction and handed to the template adapter in onCreateView.
     */
    public final ColorPickerAdapter.ColorPickerListener templateListener = new CollageEditCallback(this);


    // Helper loading
    public void setLoading(final boolean visible) {
        // Posts the toggle to the activity's UI thread, so this can be called from any thread.
        listener.runOnUiThread(new FullscreenToggle(this, visible, 0));
    }


    // Async lưu drip
    public final class SaveDripTask extends BackgroundTask {

        // Outer fragment, used by ArtCloseCallback
        public final ArtDialogFragment fragment = ArtDialogFragment.this;
        /**
         * Snapshot taken in onPreExecute and handed on by doInBackground; it is null when the
         * capture failed.
         */
        private Bitmap captured;

        @Override
        public final void onPreExecute() {
            setLoading(true);
            // The drawing cache is on only for the capture and is turned off in finally, even when
            // the capture fails.
            backgroundFrame.setDrawingCacheEnabled(true);
            Bitmap bmp;
            try {
                View view = backgroundFrame;
                // Draws the frame and all its layers into a new ARGB_8888 bitmap of the frame's
                // current size; a zero width or height makes createBitmap throw, which ends in a
                // null snapshot.
                bmp = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
                view.draw(new Canvas(bmp));
            } catch (Exception e) {
                bmp = null;
            } finally {
                backgroundFrame.setDrawingCacheEnabled(false);
            }
            captured = bmp;
        }

        @Override
        public final Object doInBackground(Object param) {
            // No work happens here; the capture needs the view, so it is done in onPreExecute.
            return captured;
        }

        @Override
        public final void onPostExecute(Object output) {
            Bitmap result = (Bitmap) output;
            // A failed capture hides the loading overlay and closes the dialog without delivering
            // a result.
            if (result == null) {
                setLoading(false);
                dismissSafely();
            } else {
                if (resultListener != null) {
                    resultListener.onBitmap(result);
                }
                // The ad step gets ArtCloseCallback, whose action hides the loading overlay and
                // dismisses this fragment.
                InterstitialAdManager.showAdWithRetry(new ArtCloseCallback(this), 60000);
            }
        }
    }
}
