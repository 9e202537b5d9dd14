/*
 * Dialog fragment that smooths skin on a copy of sourceBitmap, so sourceBitmap must be set before
 * the view is created. onCreateView dismisses at once if sourceBitmap is missing or recycled.
 * Otherwise it copies it into workingBitmap, shows it, and wires close, save, compare and an
 * intensity seek bar. Releasing the seek bar stores the intensity and runs SmoothTask, which
 * brackets a background run of the shared smoother with FullscreenToggle true and false.
 * SmoothTask then puts the result into smoothedBitmap and the image view. Holding compare shows
 * workingBitmap, and releasing shows smoothedBitmap.
 */
package app.collage.editor;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.SeekBar;

import ads.nativead.NativeAdManager;
import androidx.constraintlayout.widget.ConstraintLayout;
import actions.ActionCallback;
import app.collage.listener.BitmapCallback;
import app.callbacks.ShortcutClickListener;
import app.listeners.ActionClickListener;
import com.pelbevex.photo.collage.R;
import com.cameditor.skinsmoothness.AmniXSkinSmooth;
import async.BackgroundTask;

public class SkinSmoothFragment extends BaseDialogFragment {

    public static final int INITIAL_VALUE = 0;

    /**
     * Mutable ARGB_8888 copy of sourceBitmap. Every SmoothTask passes this, not smoothedBitmap, to
     * the smoother.
     */
    public Bitmap workingBitmap;
    public Bitmap sourceBitmap;
    /**
     * Null until a smoothing run succeeds, and it keeps the last good result when a later run
     * returns null.
     */
    public Bitmap smoothedBitmap;

    public ConstraintLayout loadingView;
    public ImageView imageView;
    public BitmapCallback skinSettings;

    /**
     * Holds the seek bar progress with 0 mapped to 1, and the starting 100 applies until the bar
     * is first released.
     */
    public int intensity = 100;
    public final AmniXSkinSmooth smoother;

    // Touch listener to show original or smoothed
    public final View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                // Consuming the down event keeps the gesture coming here, so ACTION_UP arrives.
                // While pressed, the unsmoothed copy is shown.
                case MotionEvent.ACTION_DOWN:
                    if (workingBitmap != null) {
                        imageView.setImageBitmap(workingBitmap);
                    }
                    return true;
                case MotionEvent.ACTION_UP:
                    // Before any successful run smoothedBitmap is null, so releasing leaves
                    // workingBitmap on screen.
                    if (smoothedBitmap != null) {
                        imageView.setImageBitmap(smoothedBitmap);
                    }
                    return false;
                default:
                    return true;
            }
        }
    };

    @Override
    public void onCancel(DialogInterface arg0) {
        // Cancelling posts the same FullscreenToggle with false and 1 that SmoothTask posts when
        // it finishes.
        listener.runOnUiThread(new FullscreenToggle(this, false, 1));
    }

    /**
     * Every instance shares the one smoother of AmniXSkinSmooth.getInstance(), created on first
     * construction.
     */
    public SkinSmoothFragment() {
        this.smoother = AmniXSkinSmooth.getInstance();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        if (getDialog() != null) {
            // requestFeature has to come before the dialog's content is set, which is why it runs
            // here before the view is returned.
            getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            getDialog().getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        View view = inflater.inflate(R.layout.fragment_skin, container, false);

        // The inflated view is still returned, with no listeners wired and workingBitmap left
        // unset.
        if (sourceBitmap == null || sourceBitmap.isRecycled()) {
            dismissSafely();
            return view;
        }

        // Show the banner ad
        NativeAdManager.showFunctionBanner((ViewGroup) view.findViewById(R.id.bannerAdView),
            R.layout.loading_ads_banner, R.layout.native_admob_banner
        );

        // Create a copy of the source bitmap
        workingBitmap = sourceBitmap.copy(Bitmap.Config.ARGB_8888, true);

        loadingView = view.findViewById(R.id.loadingView);

        imageView = view.findViewById(R.id.editor_image_view);
        imageView.setImageBitmap(workingBitmap);

        // Setup UI listeners
        view.findViewById(R.id.imageViewClose).setOnClickListener(new ShortcutClickListener(this, 3));
        view.findViewById(R.id.imageViewSave).setOnClickListener(new ActionClickListener(this, 5));

        SeekBar skinIntensity = view.findViewById(R.id.skinIntensity);

        skinIntensity.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The smoother always gets at least 1: a progress of 0 becomes 1, and 40 stays 40.
                if (seekBar.getProgress() == 0) {
                    intensity = 1;
                } else {
                    intensity = seekBar.getProgress();
                }
                // onProgressChanged is empty, so smoothing runs only when the bar is released, not
                // while dragging.
                SmoothTask task = new SmoothTask();
                task.execute(null);
            }
        });

        ImageView compareBtn = view.findViewById(R.id.compareSkin);
        compareBtn.setOnTouchListener(touchListener);

        return view;
    }

    /**
     * Takes no input, hence execute(null), because it reads workingBitmap and intensity from the
     * fragment.
     */
    public final class SmoothTask extends BackgroundTask {

        @Override
        public final void onPreExecute() {
            listener.runOnUiThread(new FullscreenToggle(SkinSmoothFragment.this, true, 1));
        }

        @Override
        public final Object doInBackground(Object params) {
            if (workingBitmap != null) {
                // An exception from any of these steps is swallowed and yields null, which
                // onPostExecute treats as no result.
                try {
                    smoother.storeBitmap(workingBitmap);
                    smoother.initSdk();
                    smoother.startSkinSmoothness(intensity);
                    smoother.unInitSdk();
                    return smoother.getBitmapAndFree();
                } catch (Exception e) {
                    // Return null on error
                }
            }
            return null;
        }

        @Override
        public final void onPostExecute(Object result) {
            Bitmap bitmap = (Bitmap) result;
            // The false toggle is posted even on failure, so it always pairs with the true toggle
            // from onPreExecute.
            listener.runOnUiThread(new FullscreenToggle(SkinSmoothFragment.this, false, 1));
            if (bitmap != null) {
                // A null result leaves the previous smoothedBitmap and image in place.
                smoothedBitmap = bitmap;
                imageView.setImageBitmap(bitmap);
            }
        }
    }

    /**
     * Closes the dialog once the interstitial flow after saving is done.
     */
    public static final class DismissListener implements ActionCallback {
        public final SkinSmoothFragment fragment;

        public DismissListener(SkinSmoothFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public final void onAction() {
            fragment.dismissSafely();
        }
    }
}
