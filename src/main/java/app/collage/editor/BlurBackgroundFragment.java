/*
 * Dialog fragment that shows a background bitmap under a SquareView splash overlay. Moving the
 * brush seekbar starts a BlurTask that passes backgroundBitmap and the progress value as a radius
 * to f0_2.h, and shows the result in the overlay. backgroundBitmap and blurredBitmap must both be
 * set and not recycled before the view is created. When beautyEnabled is set, the overlay starts
 * with blurredBitmap and a mask frame read from assets.
 */
package app.collage.editor;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.lifecycle.f0_2;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.callbacks.ActionClickListener;
import app.collage.ui.SplashAdapter;
import ads.nativead.NativeAdManager;
import com.pelbevex.photo.collage.R;
import com.pelbevex.photo.collage.views.SquareView;
import androidx.core.view.ViewCompat;
import app.mask.MaskFrameBitmaps;
import app.outline.SquareViewUpdater;
import async.BackgroundTask;

public class BlurBackgroundFragment extends BaseDialogFragment implements SplashAdapter.SplashCallback {
    public static BlurBackgroundFragment instance;
    public Bitmap backgroundBitmap;
    public TextView titleView;
    public boolean beautyEnabled;
    public Callback seekBar;
    public SquareView splashView;
    public RecyclerView recyclerView;
    public Bitmap blurredBitmap;
    public TextView valueView;

    /**
     * Background job whose radius is the seekbar progress at the moment the task is created. It
     * reads backgroundBitmap only when it runs.
     */
    public final class BlurTask extends BackgroundTask {

        public final float radius;

        public BlurTask(float radius) {
            this.radius = radius;
        }

        @Override
        public final Object doInBackground(Object o) {
            return f0_2.h(BlurBackgroundFragment.this.backgroundBitmap, this.radius);
        }

        @Override
        public final void onPostExecute(Object o) {
            Bitmap bitmap = (Bitmap) o;
            // A null result leaves the overlay showing its previous bitmap.
            if (bitmap != null) {
                BlurBackgroundFragment.this.splashView.setImageBitmap(bitmap);
            }
        }

        @Override
        public final void onCancelled() {
        }
    }

    public interface Callback {
    }

    @SuppressLint("WrongConstant")
    @Override
    public final View onCreateView(LayoutInflater layoutInflater, final ViewGroup viewGroup, Bundle bundle) {
        // Feature 1 removes the title bar, and flag 1024 makes the window fullscreen; both are set
        // before the layout is inflated.
        if (getDialog() != null) {
            getDialog().getWindow().requestFeature(1);
            getDialog().getWindow().setFlags(1024, 1024);
        }
        View inflate = layoutInflater.inflate(R.layout.fragment_blur_bg, viewGroup, false);
        // Without usable bitmaps the dialog is dismissed. The bare inflated view is still returned
        // because onCreateView must return a view, and no listeners are attached to it.
        if (this.backgroundBitmap == null || this.backgroundBitmap.isRecycled() || this.blurredBitmap == null || this.blurredBitmap.isRecycled()) {
            dismissSafely();
            return inflate;
        }
        NativeAdManager.showFunctionBanner(inflate.findViewById(R.id.bannerAdView), R.layout.loading_ads_banner, R.layout.native_admob_banner);
        ((ImageView) inflate.findViewById(R.id.image_view_background)).setImageBitmap(this.backgroundBitmap);

        this.splashView = (SquareView) inflate.findViewById(R.id.splash_view);
        this.titleView = (TextView) inflate.findViewById(R.id.textViewTitle);
        this.valueView = (TextView) inflate.findViewById(R.id.textViewValue);
        this.recyclerView = (RecyclerView) inflate.findViewById(R.id.recycler_view_splash);
        // Only in beauty mode does the overlay start with the pre-blurred bitmap; otherwise it
        // stays empty until the seekbar moves.
        if (beautyEnabled){
            this.splashView.setImageBitmap(this.blurredBitmap);
        }
        // Orientation 0 gives a horizontal list of splash choices.
        this.recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), 0, false));
        this.recyclerView.setHasFixedSize(true);
        this.recyclerView.setAdapter(new SplashAdapter(getContext(), this));

        if (this.beautyEnabled) {
            MaskFrameBitmaps splash = new MaskFrameBitmaps(f0_2.j(getContext(), "blur/mask/beauty_mask_1.png"), f0_2.j(getContext(), "blur/frame/beauty_frame_1.png"));
            // apply at once when the view is laid out, otherwise after layout
            if (ViewCompat.isLaidOut(this.splashView)) {
                this.splashView.applyFrame(splash, 1);
            } else {
                this.splashView.post(new SquareViewUpdater(this.splashView, splash));
            }
        }
        ((SeekBar) inflate.findViewById(R.id.seekbar_brush)).setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public final void onProgressChanged(SeekBar seekBar, int i, boolean z) {
                // Every progress change starts a new task, so dragging the seekbar can start many
                // blur jobs in a row.
                new BlurTask((float) i).execute(null);
                BlurBackgroundFragment.this.valueView.setText(String.valueOf(i));
            }

            @Override
            public final void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public final void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        this.splashView.refreshDrawableState();
        // Layer type 2 renders the overlay in a hardware layer.
        this.splashView.setLayerType(2, null);

        // Tapping the title switches the overlay back to splash mode 0, shows the choice list, and
        // forces a redraw.
        titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                splashView.setCurrentSplashMode(0);
                recyclerView.setVisibility(View.VISIBLE);
                splashView.refreshDrawableState();
                splashView.invalidate();
            }
        });

        inflate.findViewById(R.id.image_view_save).setOnClickListener(new ActionClickListener(this, 4));


        inflate.findViewById(R.id.image_view_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BlurBackgroundFragment.this.dismissSafely();
            }
        });
        return inflate;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // splashView is null when the view was never inflated, so the sticker is released only
        // after a normal setup.
        if (this.splashView != null) {
            this.splashView.getSticker().release();
        }
    }
}
