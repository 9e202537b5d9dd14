/*
 * Dialog for a color-splash edit: it builds a desaturated copy of the source bitmap and hands both
 * bitmaps to a SplashView. Two seek bars set brush size and opacity, and a preview brush view
 * mirrors them. onCreateView needs originalBitmap set and not recycled beforehand; otherwise it
 * only dismisses. Picking a color tints a fresh grayscale copy, while selectColorMode switches the
 * view back to the original. The brush preview and size bar live in static fields, so every
 * instance shares them, and they point at the views of the most recent onCreateView.
 */
package app.collage.editor;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.pelbevex.photo.collage.R;
import com.pelbevex.photo.collage.module.draw.SplashBrushView;
import com.pelbevex.photo.collage.module.draw.SplashView;

import ads.config.AdConfig;
import compat.ColorResourceUtils;
import app.callbacks.ActionClickListener2;
import app.callbacks.ClickRouter;
import app.collage.ui.ColorAdapter;
import app.collage.brush.BrushShape;
import ads.nativead.NativeAdManager;

public class SplashEffectFragment extends BaseDialogFragment implements SeekBar.OnSeekBarChangeListener, ColorAdapter.ColorSelectListener {
    public static Bitmap savedBitmap;
    public static SplashBrushView brushView;
    public static SeekBar sizeSeekBar;
    public Bitmap originalBitmap;
    public Bitmap grayBitmap;
    public app.collage.listener.BitmapCallback helper;
    public ImageView colorButton;
    public ImageView grayButton;
    public ImageView personButton;
    public SplashView drawingView;
    public SeekBar opacitySeekBar;
    public TextView opacityValueText;
    public TextView sizeValueText;
    public ImageView zoomButton;
    public ConstraintLayout loadingView;

