/*
 * Full-screen dialog that shows a bitmap in a crop view, where the user can pick an aspect ratio,
 * rotate it and flip it. newInstance sets bitmap and resultListener before showing, onCreateView
 * builds the ratio list and buttons, and onViewCreated hands the bitmap to the crop view. The save
 * button is wired to a ToolbarActionClickListener. CropTask passes the view's cropped bitmap to
 * resultListener and then shows an interstitial, and its CropCompleteCallback dismisses the
 * dialog. isDoubleClick throttles repeated taps with a 400 ms window.
 */
package app.collage.editor;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ads.config.AdConfig;
import ads.nativead.InterstitialAdManager;
import ads.nativead.NativeAdManager;
import app.callbacks.BaseCollageActivity;
import app.callbacks.ToolbarActionClickListener;
import app.collage.ui.CropRatioAdapter;
import com.pelbevex.photo.collage.R;
import com.cameditor.views.simplecropview.SimpleCropImageView;
import app.collage.model.RatioItem;
import async.BackgroundTask;

public class CropFragment extends BaseDialogFragment implements CropRatioAdapter.OnRatioSelectedListener {

    public static final int INITIAL_MODE = 0;
    public Bitmap bitmap;
    public SimpleCropImageView cropImageView;
    public CropResultListener resultListener;

    /**
     * Starts at construction time, so a tap within 400 ms of the fragment being created already
     * counts as a double click.
     */
    public long lastClickTime2 = System.currentTimeMillis();

    /**
     * Bitmap and listener are set on the new fragment before show, so they are in place by the
     * time onViewCreated reads them. The fragment manager tag is the class name.
     */
    public static void newInstance(BaseCollageActivity activity, CropResultListener resultListener, Bitmap bitmap) {
        CropFragment fragment = new CropFragment();
        fragment.bitmap = bitmap;
        fragment.resultListener = resultListener;
        fragment.show(activity.getSupportFragmentManager(), CropFragment.class.getName());
    }

