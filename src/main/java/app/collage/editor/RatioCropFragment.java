/*
 * Shows a full-screen dialog that places the edited image inside a resizable frame. The user picks
 * the frame's aspect ratio, its background (solid colour, drawable, picked colour or a blurred
 * copy of the image) and an inner padding around the image. Four tab buttons switch which of four
 * horizontal lists is visible, and each list's adapter reports taps back to one of this fragment's
 * callbacks. On save, the frame is drawn into a new bitmap and run through a GPU image handler on
 * a background task, and the result is pushed into the photo editor activity before an
 * interstitial ad is shown.
 */
package app.collage.editor;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ads.nativead.InterstitialAdManager;
import ads.nativead.NativeAdManager;
import app.callbacks.BaseCollageActivity;
import app.callbacks.TaskDispatcher;
import app.collage.ui.BackgroundColorAdapter;
import app.collage.ui.BackgroundColorAdapter2;
import app.collage.ui.BackgroundStyleAdapter;
import app.collage.ui.CropRatioAdapter;
import app.flag.ColorFlagView;
import dimens.DimensionUtils;
import screen.ScreenInfo;
import com.pelbevex.photo.collage.R;
import com.pelbevex.photo.collage.activities.PhotoEditorActivityApp;
import com.cameditor.gpuimage.common.SharedContext;
import com.cameditor.gpuimage.nativePort.CGEImageHandler;
import compat.ColorResourceUtils;
import async.BackgroundTask;
import app.collage.model.RatioItem;
import app.colorpicker.ColorDialogBuilder;
import app.colorpicker.ColorDialogOptions;

public class RatioCropFragment extends BaseDialogFragment implements CropRatioAdapter.OnRatioSelectedListener, BackgroundStyleAdapter.OnBackgroundStyleSelectedListener, BackgroundColorAdapter2.OnColorSelectedListener, BackgroundColorAdapter.BackgroundColorCallback{

    public static final int INITIAL_PROGRESS = 0;
    
    /**
     * Marker type with no methods; nothing in this fragment calls through it.
     */
    public interface EditorListener {
    }

    /**
     * Receiver of the saved result and may be null, in which case saving only shows the ad. When
     * set it must be a PhotoEditorActivityApp, because onPostExecute casts it to that class and
     * any other implementation would throw ClassCastException there.
     */
    public EditorListener listener3;

    /**
     * Visible under the crop tab; its adapter reports choices to onRatioSelected.
     */
    public RecyclerView ratioRecycler;

    /**
     * Visible under the gradient tab; its adapter reports choices to onBackgroundSelected.
     */
    public RecyclerView backgroundRecycler;
    /**
     * Visible under the colour tab; its adapter reports choices to onColorSelected.
     */
    public RecyclerView colorRecycler;
    /**
     * Visible under the border tab; it uses a BackgroundColorAdapter with this fragment as its
     * callback.
     */
    public RecyclerView borderRecycler;

    /**
     * Foreground image inside cropFrame; the padding seek bar sets equal margins on it, which
     * shrinks it and lets the frame background show around it.
     */
    public ImageView ratioImageView;
    /**
     * Blurred copy of the image inside the frame, made visible only when a Blur option is chosen
     * and hidden by every other background choice.
     */
    public ImageView blurImageView;

    /**
     * Frame whose size follows the chosen ratio; its drawn pixels become the bitmap that is saved.
     */
    public FrameLayout cropFrame;
    public ConstraintLayout containerLayout;

    public TextView valueText;

    public ImageView cropButton;
    public ImageView gradientButton;
    public ImageView borderButton;
    public ImageView colorButton;

