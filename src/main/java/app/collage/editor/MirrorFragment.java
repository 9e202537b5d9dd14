/*
 * Dialog fragment that lets the user apply a mirror layout to a photo and writes the rendered
 * result back into the editor. onCreateView makes the dialog fullscreen and untitled, shows a
 * banner, and wires two horizontal lists. Picks from the 3D list go through applyMirror, which
 * chooses a mode and decodes a frame overlay. Picks from the 2D list set the mode directly and
 * hide the frame. Both paths resize the shared MirrorView to viewWidth by viewHeight.
 * MirrorRenderTask redraws that view at output size on the main thread and passes the bitmap to
 * the editor activity.
 */
package app.collage.editor;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.callbacks.BaseCollageActivity;
import app.collage.AppConstants;
import app.collage.mirror.MirrorItem;
import app.collage.mirror.MirrorMode;
import app.collage.mirror.MirrorView;
import app.collage.ui.MirrorAdapter;
import async.BackgroundTask;
import ads.config.AdConfig;
import ads.nativead.InterstitialAdManager;
import ads.nativead.NativeAdManager;
import com.pelbevex.photo.collage.R;
import com.pelbevex.photo.collage.activities.PhotoEditorActivityApp;

import java.util.ArrayList;
import java.util.concurrent.FutureTask;

public class MirrorFragment extends BaseDialogFragment {
    /**
     * Set to 0 in the static block; applyMirror uses it as the mode for even 3D positions below
     * 16.
     */
    public static final int defaultMode;
    /**
     * Receives the rendered bitmap; onPostExecute casts it to PhotoEditorActivityApp, so any other
     * implementation fails there, and when it is null the result is not applied.
     */
    public RatioCropFragment.EditorListener listener2;
    public MirrorView mirrorView;
    public RecyclerView recyclerView2D;
    public RecyclerView recyclerView3D;
    public RelativeLayout frameLayout;
    /**
     * Must be set and not recycled before onCreateView runs; otherwise the dialog dismisses itself
     * and the lists are never built.
     */
    public Bitmap sourceBitmap;
    /**
     * On-screen size of the mirror view, read by both selection listeners and by the render task,
     * which scales from it and restores it afterwards; both start at 0.
     */
    public int viewWidth = 0;
    public int viewHeight = 0;
    public final MirrorAdapter.OnMirrorSelectedListener mirror3DListener = new MirrorAdapter.OnMirrorSelectedListener() {
        @Override // app.collage.ui.MirrorAdapter.OnMirrorSelectedListener
        public final void onMirrorSelected(int position) {
            int mode = MirrorFragment.defaultMode;
            MirrorFragment.this.applyMirror(position);
        }
    };
    /**
     * 2D picks use the adapter position directly as the mode index, hide the frame overlay, and
     * resize with the last argument true, whereas applyMirror passes false.
     */
    public final MirrorAdapter.OnMirrorSelectedListener mirror2DListener = new MirrorAdapter.OnMirrorSelectedListener() {
        @Override // app.collage.ui.MirrorAdapter.OnMirrorSelectedListener
        public final void onMirrorSelected(int position) {
            MirrorFragment fragment = MirrorFragment.this;
            fragment.mirrorView.setCurrentMode(position);
            MirrorView mirrorView = fragment.mirrorView;
            mirrorView.showFrame = false;
            mirrorView.setSize(fragment.viewWidth, fragment.viewHeight, true);
        }
    };

    // Renders the current mirror at output resolution and hands the result to the editor
    public final class MirrorRenderTask extends BackgroundTask {
        public final MirrorFragment fragment = MirrorFragment.this;

