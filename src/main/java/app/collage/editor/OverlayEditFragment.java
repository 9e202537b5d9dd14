/*
 * Full-screen dialog that blends a chosen overlay image over sourceBitmap. It builds its overlay
 * catalog from JSON cached under "key_Overlay", or fetches it from the network, and turns each
 * folder into a tab and each numbered file into a list item with a blend mode and a default alpha.
 * A picked item is loaded by Glide into a SegmentBitmapTarget. applyFilter crops the overlay to
 * the canvas size and blends it with sourceBitmap through GPUImage, and the seek bar sets the
 * overlay opacity. On save, ViewCaptureTask draws the content view into a bitmap and passes it to
 * listenerItemClick.
 */
package app.collage.editor;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import ads.nativead.InterstitialAdManager;
import ads.nativead.NativeAdManager;
import app.callbacks.BaseCollageActivity;
import app.callbacks.CallableTask;
import app.callbacks.ClickDispatcher;
import app.callbacks.ShortcutClickListener;
import app.collage.AppConstants;
import app.collage.ShareUtils;
import app.collage.listener.BitmapCallback;
import app.collage.model.EffectTitle;
import app.collage.ui.BlendModeAdapter;
import app.collage.ui.EditorAdapterHolder;
import app.listeners.ActionClickListener;
import app.resource.OverlayCallback;
import app.resource.PrefsStore;
import app.resource.ResourceService;
import androidx.appcompat.widget.x1_2;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelbevex.libs.resource.api.models.effect.EffectDataResponse;
import com.pelbevex.libs.resource.api.models.effect.ListFolder;
import com.pelbevex.photo.collage.R;
import com.pelbevex.photo.collage.fragment.overlay.EffectPhotoView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.tabs.TabLayout;

import app.base.HostActivity;
import effects.EffectItem;
import json.GsonParser;
import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.filter.*;
import listeners.BackgroundListener;
import network.NetworkUtil;
import screen.ScreenInfo;
import async.BackgroundTask;
import text.util.RegexSplitter;

import java.util.ArrayList;
import java.util.Arrays;

public class OverlayEditFragment extends BaseDialogFragment implements BlendModeAdapter.OnBlendModeListener {
    /**
     * Cells per screen width: each list cell is ScreenInfo.width / 7 pixels, e.g. 1080 / 7 = 154
     * with integer division.
     */
    public final int columnCount = 7;
    public RecyclerView effectList;
    public TabLayout styleTabs;
    public BitmapCallback listenerItemClick;
    public RelativeLayout contentRoot;
    public ConstraintLayout loadingView;
    /**
     * Shows the blended result: applyFilter sets its filter bitmap and the seek bar changes its
     * overlay opacity.
     */
    public EffectPhotoView filterPhotoView;
    public EditorAdapterHolder editorDataAdapter;
    /**
     * Flat list of every overlay item across all folders, in folder then file order; the scroll
     * listener reads it by adapter position, so it must keep the same order as the adapter's
     * items.
     */
    public final ArrayList<EffectTitle> titles = new ArrayList<>();
    public PrefsStore localDataStore;
    public GPUImage gpuImage;
    public Bitmap originalBitmap;
    /** The person cut out by body detection, kept so the toggle need not detect again. */
    public Bitmap previewBitmap;
    public int filterType = 1;
    public SeekBar seekbarAdjust;

    public RecyclerView titleRecycler;
    public BlendModeAdapter titleAdapter;
    public ImageView imageDetectBody;

    @SuppressLint("ClickableViewAccessibility")
    public final OpacityTouchListener mCompareWithOriginTouchListener = new OpacityTouchListener(this);


    public final SeekBar.OnSeekBarChangeListener mOpacityChangeListener = new SeekBar.OnSeekBarChangeListener() {
        @SuppressLint("WrongConstant")
        @Override
        public void onProgressChanged(SeekBar seekBar, int i, boolean z) {
            // The seek bar's progress goes straight through as the opacity value; onCreateView
            // keeps the bar INVISIBLE until something shows it.
            filterPhotoView.setOpacityFilterBitmap(i);
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

        }
    };
    public static final int DEFAULT_MODE = 0;