    /**
     * Draws the source through a zero-saturation color matrix onto a new bitmap of the same size
     * in ARGB_4444. Each pixel turns gray, alpha is kept, and the input bitmap is not modified.
     */
    public static Bitmap toGrayscale(Bitmap bmpOriginal) {
        int width = bmpOriginal.getWidth();
        int height = bmpOriginal.getHeight();
        Bitmap bmpGrayscale = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(bmpGrayscale);
        Paint paint = new Paint();
        ColorMatrix cm = new ColorMatrix();
        cm.setSaturation(0.0f);
        paint.setColorFilter(new ColorMatrixColorFilter(cm));
        canvas.drawBitmap(bmpOriginal, 0.0f, 0.0f, paint);
        return bmpGrayscale;
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Feature 1 is Window.FEATURE_NO_TITLE and flag 1024 is FLAG_FULLSCREEN, so the dialog
            // shows no title bar or status bar. requestFeature has to run before the dialog's
            // content is set.
            dialog.getWindow().requestFeature(1);
            dialog.getWindow().setFlags(1024, 1024);
        }
        View view = layoutInflater.inflate(R.layout.fragment_splash_effect, viewGroup, false);
        Bitmap bitmap = this.originalBitmap;
        // All view setup depends on a live source bitmap; a null or recycled one skips straight to
        // the dismiss at the end.
        if (bitmap != null && !bitmap.isRecycled()) {
            AdConfig adConfig = NativeAdManager.timerObserver;
            NativeAdManager.showFunctionBanner(
                    (ViewGroup) view.findViewById(R.id.bannerAdView),
                    R.layout.loading_ads_banner,
                    R.layout.native_admob_banner
            );

            this.loadingView = (ConstraintLayout) view.findViewById(R.id.loadingView);
            brushView = (SplashBrushView) view.findViewById(R.id.brushView);
            this.drawingView = (SplashView) view.findViewById(R.id.drawingImageView);
            // The gray copy is built once here for the drawing view; onColorSelected later
            // replaces it with a tinted one.
            Bitmap bitmapToGrayscale = toGrayscale(this.originalBitmap);
            this.grayBitmap = bitmapToGrayscale;
            if (bitmapToGrayscale == null || bitmapToGrayscale.isRecycled()) {
                dismissSafely();
            }

            this.colorButton = (ImageView) view.findViewById(R.id.imageViewColor);
            this.grayButton = (ImageView) view.findViewById(R.id.imageViewGray);
            this.personButton = (ImageView) view.findViewById(R.id.imageViewPersion);
            this.zoomButton = (ImageView) view.findViewById(R.id.imageViewZoom);
            this.sizeValueText = (TextView) view.findViewById(R.id.textViewSizeValue);
            this.opacityValueText = (TextView) view.findViewById(R.id.textViewOpacityValue);
            sizeSeekBar = (SeekBar) view.findViewById(R.id.seekBarSize);
            this.opacitySeekBar = (SeekBar) view.findViewById(R.id.seekBarOpacity);
            // Size runs 0..100 and opacity 0..240; onProgressChanged turns these into brush sizes
            // of 10..110 (before scaling) and opacities of 15..255.
            sizeSeekBar.setMax(100);
            this.opacitySeekBar.setMax(240);
            // Listeners are attached before the initial setProgress calls, so those calls can
            // already reach onProgressChanged. That is why brushView and the value labels are
            // looked up earlier.
            sizeSeekBar.setOnSeekBarChangeListener(this);
            this.opacitySeekBar.setOnSeekBarChangeListener(this);
            sizeSeekBar.setProgress((int) this.drawingView.brushSize);
            this.opacitySeekBar.setProgress(this.drawingView.opacity);
            this.drawingView.setColorBitmap(this.originalBitmap);
            this.drawingView.setGrayBitmap(this.grayBitmap);
            this.drawingView.setSeekBarSize(sizeSeekBar);
            this.drawingView.initialize();

            view.findViewById(R.id.imageViewSaveSplash)
                    .setOnClickListener(new SaveClickListener(this));
            view.findViewById(R.id.imageViewCloseSplash)
                    .setOnClickListener(new BackClickListener(this));

            this.personButton = (ImageView) view.findViewById(R.id.imageViewPersion);
            this.personButton.setOnClickListener(new ActionClickListener2(this, 2));

            view.findViewById(R.id.imageViewColor)
                    .setOnClickListener(new ReloadClickListener(this));
            view.findViewById(R.id.imageViewGray)
                    .setOnClickListener(new ColorTabClickListener(this));
            view.findViewById(R.id.imageViewReset)
                    .setOnClickListener(new ClickRouter(this, 4));
            view.findViewById(R.id.imageViewFit)
                    .setOnClickListener(new SplashSeekClickListener(this));
            view.findViewById(R.id.imageViewZoom)
                    .setOnClickListener(new FillTypeClickListener(this));

            // Queues the task on the drawing view's message queue, so it runs after this method
            // returns rather than during view creation.
            this.drawingView.post(new androidx.activity.g_2(this, 6));

            return view;
        }
        // Reached only when the source bitmap is missing or recycled; the inflated view is
        // returned without any wiring.
        dismissSafely();
        return view;
    }

    @Override
    public final void onColorSelected(ColorAdapter.ColorItem colorItem) {
        // Rebuilt from the original on every pick, so tints never stack on an already tinted copy.
        this.grayBitmap = toGrayscale(this.originalBitmap);
        Canvas canvas = new Canvas(this.grayBitmap);
        Paint paint = new Paint();
        // For color 0xFF8040C0, the masks and shifts give red 128, green 64, blue 192 and alpha
        // 255, so the matrix diagonal becomes 0.5, 0.25, 0.75 and about 0.996; a mid-gray 128
        // pixel comes out near 64, 32, 96. Alpha uses >>> because with >> the negative masked
        // value would sign-extend to -1.
        int color = colorItem.color;
        // Scales each channel of the grayscale copy by the matching component of the chosen color.
        paint.setColorFilter(new ColorMatrixColorFilter(new float[]{
                ((16711680 & color) >> 16) / 256.0f,
                0.0f,
                0.0f,
                0.0f,
                0.0f,
                0.0f,
                ((65280 & color) >> 8) / 256.0f,
                0.0f,
                0.0f,
                0.0f,
                0.0f,
                0.0f,
                (color & 255) / 256.0f,
                0.0f,
                0.0f,
                0.0f,
                0.0f,
                0.0f,
                (((-16777216) & color) >>> 24) / 256.0f,
                0.0f
        }));
        canvas.drawBitmap(this.grayBitmap, 0.0f, 0.0f, paint);
        SplashView splashView = this.drawingView;
        // Swaps in the tinted bitmap and copies the current matrix into matrixValues before the
        // redraw, so the view's existing transform is carried over.
        splashView.displayBitmap = this.grayBitmap;
        splashView.matrix.getValues(splashView.matrixValues);
        this.drawingView.refresh();
        this.drawingView.getClass();
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        setLoadingVisible(false);
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Opacity progress 0..240 becomes the preview brush alpha directly, but the drawing view
        // stores progress + 15, so a painted stroke never goes below 15. The label shows a
        // percentage: progress 120 of 240 gives 50.
        if (seekBar == this.opacitySeekBar) {
            SplashBrushView splashBrushView = brushView;
            splashBrushView.showSize = false;
            // The preview hides its size readout and takes its radius ratio from the current brush
            // size.
            splashBrushView.setShapeRadiusRatio(this.drawingView.brushSize);
            BrushShape shape = brushView.shape;
            shape.paint.setAlpha(this.opacitySeekBar.getProgress());
            brushView.invalidate();
            SplashView splashView = this.drawingView;
            splashView.opacity = progress + 15;
            splashView.updateBrush();
            this.opacityValueText.setText(String.valueOf((int) (((float) progress / this.opacitySeekBar.getMax()) * 100.0f)));
        }
        if (seekBar == sizeSeekBar) {
            // Brush size is progress + 10 divided by the view's scale: progress 40 at scale 2
            // gives 25. The label shows the raw progress.
            this.drawingView.brushSize = (float) (sizeSeekBar.getProgress() + 10) / this.drawingView.scale;
            this.drawingView.updateBrush();
            this.sizeValueText.setText(String.valueOf(progress));
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }

    public final void setLoadingVisible(boolean visible) {
        // Goes through the host's runOnUiThread, so a caller on any thread can toggle the overlay.
        this.listener.runOnUiThread(new LoadingRunnable(1, this, visible));
    }

    /**
     * Returns the view to mode 0 with the untinted original and highlights the color button. The
     * zoom and gray buttons revert to the unselected background and primary text tint.
     */
    public final void selectColorMode() {
        this.colorButton.setBackgroundResource(R.drawable.background_selected_color);
        this.zoomButton.setBackgroundResource(R.drawable.background_unselected);
        this.grayButton.setBackgroundResource(R.drawable.background_unselected);
        this.colorButton.setColorFilter(ColorResourceUtils.getColor(this.listener, R.color.mainColor));
        this.zoomButton.setColorFilter(ColorResourceUtils.getColor(this.listener, R.color.textColorPrimary));
        this.grayButton.setColorFilter(ColorResourceUtils.getColor(this.listener, R.color.textColorPrimary));
        SplashView splashView = this.drawingView;
        splashView.mode = 0;
        splashView.displayBitmap = this.originalBitmap;
        splashView.matrix.getValues(splashView.matrixValues);
        this.drawingView.refresh();
        this.drawingView.getClass();
    }
}