        @Override // app.tasks.BackgroundTask
        public final Object doInBackground(Object o) {
            Bitmap bitmap = (Bitmap) o;
            // Resizing and drawing the shared view runs on the UI thread; this thread waits for it.
            FutureTask<Bitmap> render = new FutureTask<>(() -> {
            MirrorFragment fragment = MirrorFragment.this;
            MirrorView mirrorView = fragment.mirrorView;
            int width = fragment.viewWidth;
            int height = fragment.viewHeight;
            // Maps the shorter side to AppConstants.defaultSize: for a 720x960 view and a
            // defaultSize of 1440, scale is 2 and the scaled size is 1440x1920.
            float scale = (float) AppConstants.defaultSize / Math.min(width, height);
            float baseScale = mirrorView.baseScale;
            float zoomScale = mirrorView.zoomScale;
            // When the view is zoomed beyond its base scale, the factor is divided by the zoom;
            // with zoom 2 over base 1, the 2.0 above becomes 1.0.
            if (zoomScale > baseScale) {
                scale /= zoomScale;
            }
            // A non-positive factor falls back to 1, so the render then uses the view's own size.
            if (scale <= 0.0F) {
                scale = 1.0F;
            }
            int scaledWidth = Math.round(width * scale);
            int scaledHeight = Math.round(height * scale);
            int modeIndex = mirrorView.currentModeIndex;
            MirrorMode[] modes = mirrorView.mirrorModes;
            // savedRect refers to the current mode's sourceRectF from before resizing; after each
            // setSize its values are set into the mode's sourceRectF and rounded into sourceRect.
            RectF savedRect = modes[modeIndex].sourceRectF;
            mirrorView.setSize(scaledWidth, scaledHeight, false);
            int outWidth = Math.round(mirrorView.getCurrentMirrorMode().drawRect.width());
            int outHeight = Math.round(mirrorView.getCurrentMirrorMode().drawRect.height());
            // Keep the output dimensions even
            if (outWidth % 2 == 1) {
                // An odd dimension loses one pixel, so a 1081-wide draw rect gives a 1080-wide
                // bitmap.
                outWidth--;
            }
            if (outHeight % 2 == 1) {
                outHeight--;
            }
            Bitmap result = Bitmap.createBitmap(outWidth, outHeight, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(result);
            Matrix matrix = new Matrix();
            matrix.reset();
            // Shifts drawing left and up by half the gap between the scaled view and the output,
            // which centres the draw rect in the bitmap; a 1440-wide view with a 1080-wide output
            // shifts x by -180.
            matrix.postTranslate(-(scaledWidth - outWidth) / 2.0F, -(scaledHeight - outHeight) / 2.0F);
            MirrorMode mode = modes[mirrorView.currentModeIndex];
            RectF modeRect = mode.sourceRectF;
            modeRect.set(savedRect);
            modeRect.round(mode.sourceRect);
            mirrorView.drawMode(canvas, mirrorView.sourceBitmap, mode, matrix);
            // The overlay is drawn only when showFrame is set, which applyMirror does and the 2D
            // paths clear; a missing or recycled frame bitmap is skipped.
            if (mirrorView.showFrame) {
                Bitmap frame = mirrorView.frameBitmap;
                if (frame != null && !frame.isRecycled()) {
                    canvas.setMatrix(matrix);
                    canvas.drawBitmap(mirrorView.frameBitmap, null, modes[mirrorView.currentModeIndex].drawRect, mirrorView.paint);
                }
            }
            // Restores the on-screen size once the bitmap is drawn, again passing false, so the
            // visible view returns to its earlier layout.
            mirrorView.setSize(width, height, false);
            MirrorMode restoredMode = modes[mirrorView.currentModeIndex];
            RectF restoredRect = restoredMode.sourceRectF;
            restoredRect.set(savedRect);
            restoredRect.round(restoredMode.sourceRect);
            return result;
            });
            // post queues the FutureTask on the main looper, and get blocks this background thread
            // until it finishes; any exception, including interruption, turns into a null result.
            new Handler(Looper.getMainLooper()).post(render);
            try {
                return render.get();
            } catch (Exception e) {
                return null;
            }
        }

        @Override // app.tasks.BackgroundTask
        public final void onCancelled() {
        }

        @Override // app.tasks.BackgroundTask
        public final void onPostExecute(Object result) {
            Bitmap bitmap = (Bitmap) result;
            // A null result means rendering failed, so the dialog closes without changing the
            // editor.
            if (bitmap == null) {
                MirrorFragment.this.dismissSafely();
                return;
            }
            if (MirrorFragment.this.listener2 != null) {
                // The editor receives the bitmap as its new image source, and editMode is set to 1
                // before invalidateEditor is called.
                PhotoEditorActivityApp photoEditorActivityApp = (PhotoEditorActivityApp) MirrorFragment.this.listener2;
                photoEditorActivityApp.photoEditorView.setImageSource(bitmap);
                photoEditorActivityApp.editMode = 1;
                photoEditorActivityApp.invalidateEditor();
            }
            // Unlike the null path, nothing here calls dismissSafely directly; a DismissBridge
            // wrapping this task is passed to showAdWithRetry with 60000.
            DismissBridge dismissBridge = new DismissBridge(this);
            InterstitialAdManager.showAdWithRetry(dismissBridge, 60000);
        }
    }