    /**
     * Canvas-sized, center-cropped copy of the overlay, rebuilt on every applyFilter call and used
     * as the filter's second input.
     */
    public Bitmap editedBitmap;
    /**
     * Base image of the blend; it must be set before onCreateView, or the dialog closes at once.
     */
    public Bitmap sourceBitmap;
    /**
     * canvasWidth and canvasHeight start at 0 and must hold the view size before applyFilter runs,
     * because Bitmap.createBitmap rejects a zero width or height.
     */
    public int canvasWidth = 0;
    public int canvasHeight = 0;

    public static void applyFilter(OverlayEditFragment overlayEditFragment, int filterType, Bitmap bitmap) {

        // Step 1: Calculate the scaling to fill the canvas
        int canvasWidth = overlayEditFragment.canvasWidth;
        int canvasHeight = overlayEditFragment.canvasHeight;

        int originalWidth = bitmap.getWidth();
        int originalHeight = bitmap.getHeight();

        // The larger ratio is taken so the overlay covers the whole canvas: for a 1000x1000 canvas
        // and a 500x250 overlay the ratios are 2 and 4, so the scale is 4 and the overlay becomes
        // 2000x1000.
        float scale = Math.max((float) canvasWidth / originalWidth, (float) canvasHeight / originalHeight);

        float scaledWidth = originalWidth * scale;
        float scaledHeight = originalHeight * scale;

        // Step 2: Calculate the position to center the scaled bitmap
        float left = (canvasWidth - scaledWidth) / 2;
        // With the numbers above, left = (1000 - 2000) / 2 = -500 and top = 0, so 500 px are cut
        // from each side.
        float top = (canvasHeight - scaledHeight) / 2;

        // Step 3: Create a RectF to hold the scaled size and position
        RectF targetRect = new RectF(left, top, left + scaledWidth, top + scaledHeight);

        // Step 4: Create a new bitmap with the canvas size
        overlayEditFragment.editedBitmap = Bitmap.createBitmap(canvasWidth, canvasHeight, bitmap.getConfig());

        // Step 5: Draw the original bitmap onto the new bitmap with the calculated transformation
        Canvas canvas = new Canvas(overlayEditFragment.editedBitmap);

        canvas.drawBitmap(bitmap, null, targetRect, null);

        // The canvas-sized overlay is the second input and sourceBitmap the base image; the
        // rendered result is read back and shown in filterPhotoView.
        GPUImageTwoInputFilter filter = createFilterByType(filterType);
        filter.setBitmap(overlayEditFragment.editedBitmap);
        overlayEditFragment.gpuImage.setFilter(filter);
        overlayEditFragment.gpuImage.setImage(overlayEditFragment.sourceBitmap);
        overlayEditFragment.gpuImage.requestRender();
        overlayEditFragment.filterPhotoView.setFilterBitmap(overlayEditFragment.gpuImage.getBitmapWithFilterApplied());
    }

    /**
     * Valid ids are 1–18. Any other id, including DEFAULT_MODE 0, gives the overlay blend.
     */
    public static GPUImageTwoInputFilter createFilterByType(int blendModeId) {
        // Each case maps one blend mode id, as returned by parseBlendMode, to its GPUImage
        // two-input blend filter.
        switch (blendModeId) {
            case 1: return new GPUImageScreenBlendFilter();            // SCREEN
            case 2: return new GPUImageMultiplyBlendFilter();          // MULTIPLY
            case 3: return new GPUImageLightenBlendFilter();           // LIGHTEN
            case 4: return new GPUImageDarkenBlendFilter();            // DARKEN
            case 5: return new GPUImageOverlayBlendFilter();           // OVERLAY
            case 6: return new GPUImageAddBlendFilter();               // ADD
            case 7: return new GPUImageDifferenceBlendFilter();        // DIFFERENCE
            case 8: return new GPUImageHardLightBlendFilter();         // HARDLIGHT
            case 9: return new GPUImageExclusionBlendFilter();         // EXCLUSION
            case 10: return new GPUImageColorDodgeBlendFilter();       // COLORDODGE
            case 11: return new GPUImageDivideBlendFilter();           // DIVIDE
            case 12: return new GPUImageLinearBurnBlendFilter();       // LINEARBURN
            case 13: return new GPUImageSoftLightBlendFilter();        // SOFTLIGHT
            case 14: return new GPUImageColorBurnBlendFilter();        // COLORBURN
            case 15: return new GPUImageDissolveBlendFilter();         // DISSOLVE
            case 16: return new GPUImageColorBlendFilter();            // COLOR
            case 17: return new GPUImageHueBlendFilter();              // HUE
            case 18: return new GPUImageSaturationBlendFilter();       // SATURATION
            default: return new GPUImageOverlayBlendFilter();          // Default
        }
    }