    @SuppressLint("WrongConstant")
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Removes the title and makes the dialog window full screen. This is skipped when the
        // fragment has no dialog.
        if (getDialog() != null) {
            getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            getDialog().getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN
            );
        }
        View rootView = inflater.inflate(R.layout.fragment_cropper, container, false);
        AdConfig adConfig = NativeAdManager.timerObserver;
        NativeAdManager.showFunctionBanner((ViewGroup) rootView.findViewById(R.id.bannerAdView), R.layout.loading_ads_banner, R.layout.native_admob_banner);
        androidx.fragment.app.FragmentActivity fm = requireActivity();
        // The first ratio option is labelled with the device string and built from the screen's
        // width and height.
        int deviceWidth = screen.ScreenInfo.width;
        int deviceHeight = screen.ScreenInfo.height;
        String deviceText = getResources().getString(R.string.edit_crop_ratio_device);
        RatioItem property = new RatioItem(deviceText, deviceWidth, deviceHeight);
        CropRatioAdapter adapter = new CropRatioAdapter(fm, property);
        // The adapter reports taps back to this fragment through onRatioSelected.
        adapter.listener = this;

        RecyclerView recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view_ratio);
        // A horizontal, non-reversed ratio list.
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext(), 0, false));
        recyclerView.setAdapter(adapter);

        cropImageView = (SimpleCropImageView) rootView.findViewById(R.id.crop_image_view);
        // Starts in free mode, the same mode that the 10:10 item selects in onRatioSelected.
        cropImageView.setCropMode(SimpleCropImageView.CropMode.FREE);

        rootView.findViewById(R.id.imageViewRotateLeft).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cropImageView.rotateImage(4);
            }
        });
        rootView.findViewById(R.id.imageViewRotateRight).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cropImageView.rotateImage(1);
            }
        });

        rootView.findViewById(R.id.imageViewAddPersonSticker).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Multiplying by -1 flips the sign on every tap. updateMatrix rebuilds the
                // transform from the new sign and invalidate redraws, so the flip only shows once
                // both have run.
                cropImageView.verticalFlipSign *= -1;
                cropImageView.updateMatrix();
                cropImageView.invalidate();
            }
        });

        rootView.findViewById(R.id.imageViewFlipH).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same toggle as above, for the horizontal axis.
                cropImageView.horizontalFlipSign *= -1;
                cropImageView.updateMatrix();
                cropImageView.invalidate();
            }
        });

        rootView.findViewById(R.id.imageViewSaveCrop).setOnClickListener(new ToolbarActionClickListener(this, 3));

        RelativeLayout cropLoadingView = (RelativeLayout) rootView.findViewById(R.id.relative_layout_loading);
        // The loading overlay starts hidden.
        cropLoadingView.setVisibility(View.GONE);

        rootView.findViewById(R.id.imageViewCloseCrop).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissSafely();
            }
        });

        return rootView;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // A missing or recycled bitmap cannot be displayed, so the dialog is dismissed.
        if (bitmap == null || bitmap.isRecycled()) {
            dismissSafely();
        }
        // Looks up the crop view again from the created view, then gives it the bitmap that
        // newInstance stored.
        cropImageView = (SimpleCropImageView) view.findViewById(R.id.crop_image_view);
        cropImageView.setImageBitmap(bitmap);
    }

    /**
     * Background job that produces the cropped bitmap and delivers it. outer lets
     * CropCompleteCallback reach the fragment.
     */
    public final class CropTask extends BackgroundTask {
        final CropFragment outer = CropFragment.this;

        public CropTask() {
        }

        @Override
        public final Object doInBackground(Object params) {
            // The crop comes back as a plain Object, and onPostExecute casts it back to Bitmap.
            return cropImageView.getCroppedBitmap();
        }

        @Override
        public final void onPostExecute(Object result) {
            Bitmap bitmap = (Bitmap) result;
            // With no listener the cropped bitmap is dropped, but the interstitial and the
            // dismissal still follow.
            if (resultListener != null) {
                resultListener.onCropped(bitmap);
            }
            // Dismissal waits for the ad flow, because CropCompleteCallback closes the dialog only
            // when that flow finishes.
            InterstitialAdManager.showAdWithRetry(new CropCompleteCallback(this), 60000);
        }

        @Override
        public final void onPreExecute() {
        }
    }

    @Override
    public final void onRatioSelected(RatioItem ratioItem) {
        int ratioX = ratioItem.ratioX;
        int ratioY = ratioItem.ratioY;

        // A 10:10 item switches to free cropping. Any other pair with both parts non-zero sets a
        // custom ratio, and a pair containing a zero leaves the current mode as it is. For
        // example, 16:9 sets customRatio to (16, 9) and updates the frame over animationDuration.
        if (ratioX == 10 && ratioY == 10) {
            cropImageView.setCropMode(SimpleCropImageView.CropMode.FREE);
        } else {
            SimpleCropImageView simpleCropImageView = cropImageView;
            int i = simpleCropImageView.animationDuration;
            if (ratioX != 0 && ratioY != 0) {
                simpleCropImageView.cropMode = SimpleCropImageView.CropMode.CUSTOM;
                simpleCropImageView.customRatio = new PointF((float)ratioX, (float)ratioY);
                simpleCropImageView.updateFrame(i);
            }
        }
    }

    /**
     * A tap less than 400 ms after the last accepted one returns true and leaves the timestamp
     * alone, so rapid taps all measure from the first. For example, with a tap accepted at 1000,
     * taps at 1300 and 1350 return true, while one at 1450 returns false and becomes the new base.
     */
    @Override
    public final boolean isDoubleClick() {
        long currentTimeMillis = System.currentTimeMillis();
        if (currentTimeMillis - this.lastClickTime2 < 400) {
            return true;
        }
        this.lastClickTime2 = currentTimeMillis;
        return false;
    }

    /**
     * Receives the cropped bitmap from CropTask.onPostExecute.
     */
    public interface CropResultListener {
        void onCropped(Bitmap bitmap);
    }
}