    static {
        defaultMode = 0;
    }

    /**
     * Maps a 3D list position to a mirror mode, resizes the view, and decodes that item's drawable
     * into the frame bitmap; position 17 gives mode 17, 22 gives mode 18, 6 gives mode 0, and 7
     * gives mode 1.
     */
    public final void applyMirror(int position) {
        this.mirrorView.showFrame = true;
        // Positions 16-19 map directly, later ones shift down by 4, the rest alternate between modes 0 and 1
        if (position > 15 && position < 20) {
            this.mirrorView.setCurrentMode(position);
        } else if (position > 19) {
            this.mirrorView.setCurrentMode(position - 4);
        } else if (position % 2 == 0) {
            this.mirrorView.setCurrentMode(defaultMode);
        } else {
            this.mirrorView.setCurrentMode(1);
        }
        this.mirrorView.setSize(this.viewWidth, this.viewHeight, false);
        // The position indexes the list from f0_2.i(), the same call that built the 3D adapter in
        // onCreateView, so positions line up only while that call returns the same ordering.
        int drawableId = ((MirrorItem) androidx.lifecycle.f0_2.i().get(position)).drawableId;
        BitmapFactory.Options options = new BitmapFactory.Options();
        // A bounds-only decode sizes a fresh ARGB_8888 bitmap, and only when no usable frame
        // bitmap exists; later calls reuse the current one.
        if (this.mirrorView.frameBitmap == null || this.mirrorView.frameBitmap.isRecycled()) {
            options.inJustDecodeBounds = true;
            options.inMutable = true;
            BitmapFactory.decodeResource(getResources(), drawableId, options);
            this.mirrorView.frameBitmap = Bitmap.createBitmap(options.outWidth, options.outHeight, Bitmap.Config.ARGB_8888);
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = 1;
        // inBitmap makes BitmapFactory decode into the existing frame bitmap; if that bitmap
        // cannot be reused for the new image, decodeResource throws and the catch below handles
        // it.
        options.inBitmap = this.mirrorView.frameBitmap;
        try {
            this.mirrorView.frameBitmap = BitmapFactory.decodeResource(getResources(), drawableId, options);
        } catch (Exception unused) {
            MirrorView mirrorView = this.mirrorView;
            Bitmap bitmap = mirrorView.frameBitmap;
            if (bitmap != null && !bitmap.isRecycled()) {
                this.mirrorView.frameBitmap.recycle();
            }
            this.mirrorView.frameBitmap = BitmapFactory.decodeResource(getResources(), drawableId);
        }
        // postInvalidate only schedules a redraw of the view and is allowed from any thread.
        this.mirrorView.postInvalidate();
    }

    @Override // androidx.fragment.app.Fragment
    @SuppressLint({"WrongConstant"})
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Feature 1 is FEATURE_NO_TITLE and has to be requested before the content is set;
            // flag 1024 makes the window fullscreen.
            dialog.getWindow().requestFeature(1);
            dialog.getWindow().setFlags(1024, 1024);
        }
        View viewInflate = inflater.inflate(R.layout.fragment_mirrors, container, false);
        Bitmap bitmap2 = this.sourceBitmap;
        // Without a usable source bitmap the dialog is dismissed and the bare inflated layout is
        // returned, so no banner, lists or click listeners are set up.
        if (bitmap2 == null || bitmap2.isRecycled()) {
            dismissSafely();
            return viewInflate;
        }
        AdConfig adConfig = NativeAdManager.timerObserver;
        ViewGroup adView = (ViewGroup) viewInflate.findViewById(R.id.bannerAdView);
        int loadingLayout = R.layout.loading_ads_banner;
        NativeAdManager.showFunctionBanner(adView, loadingLayout, R.layout.native_admob_banner);
        this.frameLayout = (RelativeLayout) viewInflate.findViewById(R.id.frameLayoutWrapper);
        this.frameLayout.post(new androidx.activity.g_2(this, 5));
        viewInflate.findViewById(R.id.imageViewCloseMirror).setOnClickListener(new ActionClickListener(this));
        viewInflate.findViewById(R.id.imageViewSaveMirror).setOnClickListener(new ShowFilterClickListener(this));
        this.recyclerView3D = (RecyclerView) viewInflate.findViewById(R.id.recyclerViewMirror3D);
        // Orientation 0 is horizontal and the layout is not reversed; the 2D list below uses the
        // same setup.
        this.recyclerView3D.setLayoutManager(new LinearLayoutManager(requireContext(), 0, false));
        BaseCollageActivity baseCollageActivity = this.listener;
        ArrayList<MirrorItem> mirrorItems = androidx.lifecycle.f0_2.i();
        MirrorAdapter.OnMirrorSelectedListener listener3D = this.mirror3DListener;
        MirrorAdapter mirrorAdapter = new MirrorAdapter(baseCollageActivity, mirrorItems, listener3D);
        this.recyclerView3D.setAdapter(mirrorAdapter);
        this.recyclerView2D = (RecyclerView) viewInflate.findViewById(R.id.recyclerViewMirror2D);
        this.recyclerView2D.setLayoutManager(new LinearLayoutManager(requireContext(), 0, false));
        BaseCollageActivity activity2D = this.listener;
        // Fifteen entries, positions 0 to 14, which the 2D listener and ModeTabClickListener use
        // directly as mode indices.
        ArrayList<MirrorItem> items2D = new ArrayList<>();
        items2D.add(new MirrorItem(R.drawable.mirror_2d_1));
        items2D.add(new MirrorItem(R.drawable.mirror_2d_2));
        items2D.add(new MirrorItem(R.drawable.mirror_2d_3));
        items2D.add(new MirrorItem(R.drawable.mirror_2d_4));
        items2D.add(new MirrorItem(R.drawable.mirror_2d_5));
        items2D.add(new MirrorItem(R.drawable.mirror_2d_6));
        items2D.add(new MirrorItem(R.drawable.mirror_2d_7));
        items2D.add(new MirrorItem(R.drawable.mirror_2d_8));
        items2D.add(new MirrorItem(R.drawable.mirror_2d_9));
        items2D.add(new MirrorItem(R.drawable.mirror_2d_10));
        items2D.add(new MirrorItem(R.drawable.mirror_2d_11));
        items2D.add(new MirrorItem(R.drawable.mirror_2d_12));
        items2D.add(new MirrorItem(R.drawable.mirror_2d_13));
        items2D.add(new MirrorItem(R.drawable.mirror_2d_14));
        items2D.add(new MirrorItem(R.drawable.mirror_2d_15));
        MirrorAdapter.OnMirrorSelectedListener listener2D = this.mirror2DListener;
        MirrorAdapter mirrorAdapter2 = new MirrorAdapter(activity2D, items2D, listener2D);
        this.recyclerView2D.setAdapter(mirrorAdapter2);
        TextView textView = (TextView) viewInflate.findViewById(R.id.imageView3D);
        TextView textView2 = (TextView) viewInflate.findViewById(R.id.imageView2D);
        // Each tab listener gets both labels and its own adapter, so it can restyle the pair and
        // read that adapter's selection.
        textView.setOnClickListener(new FilterTabClickListener(this, textView, textView2, mirrorAdapter));
        textView2.setOnClickListener(new ModeTabClickListener(this, textView, textView2, mirrorAdapter2));
        return viewInflate;
    }
}
