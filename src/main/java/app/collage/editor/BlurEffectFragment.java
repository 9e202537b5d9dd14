/*
 * Lets the user paint on a BlurView that is given both sourceBitmap and a second bitmap made from
 * it by f0_2.h, with one seek bar for brush size and one for blur radius. onCreateView builds the
 * second bitmap, wires the brush preview, the seek bars and the toolbar buttons to the drawing
 * view, and then pushes its shader. Moving a seek bar changes the brush preview and the drawing
 * paint at once. Releasing the blur bar rebuilds the second bitmap in a BlurTask, with the loading
 * overlay shown until the new bitmap is installed.
 */
package app.collage.editor;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Shader;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.activity.g_2;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.f0_2;

import ads.nativead.NativeAdManager;
import app.collage.brush.BrushShape;
import app.collage.listener.BitmapCallback;
import async.BackgroundTask;
import app.callbacks.ClickRouter;
import compat.ColorResourceUtils;
import com.pelbevex.photo.collage.R;
import com.pelbevex.photo.collage.module.draw.BlurBrushView;
import com.pelbevex.photo.collage.module.draw.BlurView;

public class BlurEffectFragment extends BaseDialogFragment implements SeekBar.OnSeekBarChangeListener {
    public static final int DEFAULT_TAB = 0;
    public ImageView eraserButton;
    public ImageView blurButton;
    public ImageView zoomButton;
    public ImageView detectBodyButton;
    public SeekBar sizeSeekBar;
    public SeekBar blurSeekBar;
    public TextView sizeValueText;
    public TextView blurValueText;
    public BlurView drawingView;
    public ConstraintLayout loadingView;
    public BlurBrushView brushView;

    /**
     * Built by f0_2.h from sourceBitmap and the current blur radius, and replaced by every
     * BlurTask when it finishes.
     */
    public Bitmap blurBitmap;

