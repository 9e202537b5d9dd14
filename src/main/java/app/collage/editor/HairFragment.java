/*
 * Full-screen dialog that recolours sourceBitmap from a per-pixel byte mask and returns a snapshot
 * through resultCallback. applyMask maps each mask value to a colour, where value 1 takes
 * selectedColor and the palette list's clicks go to HairColorClickListener. It then fades that
 * colour layer, blends it over a copy of the source, and shows the result in backEndImageView,
 * whose alpha the seek bar controls. HairCaptureTask snapshots contentRootView, hands it to
 * resultCallback, then runs the interstitial step, and its CaptureCallback hides the loading view
 * and dismisses the dialog.
 */
package app.collage.editor;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LightingColorFilter;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.collage.ui.ColorBeautyAdapter;
import ads.nativead.InterstitialAdManager;
import ads.nativead.NativeAdManager;
import app.callbacks.MultiActionClickListener;
import app.callbacks.ToolbarActionClickListener;
import app.collage.listener.BitmapCallback;
import com.pelbevex.photo.collage.R;
import palette.ColorPalette;
import recycler.RecyclerItemClickListener;
import async.BackgroundTask;

public class HairFragment
        extends BaseDialogFragment {
    public ImageView backEndImageView;
    public Bitmap sourceBitmap;
    public Bitmap resultBitmap;
    public ImageView objectImageView;
    public ConstraintLayout loadingView;
    public RelativeLayout contentRootView;

    public byte[] maskData = null;

    /**
     * Starts transparent, so value-1 mask pixels stay transparent until a colour is set.
     */
    public int selectedColor = Color.TRANSPARENT;

    public BitmapCallback resultCallback;
    public static final int defaultIndex = 0;

    public final OpacityListener opacityListener = new OpacityListener();

    @Nullable
    @Override
    public final View onCreateView(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            Bundle savedInstanceState) {
        if (getDialog() != null) {
            Window window = getDialog().getWindow();
            window.requestFeature(Window.FEATURE_NO_TITLE);
            window.setFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        View rootView =
                inflater.inflate(
                        R.layout.fragment_hair, container, false);

        if (sourceBitmap == null || sourceBitmap.isRecycled()) {
            dismissSafely();
            return rootView;
        }

        NativeAdManager.showFunctionBanner(
                rootView.findViewById(R.id.bannerAdView),
                R.layout.loading_ads_banner,
                R.layout.native_admob_banner);

        loadingView = rootView.findViewById(R.id.loadingView);
        contentRootView = rootView.findViewById(R.id.mContentRootView);
        objectImageView = rootView.findViewById(R.id.imageViewObject);
        backEndImageView = rootView.findViewById(R.id.imageViewBackEnd);
        // The preview starts nearly see-through at 35 of 255; OpacityListener replaces this as
        // soon as the bar moves.
        backEndImageView.setImageAlpha(35);

        int[] colors = ColorPalette.colors;
        RecyclerView recyclerViewStyle =
                rootView.findViewById(R.id.recyclerViewStyle);
        // 0 = horizontal
        recyclerViewStyle.setLayoutManager(
                new LinearLayoutManager(listener, 0, false));
        ColorBeautyAdapter adapter = new ColorBeautyAdapter(colors);
        recyclerViewStyle.setAdapter(adapter);

        //handle all event click
        RecyclerItemClickListener onItemClickListener =
                new RecyclerItemClickListener(
                        listener,
                        new HairColorClickListener(this, colors, adapter));
        recyclerViewStyle.addOnItemTouchListener(onItemClickListener);
        backEndImageView.post(
                new androidx.appcompat.widget.x1_2(this, 3));

        rootView.findViewById(R.id.imageViewCloseWings)
                .setOnClickListener(
                        new MultiActionClickListener(
                                this,
                                6));

        rootView.findViewById(R.id.imageViewSaveWings)
                .setOnClickListener(
                        new ToolbarActionClickListener(
                                this,
                                6));

        SeekBar seekBarAdjust = rootView.findViewById(R.id.seekbar_adjust);
        seekBarAdjust.setOnSeekBarChangeListener(opacityListener);

        return rootView;
    }

    @Override
    public final void onCancel(@NonNull DialogInterface dialog) {
        showLoading(false);
    }

    /**
     * A null original shows a failure toast, while a null mask returns silently; the composite is
     * shown in backEndImageView and the plain colour layer is kept in resultBitmap.
     */
    public final void applyMask(byte[] mask, Bitmap original) {
        if (original == null) {
            Toast.makeText(listener, R.string.txt_not_load_detect_fail, Toast.LENGTH_SHORT).show();
            return;
        }
        if (mask == null) {
            return;
        }
        // Value 1 gets selectedColor, 2 through 10 get fixed colours, and every other byte,
        // including 0 and negative values, becomes transparent.
        int[] pixels = new int[mask.length];
        for (int i = 0; i < mask.length; i++) {
            if (mask[i] == 1) {
                pixels[i] = selectedColor;
            } else if (mask[i] == 2) {
                pixels[i] = Color.BLUE;
            } else if (mask[i] == 3) {
                pixels[i] = Color.DKGRAY;
            } else if (mask[i] == 4) {
                pixels[i] = Color.YELLOW;
            } else if (mask[i] == 5) {
                pixels[i] = Color.LTGRAY;
            } else if (mask[i] == 6) {
                pixels[i] = Color.CYAN;
            } else if (mask[i] == 7) {
                pixels[i] = Color.RED;
            } else if (mask[i] == 8) {
                pixels[i] = Color.GRAY;
            } else if (mask[i] == 9) {
                pixels[i] = Color.MAGENTA;
            } else if (mask[i] == 10) {
                pixels[i] = Color.GREEN;
            } else {
                pixels[i] = Color.TRANSPARENT;
            }
        }
        // createBitmap reads width * height entries from offset 0 with a stride of width, so mask
        // must hold at least that many values; the layer is sized from original but drawn onto a
        // canvas sized from sourceBitmap.
        Bitmap hairBitmap =
                Bitmap.createBitmap(
                        pixels,
                        0,
                        original.getWidth(),
                        original.getWidth(),
                        original.getHeight(),
                        Bitmap.Config.ARGB_8888);
        if (hairBitmap != null) {
            resultBitmap = hairBitmap;
            Bitmap resultBasicBitmap =
                    Bitmap.createBitmap(
                            sourceBitmap.getWidth(),
                            sourceBitmap.getHeight(),
                            sourceBitmap.getConfig());

            // LightingColorFilter multiplies each RGB channel by selectedColor's channel / 255,
            // e.g. a selected colour of (200,100,0) turns value-1 pixels into about (156,39,0)
            // before the OVERLAY blend.
            final Paint paint = new Paint();
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.OVERLAY));
            final LightingColorFilter lightingColorFilter =
                    new LightingColorFilter(selectedColor, 0);
            paint.setColorFilter(lightingColorFilter);

            final Canvas canvas = new Canvas(resultBasicBitmap);
            // The untouched source goes down first, so the faded colour layer is blended over it.
            canvas.drawBitmap(sourceBitmap, 0, 0, null);
            Bitmap simpleHairBitmap = null;

            // The colour layer is faded to 0.15 opacity; if that throws or runs out of memory, the
            // overlay is skipped and the plain source copy is shown.
            try {
                jp.co.cyberagent.android.gpuimage.GPUImage simpleImage =
                        new jp.co.cyberagent.android.gpuimage.GPUImage(listener);

                simpleImage.setFilter(new jp.co.cyberagent.android.gpuimage.filter.GPUImageOpacityFilter(0.15f));

                simpleImage.setImage(resultBitmap);
                simpleHairBitmap = simpleImage.getBitmapWithFilterApplied(resultBitmap);
            } catch (Exception | OutOfMemoryError e) {

            }

            if (simpleHairBitmap != null) {
                canvas.drawBitmap(simpleHairBitmap, 0, 0, paint);
            }

            backEndImageView.setImageBitmap(resultBasicBitmap);
        } else {
            Toast.makeText(listener, R.string.txt_not_load_detect_fail, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * runOnUiThread lets the capture task and onCancel call this from any thread.
     */
    public final void showLoading(boolean isLoading) {
        listener.runOnUiThread(
                new VisibilityRunnable2(
                        1,
                        this, isLoading));
    }

    public final class HairCaptureTask
            extends BackgroundTask {
        // outer fragment, used by CaptureCallback
        final HairFragment owner = HairFragment.this;
        private Bitmap captured;

        /**
         * The view is drawn here and doInBackground only returns the bitmap; a zero-sized view
         * makes createBitmap throw and leaves captured null.
         */
        @Override
        public final void onPreExecute() {
            showLoading(true);
            contentRootView.setDrawingCacheEnabled(true);
            try {
                Bitmap b =
                        Bitmap.createBitmap(
                                contentRootView.getWidth(),
                                contentRootView.getHeight(),
                                Bitmap.Config.ARGB_8888);
                Canvas c = new Canvas(b);
                contentRootView.draw(c);
                captured = b;
            } catch (Exception e) {
                captured = null;
            } finally {
                contentRootView.setDrawingCacheEnabled(false);
            }
        }

        @Override
        public final Object doInBackground(Object parameter) {
            return captured;
        }

        @Override
        public final void onPostExecute(Object result) {
            Bitmap bitmap = (Bitmap) result;
            // A failed snapshot closes the dialog without calling resultCallback.
            if (bitmap == null) {
                showLoading(false);
                dismissSafely();
                return;
            }
            if (resultCallback != null) {
                resultCallback.onBitmap(bitmap);
            }
            // CaptureCallback reads owner from this task to hide the loading view and dismiss once
            // the ad step ends.
            InterstitialAdManager.showAdWithRetry(
                    new CaptureCallback(HairCaptureTask.this),
                    60000);

        }
    }

    public final class OpacityListener
            implements SeekBar.OnSeekBarChangeListener {

        @Override
        @SuppressLint("WrongConstant")
        public final void onProgressChanged(
                SeekBar seekBar,
                int progress,
                boolean fromUser) {
            // Higher progress means more transparent, e.g. progress 0 gives alpha 255 and progress
            // 100 gives 155.
            backEndImageView.setImageAlpha(255 - progress);
        }

        @Override
        public final void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public final void onStopTrackingTouch(SeekBar seekBar) {

        }
    }
}