    /**
     * Matches by substring in a fixed order, and the order matters where names contain one
     * another: COLORBURN and COLORDODGE are tested before COLOR, so "COLORBURN" gives 14, not 16.
     * Matching is case-sensitive, and text with no match, such as "Normal", gives 1 (screen). A
     * null mode throws NullPointerException, which loadEffectData catches.
     */
    public static int parseBlendMode(String mode) {
        if (mode.contains("OVERLAY")) return 5;
        if (mode.contains("SCREEN")) return 1;
        if (mode.contains("LIGHTEN")) return 3;
        if (mode.contains("ADD")) return 6;
        if (mode.contains("MULTIPLY")) return 2;
        if (mode.contains("DARKEN")) return 4;
        if (mode.contains("DIFFERENCE")) return 7;
        if (mode.contains("HARDLIGHT")) return 8;
        if (mode.contains("EXCLUSION")) return 9;
        if (mode.contains("COLORDODGE")) return 10;
        if (mode.contains("DIVIDE")) return 11;
        if (mode.contains("LINEARBURN")) return 12;
        if (mode.contains("SOFTLIGHT")) return 13;
        if (mode.contains("DISSOLVE")) return 15;
        if (mode.contains("COLORBURN")) return 14;
        if (mode.contains("COLOR")) return 16;
        if (mode.contains("HUE")) return 17;
        if (mode.contains("SATURATION")) return 18;
        return 1;
    }


    @Override
    public final void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        // Request code 2335 with RESULT_OK loads the picked photo from the "SELECTED_PHOTOS" extra
        // at position -1, outside the list's indexes; a result without extras shows an image error
        // toast.
        if (i2 == Activity.RESULT_OK && i == 2335) {
            if (intent != null && intent.getExtras() != null) {
                loadImageAt(-1, intent.getExtras().getString("SELECTED_PHOTOS"));
                return;
            }
            HostActivity activity = listener;
            ShareUtils.showToast(activity, activity.getResources().getString(R.string.edit_str_image_error));
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Feature 1 is Window.FEATURE_NO_TITLE and flag 1024 is FLAG_FULLSCREEN;
            // requestFeature has to be called before the window content is set.
            dialog.getWindow().requestFeature(1);
            dialog.getWindow().setFlags(1024, 1024);
        }
        View inflate = layoutInflater.inflate(R.layout.fragment_overlay, viewGroup, false);
        // With no usable source bitmap there is nothing to blend, so the dialog dismisses itself
        // and returns the bare layout with no views wired.
        if (sourceBitmap == null || sourceBitmap.isRecycled()) {
            dismissSafely();
            return inflate;
        }
        NativeAdManager.initAdsBanner((ViewGroup) inflate.findViewById(R.id.bannerAdView), R.layout.loading_ads_banner, R.layout.native_admob_banner);
        // PrefsStore and GPUImage are built from the host activity, so listener must already be
        // set by onAttach.
        localDataStore = new PrefsStore(listener);
        gpuImage = new GPUImage(listener);
        loadingView = inflate.findViewById(R.id.loadingView);
        contentRoot = inflate.findViewById(R.id.mContentRootView);
        filterPhotoView = inflate.findViewById(R.id.g3FilterPhotoView);
        styleTabs = inflate.findViewById(R.id.tabLayoutStyle);
        effectList = inflate.findViewById(R.id.recyclerViewStyle);
        inflate.findViewById(R.id.imageViewCloseWings).setOnClickListener(new ClickDispatcher(this, 2));
        inflate.findViewById(R.id.imageViewSaveWings).setOnClickListener(new ShortcutClickListener(this, 2));
        seekbarAdjust = inflate.findViewById(R.id.seekbar_adjust);
        seekbarAdjust.setOnSeekBarChangeListener(mOpacityChangeListener);
        seekbarAdjust.setVisibility(View.INVISIBLE);
        inflate.findViewById(R.id.ivCompare).setOnTouchListener(mCompareWithOriginTouchListener);