    public Bitmap previewBitmap;
    /**
     * The caller must assign this before onCreateView; if it is null or recycled, the dialog is
     * dismissed and nothing is wired.
     */
    public Bitmap sourceBitmap;
    public BitmapCallback dialogHelper;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Window features must be requested before the dialog's content is set, so this runs
        // before the layout is inflated.
        if (getDialog() != null) {
            getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            getDialog().getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN
            );
        }

        View view = inflater.inflate(R.layout.fragment_blur_effect, container, false);
        if (sourceBitmap == null || sourceBitmap.isRecycled()) {
            dismissSafely();
            return view;
        }
        NativeAdManager.showFunctionBanner(view.findViewById(R.id.bannerAdView), R.layout.loading_ads_banner, R.layout.native_admob_banner);
        loadingView = view.findViewById(R.id.loadingView);
        drawingView = view.findViewById(R.id.drawingImageView);

        blurBitmap = f0_2.h(sourceBitmap, drawingView.blurRadius);
        // Returning here leaves the buttons, seek bars and listeners unset, so the screen shows no
        // working controls.
        if (blurBitmap == null || blurBitmap.isRecycled()) return view;
        detectBodyButton = view.findViewById(R.id.imageDetectBody);
        eraserButton = view.findViewById(R.id.imageViewEraser);
        blurButton = view.findViewById(R.id.imageViewBlur);
        zoomButton = view.findViewById(R.id.imageViewZoom);
        sizeSeekBar = view.findViewById(R.id.seekBarSize);
        blurSeekBar = view.findViewById(R.id.seekBarBlur);
        sizeValueText = view.findViewById(R.id.textViewSizeValue);
        blurValueText = view.findViewById(R.id.textViewBlurValue);

        brushView = view.findViewById(R.id.brushView);
        brushView.setShapeRadiusRatio((float) sizeSeekBar.getProgress() / sizeSeekBar.getMax());

        // Progress is set before the listeners are attached on the next lines, so these starting
        // values do not trigger onProgressChanged.
        sizeSeekBar.setProgress((int) drawingView.brushSize);
        blurSeekBar.setProgress(drawingView.blurRadius);
        sizeSeekBar.setOnSeekBarChangeListener(this);
        blurSeekBar.setOnSeekBarChangeListener(this);

        drawingView.setColorBitmap(sourceBitmap);
        drawingView.setBlurBitmap(blurBitmap);
        drawingView.setSeekBarSize(sizeSeekBar);
        drawingView.setSeekBarBlur(blurSeekBar);
        drawingView.setBrushView(brushView);
        // Runs only after both bitmaps, both seek bars and the brush view have been handed to
        // drawingView.
        drawingView.updateShader();

        view.findViewById(R.id.imageViewSaveBlur).setOnClickListener(new ApplyClickListener(this));
        detectBodyButton.setOnClickListener(new ClickRouter(this, 3));
        view.findViewById(R.id.imageViewCloseBlur).setOnClickListener(new CloseClickListener(this));
        view.findViewById(R.id.imageViewEraser).setOnClickListener(new CloseClickListener2(this));
        view.findViewById(R.id.imageViewBlur).setOnClickListener(new BlurStyleListener(this));
        view.findViewById(R.id.imageViewReset).setOnClickListener(new ToolbarClickListener(this));
        view.findViewById(R.id.imageViewFit).setOnClickListener(new BlurRadiusClickListener(this));
        view.findViewById(R.id.imageViewZoom).setOnClickListener(new TabSelectListener(this));
        // Queued on drawingView's message queue, so it runs after onCreateView has returned the
        // view.
        drawingView.post(new g_2(this, 3));
        return view;
    }

    /**
     * Highlights the eraser button, sets drawing mode 0, rebuilds the paint shader from
     * sourceBitmap with CLAMP edges, and reloads matrixValues from the current matrix before
     * redrawing.
     */
    public void selectEraserMode() {
        eraserButton.setBackgroundResource(R.drawable.background_selected_color);
        eraserButton.setColorFilter(ColorResourceUtils.getColor(listener, R.color.mainColor));
        blurButton.setColorFilter(ColorResourceUtils.getColor(listener, R.color.textColorPrimary));
        zoomButton.setColorFilter(ColorResourceUtils.getColor(listener, R.color.textColorPrimary));
        blurButton.setBackgroundResource(R.drawable.background_unselected);
        zoomButton.setBackgroundResource(R.drawable.background_unselected);
        drawingView.mode = 0;
        drawingView.shaderBitmap = sourceBitmap;
        drawingView.matrix.getValues(drawingView.matrixValues);
        BlurView blurView = drawingView;
        blurView.paint.setShader(new BitmapShader(blurView.shaderBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        drawingView.refresh();
    }

    /**
     * Runs after each BlurTask; it highlights the same eraser button, resets the zoom scale to 1,
     * rebuilds the matrix, and reapplies the stroke width from the current brush size.
     */
    public static void applyBlurEffect(BlurEffectFragment blurEffectFragment) {
        blurEffectFragment.eraserButton.setBackgroundResource(R.drawable.background_selected_color);
        blurEffectFragment.blurButton.setBackgroundResource(R.drawable.background_unselected);
        blurEffectFragment.zoomButton.setBackgroundResource(R.drawable.background_unselected);
        blurEffectFragment.eraserButton.setColorFilter(ColorResourceUtils.getColor(blurEffectFragment.listener, R.color.mainColor));
        blurEffectFragment.blurButton.setColorFilter(ColorResourceUtils.getColor(blurEffectFragment.listener, R.color.textColorPrimary));
        blurEffectFragment.zoomButton.setColorFilter(ColorResourceUtils.getColor(blurEffectFragment.listener, R.color.textColorPrimary));
        blurEffectFragment.drawingView.shaderBitmap = blurEffectFragment.sourceBitmap;
        blurEffectFragment.drawingView.updateShader();
        blurEffectFragment.drawingView.scale = 1.0f;
        blurEffectFragment.drawingView.updateMatrix();
        blurEffectFragment.drawingView.refresh();
        try {
            // Stroke width is brushSize scaled by BlurView.strokeRatio; any exception here is
            // swallowed, so the old width stays.
            blurEffectFragment.drawingView.paint.setStrokeWidth(blurEffectFragment.drawingView.brushSize * BlurView.strokeRatio);
        } catch (Exception e) {
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean z) {
        int id = seekBar.getId();
        if (id == R.id.seekBarBlur) {
            brushView.sizeMode = false;
            brushView.setShapeRadiusRatio(drawingView.brushSize);
            BrushShape brushPaint = brushView.shape;
            int progress = blurSeekBar.getProgress();
            // Blur progress is used as the preview's alpha, which takes 0 to 255; progress 128
            // draws the preview about half transparent.
            brushPaint.paint.setAlpha(progress);
            brushView.invalidate();
            // Only the radius is stored here; the bitmap is not rebuilt until the user releases
            // the bar.
            drawingView.blurRadius = i;
            try {
                drawingView.paint.setStrokeWidth(drawingView.brushSize * BlurView.strokeRatio);
            } catch (Exception e) {
            }
            // Shown as a whole percent of the bar's max; progress 25 gives 25 with max 100, or 50
            // with max 50.
            blurValueText.setText(String.valueOf((int) ((((float) i) / ((float) blurSeekBar.getMax())) * 100.0f)));
        } else if (id == R.id.seekBarSize) {
            brushView.sizeMode = true;
            brushView.shape.paint.setAlpha(255);
            // The brush size is offset by 10 so that it never reaches zero
            brushView.setShapeRadiusRatio(((float) (sizeSeekBar.getProgress() + 10)) / drawingView.scale);
            brushView.invalidate();
            // The same value as the preview radius; for example, progress 20 at scale 2 gives (20
            // + 10) / 2 = 15.
            drawingView.brushSize = ((float) (sizeSeekBar.getProgress() + 10)) / drawingView.scale;
            try {
                drawingView.paint.setStrokeWidth(drawingView.brushSize * BlurView.strokeRatio);
            } catch (Exception e) {
            }
            // Shows the raw progress, without the +10 offset or the division by scale.
            sizeValueText.setText(String.valueOf(i));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Only the blur bar starts a rebuild, so a drag costs one BlurTask and not one per
        // progress step.
        if (seekBar == blurSeekBar) {
            new BlurTask(drawingView.blurRadius).execute(null);
        }
    }

    /**
     * The visibility change is passed to runOnUiThread on listener, so BlurTask callbacks and
     * other threads can call this.
     */
    public void setLoading(final boolean z) {
        listener.runOnUiThread(new Runnable() {
            public void run() {
                loadingView.setVisibility(z ? View.VISIBLE : View.GONE);
            }
        });
    }



    @Override
    public void onCancel(DialogInterface dialog) {
        setLoading(false);
    }

    /**
     * The radius is fixed when the task is made. onPreExecute shows the overlay, doInBackground
     * rebuilds blurBitmap, and onPostExecute hides the overlay and reapplies the effect.
     */
    public final class BlurTask extends BackgroundTask {
        public final float radius;

        public BlurTask(float blurRadius) {
            radius = blurRadius;
        }

        @Override
        public Object doInBackground(Object params) {
            // Writes the field as well as returning the bitmap, so blurBitmap changes as soon as
            // this finishes, before onPostExecute runs.
            return blurBitmap = f0_2.h(sourceBitmap, radius);
        }

        @Override
        public void onPostExecute(Object result) {
            Bitmap bitmap = (Bitmap) result;
            setLoading(false);
            // A null result leaves drawingView with its earlier blur bitmap, but applyBlurEffect
            // still runs.
            if (bitmap != null)
                drawingView.setBlurBitmap(bitmap);
            applyBlurEffect(BlurEffectFragment.this);
        }

        @Override
        public void onPreExecute() {
            setLoading(true);
        }
    }
}