    /**
     * Both bitmaps must be assigned and not recycled before onCreateView runs; otherwise the
     * dialog dismisses itself at once.
     */
    public Bitmap originalBitmap;
    public Bitmap blurredBitmap;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Window features have to be requested before the dialog's content is set, which is why
        // this runs first in onCreateView.
        if (getDialog() != null) {
            getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            getDialog().getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN
            );
        }

        View view = inflater.inflate(R.layout.fragment_ratio, container, false);

        // After dismissing, the inflated view is still returned so the framework receives a view,
        // but no adapters or listeners are attached to it.
        if (originalBitmap == null
                || originalBitmap.isRecycled()
                || blurredBitmap == null
                || blurredBitmap.isRecycled()) {
            dismissSafely();
            return view;
        }

        {
            ViewGroup videoContainer = view.findViewById(R.id.bannerAdView);
            NativeAdManager.showFunctionBanner(videoContainer, R.layout.loading_ads_banner, R.layout.native_admob_banner);
        }

        // The inherited listener field serves as the activity and Context for resources, adapters
        // and layout managers throughout this fragment.
        BaseCollageActivity activity = listener;
        {
            int screenWidth = ScreenInfo.width;
            int screenHeight = ScreenInfo.height;
            String cropRatioDeviceLabel = activity.getResources().getString(R.string.edit_crop_ratio_device);
            // The first ratio entry matches the device screen and is built from the screen's pixel
            // width and height.
            RatioItem item = new RatioItem(cropRatioDeviceLabel, screenWidth, screenHeight);

            CropRatioAdapter cropRatioAdapter = new CropRatioAdapter(activity, item);
            // Routes ratio taps back to onRatioSelected.
            cropRatioAdapter.listener = this;

            view.findViewById(R.id.relative_layout_loading).setVisibility(View.GONE);
            {
                ratioRecycler = view.findViewById(R.id.recycler_view_ratio);
                RecyclerView.LayoutManager ratioLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
                ratioRecycler.setLayoutManager(ratioLayoutManager);
                ratioRecycler.setAdapter(cropRatioAdapter);
            }

            {
                backgroundRecycler = view.findViewById(R.id.recycler_view_background);
                RecyclerView.LayoutManager styleLayout = new LinearLayoutManager(listener, LinearLayoutManager.HORIZONTAL, false);
                backgroundRecycler.setLayoutManager(styleLayout);
                backgroundRecycler.setAdapter(new BackgroundStyleAdapter(listener, this));
            }

            {
                colorRecycler = view.findViewById(R.id.recycler_view_color);
                RecyclerView.LayoutManager colorLayout = new LinearLayoutManager(listener, LinearLayoutManager.HORIZONTAL, false);
                colorRecycler.setLayoutManager(colorLayout);
                colorRecycler.setAdapter(new BackgroundColorAdapter2(this));
            }

            valueText = view.findViewById(R.id.textViewValue);

            cropButton = view.findViewById(R.id.imageViewCrop);
            gradientButton = view.findViewById(R.id.imageViewGradient);
            borderRecycler = view.findViewById(R.id.recycler_vew_border);
            borderButton = view.findViewById(R.id.imageViewBorder);
            colorButton = view.findViewById(R.id.imageViewColor);

            // Each tab handler shows its own list, hides the other three and gives only its own
            // button the selected background; all four buttons get the same tint either way, so
            // only the background marks the active tab.
            cropButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ratioRecycler.setVisibility(View.VISIBLE);
                    backgroundRecycler.setVisibility(View.GONE);
                    borderRecycler.setVisibility(View.GONE);
                    colorRecycler.setVisibility(View.GONE);

                    cropButton.setBackgroundResource(R.drawable.background_selected_color);
                    cropButton.setColorFilter(ColorResourceUtils.getColor(listener, R.color.textColorPrimary));

                    gradientButton.setBackgroundResource(R.drawable.background_unselected);
                    gradientButton.setColorFilter(ColorResourceUtils.getColor(listener, R.color.textColorPrimary));

                    borderButton.setBackgroundResource(R.drawable.background_unselected);
                    borderButton.setColorFilter(ColorResourceUtils.getColor(listener, R.color.textColorPrimary));

                    colorButton.setBackgroundResource(R.drawable.background_unselected);
                    colorButton.setColorFilter(ColorResourceUtils.getColor(listener, R.color.textColorPrimary));
                }
            });

            gradientButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ratioRecycler.setVisibility(View.GONE);
                    backgroundRecycler.setVisibility(View.VISIBLE);
                    borderRecycler.setVisibility(View.GONE);
                    colorRecycler.setVisibility(View.GONE);

                    cropButton.setBackgroundResource(R.drawable.background_unselected);
                    cropButton.setColorFilter(ColorResourceUtils.getColor(listener, R.color.textColorPrimary));

                    gradientButton.setBackgroundResource(R.drawable.background_selected_color);
                    gradientButton.setColorFilter(ColorResourceUtils.getColor(listener, R.color.textColorPrimary));

                    borderButton.setBackgroundResource(R.drawable.background_unselected);
                    borderButton.setColorFilter(ColorResourceUtils.getColor(listener, R.color.textColorPrimary));

                    colorButton.setBackgroundResource(R.drawable.background_unselected);
                    colorButton.setColorFilter(ColorResourceUtils.getColor(listener, R.color.textColorPrimary));
                }
            });

            borderButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    borderRecycler.setVisibility(View.VISIBLE);
                    ratioRecycler.setVisibility(View.GONE);
                    backgroundRecycler.setVisibility(View.GONE);
                    colorRecycler.setVisibility(View.GONE);

                    cropButton.setBackgroundResource(R.drawable.background_unselected);
                    cropButton.setColorFilter(ColorResourceUtils.getColor(listener, R.color.textColorPrimary));

                    gradientButton.setBackgroundResource(R.drawable.background_unselected);
                    gradientButton.setColorFilter(ColorResourceUtils.getColor(listener, R.color.textColorPrimary));

                    borderButton.setBackgroundResource(R.drawable.background_selected_color);
                    borderButton.setColorFilter(ColorResourceUtils.getColor(listener, R.color.textColorPrimary));

                    colorButton.setBackgroundResource(R.drawable.background_unselected);
                    colorButton.setColorFilter(ColorResourceUtils.getColor(listener, R.color.textColorPrimary));
                }
            });

            colorButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    colorRecycler.setVisibility(View.VISIBLE);
                    borderRecycler.setVisibility(View.GONE);
                    ratioRecycler.setVisibility(View.GONE);
                    backgroundRecycler.setVisibility(View.GONE);

                    cropButton.setBackgroundResource(R.drawable.background_unselected);
                    cropButton.setColorFilter(ColorResourceUtils.getColor(listener, R.color.textColorPrimary));

                    gradientButton.setBackgroundResource(R.drawable.background_unselected);
                    gradientButton.setColorFilter(ColorResourceUtils.getColor(listener, R.color.textColorPrimary));

                    borderButton.setBackgroundResource(R.drawable.background_unselected);
                    borderButton.setColorFilter(ColorResourceUtils.getColor(listener, R.color.textColorPrimary));

                    colorButton.setBackgroundResource(R.drawable.background_selected_color);
                    colorButton.setColorFilter(ColorResourceUtils.getColor(listener, R.color.textColorPrimary));
                }
            });

            // The border list is looked up above but configured here; setHasFixedSize tells
            // RecyclerView that adapter changes do not alter its own size, so it can skip
            // re-measuring.
            borderRecycler.setLayoutManager(new LinearLayoutManager(listener, LinearLayoutManager.HORIZONTAL, false));
            borderRecycler.setHasFixedSize(true);
            BackgroundColorAdapter adapter = new BackgroundColorAdapter(this);
            borderRecycler.setAdapter(adapter);

            {
                SeekBar paddingSeekBar = view.findViewById(R.id.seekbarPadding);

                // Progress is read as a dp value and applied as the same margin on all four sides
                // of the image, while the label shows the raw number. ratioImageView is read when
                // progress changes rather than when this listener is created, so assigning it
                // further down is enough.
                paddingSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {

                        int paddingInDp = progress;
                        int paddingInPx = DimensionUtils.dpToPx(listener, paddingInDp);

                        // The cast requires ratioImageView's parent to be a FrameLayout; any other
                        // parent type would throw ClassCastException here.
                        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams)
                                ratioImageView.getLayoutParams();
                        layoutParams.setMargins(paddingInPx, paddingInPx, paddingInPx, paddingInPx);
                        ratioImageView.setLayoutParams(layoutParams);

                        String progressText = String.valueOf(progress);
                        valueText.setText(progressText);
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {
                        // Handle start tracking touch event if needed
                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {
                        // Handle stop tracking touch event if needed
                    }
                });
            }

            // Adjusting view bounds makes the image view size itself to keep the bitmap's aspect
            // ratio inside the frame instead of stretching it.
            ratioImageView = view.findViewById(R.id.image_view_ratio);
            ratioImageView.setImageBitmap(originalBitmap);
            ratioImageView.setAdjustViewBounds(true);

            // Display.getSize yields the screen size in pixels; only its width is used, both here
            // and in onRatioSelected.
            Display display = activity.getWindowManager().getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);

            containerLayout = view.findViewById(R.id.constraint_layout_ratio);
            blurImageView = view.findViewById(R.id.image_view_blur);
            blurImageView.setImageBitmap(blurredBitmap);

            cropFrame = view.findViewById(R.id.frame_layout_wrapper);
            // The frame starts as a square as wide as the screen until a ratio is chosen.
            ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(size.x, size.x);
            cropFrame.setLayoutParams(layoutParams);

            // Center the frame in the container: top, left, bottom and right sides.
            ConstraintSet constraintSet = new ConstraintSet();
            // Cloning copies the container's current constraints, so applying the set keeps those
            // and only adds the four edge connections below.
            constraintSet.clone(containerLayout);
            constraintSet.connect(cropFrame.getId(), 3, containerLayout.getId(), 3);
            constraintSet.connect(cropFrame.getId(), 1, containerLayout.getId(), 1);
            constraintSet.connect(cropFrame.getId(), 4, containerLayout.getId(), 4);
            constraintSet.connect(cropFrame.getId(), 2, containerLayout.getId(), 2);
            constraintSet.applyTo(containerLayout);

            view.findViewById(R.id.image_view_close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismissSafely();
                }
            });

            view.findViewById(R.id.image_view_save).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Returns early when isDoubleClick() is true, so a rapid second tap does not
                    // capture and process the frame a second time.
                    if (isDoubleClick()) {
                        return;
                    }

                    FilterImageTask task = new FilterImageTask();
                    View rootView = cropFrame;
                    // Captures the frame exactly as it is shown, including background, blur layer
                    // and padded image, at its on-screen pixel size; FilterImageTask recycles this
                    // bitmap once it has processed it.
                    Bitmap bitmap = Bitmap.createBitmap(rootView.getWidth(), rootView.getHeight(), Bitmap.Config.ARGB_8888);
                    Canvas rootCanvas = new Canvas(bitmap);
                    rootView.draw(rootCanvas);
                    task.execute(bitmap);
                }
            });
        }

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Resizes cropFrame to the largest size with the chosen aspect ratio that fits both the screen
     * width and the container height. Portrait ratios start from the full container height and
     * fall back to the screen width, and the rest start from the screen width and fall back to the
     * container height. With a 1080-pixel screen and a 1600-pixel container, 9:16 gives 900×1600,
     * 16:9 gives 1080×607 and 1:1 gives 1080×1080.
     */
    @Override
    public void onRatioSelected(RatioItem ratio) {
        Display display = listener.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);

        int totalHeight = containerLayout.getHeight();
        int finalHeight;
        int finalWidth;

        if (ratio.height > ratio.width) {
            finalHeight = totalHeight;
            // The float cast avoids integer division: without it 9/16 would be 0 and the width
            // would collapse to 0.
            finalWidth = (int) (totalHeight * ((float)ratio.width / ratio.height));
            // If the full-height width would reach or pass the screen width, the width is pinned
            // to the screen and the height is recomputed from the ratio, so the aspect is kept.
            if (finalWidth >= size.x) {
                finalWidth = size.x;
                finalHeight = (int) (finalWidth / ((float)ratio.width / ratio.height));
            }
        } else {
            finalWidth = size.x;
            finalHeight = (int) (finalWidth / ((float)ratio.width / ratio.height));
            // Wide or square ratios too tall for the container are pinned to its height and the
            // width is recomputed; for example 1:1 in a 1000-pixel container becomes 1000×1000.
            if (finalHeight > totalHeight) {
                finalHeight = totalHeight;
                finalWidth = (int) (totalHeight * ((float)ratio.width / ratio.height));
            }
        }

        // A fresh LayoutParams carries no constraints, so the frame has to be reconnected to all
        // four container edges below to stay centred.
        ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(finalWidth, finalHeight);
        cropFrame.setLayoutParams(layoutParams);

        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(containerLayout);
        // Side constants 3, 1, 4 and 2 are ConstraintSet.TOP, LEFT, BOTTOM and RIGHT.
        constraintSet.connect(cropFrame.getId(), 3, containerLayout.getId(), 3);
        constraintSet.connect(cropFrame.getId(), 1, containerLayout.getId(), 1);
        constraintSet.connect(cropFrame.getId(), 4, containerLayout.getId(), 4);
        constraintSet.connect(cropFrame.getId(), 2, containerLayout.getId(), 2);
        constraintSet.applyTo(containerLayout);
    }

    /**
     * A colour item either carries a colour value, when useColor is true, or a label. The label
     * Blur shows the blurred layer without changing the frame's background, Color opens a colour
     * picker, and any other label treats item.color as a drawable resource id. The label match is
     * exact and case-sensitive.
     */
    @Override
    public void onColorSelected(BackgroundColorAdapter2.ColorItem item) {

        if (item.useColor) {
            int color = item.color;
            cropFrame.setBackgroundColor(color);
            blurImageView.setVisibility(View.GONE);

        } else {
            String itemLabel = item.label;

            if (itemLabel.equals("Blur")) {
                blurImageView.setVisibility(View.VISIBLE);

            } else if (itemLabel.equals("Color")) {
                // This branch changes nothing on the frame itself; it only builds and shows the
                // picker, whose confirm button gets a listener wrapping a dispatcher that holds
                // this fragment.
                TaskDispatcher dispatcher = new TaskDispatcher(this, 2);

                ColorDialogBuilder dialogBuilder = new ColorDialogBuilder(listener);
                String confirmText = listener.getResources().getString(R.string.color_picker_confirm);
                ShapeSelectedListener selectedListener = new ShapeSelectedListener(dispatcher);
                ColorDialogOptions dialogOptions = new ColorDialogOptions(dialogBuilder, selectedListener);

                dialogBuilder.setPositiveButton(confirmText, dialogOptions);

                String cancelText = listener.getResources().getString(R.string.color_picker_confirm_cancel);
                DismissDialogClickListener dismissDialogClickListener = new DismissDialogClickListener();
                dialogBuilder.setNegativeButton(cancelText, dismissDialogClickListener);

                dialogBuilder.colorPickerView.setFlagView(new ColorFlagView(listener));

                dialogBuilder.create().show();
            } else {
                // In this branch the color field holds a drawable resource id, not a colour value.
                int drawableResId = item.color;
                cropFrame.setBackgroundResource(drawableResId);
                blurImageView.setVisibility(View.GONE);
            }
        }

        // Runs after every branch; in the picker branch the frame is unchanged when it is redrawn.
        cropFrame.invalidate();
    }

    /**
     * Style items are either the Blur entry, which reveals the blurred layer and keeps the current
     * background, or a drawable resource that becomes the frame background with the blur hidden;
     * the label match is exact and case-sensitive.
     */
    @Override
    public void onBackgroundSelected(BackgroundStyleAdapter.BackgroundStyleItem item) {

        if (item.label.equals("Blur")) {
            blurImageView.setVisibility(View.VISIBLE);

        } else {
            int drawableResId = item.resourceId;
            cropFrame.setBackgroundResource(drawableResId);
            blurImageView.setVisibility(View.GONE);
        }

        cropFrame.invalidate();
    }

    /**
     * Runs the captured frame through the GPU image handler off the main thread, then delivers the
     * result to the editor activity or closes the dialog.
     */
    public final class FilterImageTask extends BackgroundTask {

        public final RatioCropFragment owner = RatioCropFragment.this;

        @Override
        public void onPreExecute() {
        }

        @Override
        public Object doInBackground(Object o) {
            // The argument must be the snapshot bitmap built by the save button.
            Bitmap input = (Bitmap) o;
            // The shared context is made current on this worker thread before the handler is
            // created, and it is released only after the result bitmap has been read back.
            SharedContext context = SharedContext.create();
            context.makeCurrent();

            CGEImageHandler imageHandler = new CGEImageHandler();
            imageHandler.initWithBitmap(input);
            imageHandler.setFilterWithConfig("");
            imageHandler.processFilters();
            Bitmap processedBitmap = imageHandler.getResultBitmap();

            context.release();
            // The snapshot is recycled because only the processed bitmap is used from here on, so
            // callers must not reuse the bitmap they passed in.
            input.recycle();

            return processedBitmap;
        }

        @Override
        public void onPostExecute(Object o) {
            Bitmap updatedBitmap = (Bitmap) o;
            // A null result closes the dialog without touching the editor or showing an ad.
            if (updatedBitmap == null) {
                dismissSafely();

            } else {
                // With no listener3 the processed bitmap is dropped and only the ad path runs.
                if (listener3 != null) {
                    PhotoEditorActivityApp app = (PhotoEditorActivityApp) listener3;
                    app.photoEditorView.setImageSource(updatedBitmap);
                    app.editMode = 1;
                    app.invalidateEditor();
                }

                // The ad manager receives a CloseCallback bound to this task along with 60000, and
                // what follows the ad is left to that callback.
                InterstitialAdManager.showAdWithRetry(new CloseCallback(this), 60000);

            }
        }

    }

}