        imageDetectBody = inflate.findViewById(R.id.imageDetectBody);
        imageDetectBody.setOnClickListener(new ActionClickListener(this, 4));

        titleRecycler = inflate.findViewById(R.id.rvTitle);
        // Starts the blend mode list with no selection: the old row is redrawn to clear its
        // highlight, and selectedPosition becomes -1.
        int blendToSelectPosition = -1;
        titleAdapter = new BlendModeAdapter(listener, this);
        int previousPosition = titleAdapter.selectedPosition;
        titleAdapter.selectedPosition = blendToSelectPosition;
        titleAdapter.notifyItemChanged(previousPosition);
        titleAdapter.notifyItemChanged(blendToSelectPosition);


        titleRecycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        titleRecycler.setAdapter(titleAdapter);

        // Queued on the photo view's message loop, so it runs only after this method returns.
        filterPhotoView.post(new x1_2(this, 4));

        // A cached catalog is used without any network call. Only when nothing is cached is
        // connectivity checked, and with no connection the dialog shows a toast and closes. A
        // cached string that parses to null leaves the lists empty.
        String originalResponse = localDataStore.get("key_Overlay");
        if (originalResponse != null) {
            EffectDataResponse effectDataResponse = new GsonParser().fromJson(originalResponse, EffectDataResponse.class);
            if (effectDataResponse != null) {
                loadEffectData(effectDataResponse);
            }
        } else if (!NetworkUtil.isNetworkAvailable(listener)) {
            HostActivity activity = listener;
            ShareUtils.showToast(activity, getResources().getString(R.string.can_not_connect_internet));
            dismissSafely();
        } else {
            showLoading(true);
            ResourceService effectPackAPIService = new ResourceService();
            OverlayFilterListener callback = new OverlayFilterListener(this);
            // The loading view stays up while the fetch runs; its result arrives through
            // OverlayFilterListener.
            effectPackAPIService.api.getOverlayData().enqueue(new OverlayCallback(callback, effectPackAPIService));
        }
        return inflate;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        // Cancelling the dialog hides the loading view so it is not left showing.
        showLoading(false);
    }

    /**
     * The capture is done in onPreExecute, and doInBackground only hands that bitmap on to
     * onPostExecute.
     */
    public final class ViewCaptureTask extends BackgroundTask {
        public final OverlayEditFragment fragment = OverlayEditFragment.this;
        private Bitmap captured;

        @Override
        public final void onPreExecute() {
            OverlayEditFragment.this.showLoading(true);
            OverlayEditFragment.this.contentRoot.setDrawingCacheEnabled(true);
            try {
                // The bitmap matches the content root's current size; a zero size makes
                // createBitmap throw, which leaves captured null.
                Bitmap createBitmap = Bitmap.createBitmap(OverlayEditFragment.this.contentRoot.getWidth(), OverlayEditFragment.this.contentRoot.getHeight(), Bitmap.Config.ARGB_8888);
                OverlayEditFragment.this.contentRoot.draw(new Canvas(createBitmap));
                captured = createBitmap;
            } catch (Exception unused) {
                captured = null;
            } finally {
                // The drawing cache is switched off again whether the capture worked or not.
                OverlayEditFragment.this.contentRoot.setDrawingCacheEnabled(false);
            }
        }

        @Override
        public final Object doInBackground(Object obj) {
            return captured;
        }

        @Override
        public final void onPostExecute(Object obj) {
            Bitmap bitmap = (Bitmap) obj;
            // A failed capture gives no output: loading is hidden and the dialog closes.
            if (bitmap == null) {
                OverlayEditFragment.this.showLoading(false);
                OverlayEditFragment.this.dismissSafely();
                return;
            }
            BitmapCallback bitmapCallback = listenerItemClick;
            if (bitmapCallback != null) {
                bitmapCallback.onBitmap(bitmap);
            }
            // On success the loading view is not hidden here; that is left to HideLoadingCallback,
            // which is passed to the ad call with 60000.
            InterstitialAdManager.showAdWithRetry(new HideLoadingCallback(this), 60000);
        }
    }

    /**
     * The "own photo" request of the overlay list, handed to the permission check.
     */
    public final class PhotoChangeAction {
        public final OverlayEditFragment outer = OverlayEditFragment.this;
    }

    public final void loadImageAt(int position, String url) {
        // Loads the image as a square bitmap of AppConstants.defaultSize, center-cropped at
        // immediate priority, into a SegmentBitmapTarget that receives the list position.
        RequestOptions options = new RequestOptions().centerCrop().priority(Priority.IMMEDIATE);
        RequestBuilder<Bitmap> request = Glide.with(listener).asBitmap().load(url);
        int size = AppConstants.defaultSize;
        RequestBuilder<Bitmap> builder = request.override(size, size).apply(options);
        builder.into(new SegmentBitmapTarget(this, position));
    }

    public final void loadEffectData(EffectDataResponse value) {
        // A null or empty folder list leaves the items, tabs and adapter untouched.
        ArrayList<ListFolder> listFolder = value.getListFolder();
        if (listFolder != null && listFolder.size() >= 1) {
            int alpha = 0;
            for (int index = 0; index < listFolder.size(); index++) {
                ListFolder currentFolder = listFolder.get(index);
                // A folder with no default alpha uses 50, and the value applies to every item of
                // that folder.
                alpha = currentFolder.getDefaultAlpha() == null ? 50 : currentFolder.getDefaultAlpha();
                // Preview URL is startLink + rootFolder + "/name/name.type"; for folder "f", thumb
                // folder "t", type "png" and file 2, the item URLs are ".../f/t/2.png" (thumbnail)
                // and ".../f/2.png" (large).
                String previewURL = value.getStartLink() + value.getRootFolder() + "/" + currentFolder.getNameFolder() + "/" + currentFolder.getNameFolder() + "." + currentFolder.getTypePreview();

                // File numbers run from 1 to getTotalFile(); a total of 0 adds no items for that
                // folder, but the folder still gets a tab.
                for (int i = 1; i <= currentFolder.getTotalFile(); i++) {
                    String url = value.getStartLink() + value.getRootFolder() + "/" + currentFolder.getNameFolder() + "/" + currentFolder.getThumbFolder() + "/" + i + "." + currentFolder.getTypePreview();
                    String largeUrl = value.getStartLink() + value.getRootFolder() + "/" + currentFolder.getNameFolder() + "/" + i + "." + currentFolder.getTypePreview();

                    // A missing or short mode list falls back to blend mode 1.
                    String mode = "Normal";
                    try {
                        // Modes are matched by position: file i takes the (i-1)th comma-separated
                        // value, so "SCREEN,MULTIPLY" gives file 2 the multiply mode, 2.
                        String[] param = new RegexSplitter(",").split(currentFolder.getMode()).toArray(new String[0]);
                        mode = new ArrayList<>(Arrays.asList(param)).get(i - 1);
                    } catch (Exception ignored) {
                        mode = "Normal";
                    }

                    int blend_mode = 1;

                    try {
                        blend_mode = parseBlendMode(mode);
                    } catch (Exception ignored) {

                    }

                    // Only the first entry of each folder is flagged; onItemClick loads any entry.
                    titles.add(new EffectTitle(currentFolder.getNameFolder(), new EffectItem(currentFolder.getNameEn(), url, largeUrl, blend_mode, alpha, previewURL), currentFolder.getNameFolder(), i == 1));
                }
            }

            // Tabs are added in listFolder order, so a tab's position is its folder's index, which
            // onTabSelected relies on.
            for (int i = 0; i < listFolder.size(); i++) {
                ListFolder folder = listFolder.get(i);
                TabLayout.Tab tab = styleTabs.newTab();
                tab.setText(folder.getNameEn());
                styleTabs.addTab(tab);
            }
            // One cell width, also used as the scroll offset when a tab is selected.
            int itemSize = ScreenInfo.width / columnCount;
            editorDataAdapter = new EditorAdapterHolder(listener, itemSize, new BackgroundListener() {

                @Override
                public void onPermissionRequest() {
                    BaseCollageActivity activity = listener;
                    // Wraps a PhotoChangeAction in a CallableTask and asks the activity to run it
                    // once the required permissions are granted.
                    CallableTask task = new CallableTask(new PhotoChangeAction(),1);
                    activity.getResources().getString(R.string.dialog_permission_storage);
                    activity.runWithPermissions(task, BaseCollageActivity.getRequiredPermissions());
                }

                @Override
                public void onItemClick(int index, String item) {
                    // Tapping the item that is already selected does nothing; any other tap loads
                    // that item's effect imageUrl at its index.
                    if (index != editorDataAdapter.selectedPosition) {
                        String effectUrl = editorDataAdapter.items.get(index).effect.imageUrl;
                        loadImageAt(index, effectUrl);
                    }
                }
            });
            // The adapter's own list is refilled with the entries of titles; later changes to
            // titles do not reach the adapter.
            final ArrayList<EffectTitle> items = editorDataAdapter.items;
            items.clear();
            items.addAll(titles);
            editorDataAdapter.notifyDataSetChanged();
            // The list starts with no item selected and with selection switched off.
            editorDataAdapter.enableSelection = false;
            editorDataAdapter.selectPosition(-1);

            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
            effectList.setLayoutManager(layoutManager);
            effectList.setHasFixedSize(true);
            effectList.setAdapter(editorDataAdapter);
            effectList.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int i, int i2) {
                }

                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int scrollState) {

                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

                    if (layoutManager == null)
                        return;

                    int topCell = layoutManager.findFirstVisibleItemPosition();
                    // Acts only when a drag starts, reading the item at the first visible
                    // position; header items return early and leave the tab unchanged.
                    if (scrollState == RecyclerView.SCROLL_STATE_DRAGGING) { //Check for scrolling

                        EffectTitle title = titles.get(topCell);

                        if (title.isHeader) {
                            return;
                        }

                        // Select the tab of the folder that the first visible item belongs to
                        int position = 0;
                        // Finds the folder by name; if no folder matches, tab 0 is used.
                        for (int i = 0; i < listFolder.size(); i++) {
                            if (listFolder.get(i).getNameFolder().equals(title.folderName)) {
                                position = i;
                                break;
                            }
                        }

                        // setScrollPosition moves the tab indicator without selecting the tab, so
                        // onTabSelected does not fire and the list is not scrolled back.
                        styleTabs.setScrollPosition(position, 0.0f, true, true);
                    }
                }

            });


            styleTabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }

                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    int position = tab.getPosition();
                    // The tab position doubles as the folder index.
                    ListFolder currentfolder = listFolder.get(position);
                    EditorAdapterHolder adapter = editorDataAdapter;
                    String nameFolder = currentfolder.getNameFolder();
                    int targetFolderPosition = -1;
                    for (int i = 0; i < adapter.items.size(); i++) {
                        if (adapter.items.get(i).groupName.equals(nameFolder)) {
                            targetFolderPosition = i;
                            break;
                        }
                    }
                    // Scrolls the first item of the folder so it sits one cell width from the
                    // start of the list.
                    layoutManager.scrollToPositionWithOffset(targetFolderPosition, itemSize);
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                }
            });
        }
    }

    public final void showLoading(final boolean z) {
        // The change is posted through the activity's runOnUiThread, so callers running off the
        // main thread, such as fetch callbacks, can use it.
        listener.runOnUiThread(new KeepScreenOnTask(this, z,1));
    }

    public final void selectTitle(int position) {
        // The argument is a blend mode id, not a list index: the row whose blendMode equals it is
        // highlighted and scrolled to, e.g. selectTitle(2) finds the row with blendMode 2 wherever
        // it sits.
        ArrayList<BlendModeAdapter.BlendModeItem> blend_modes = titleAdapter.blendModes;

        for (int i = 0; i < blend_modes.size(); i++) {
            if (position == blend_modes.get(i).blendMode) {
                BlendModeAdapter adapter = titleAdapter;
                if (adapter != null) {
                    int previousPosition = adapter.selectedPosition;
                    // The previous row is redrawn to drop its highlight and the new row to show
                    // it; an id with no matching row changes nothing.
                    adapter.selectedPosition = i;
                    adapter.notifyItemChanged(previousPosition);
                    adapter.notifyItemChanged(i);
                    titleRecycler.smoothScrollToPosition(i);
                }
                break;
            }
        }
    }


}
