/*
 * Full-screen dialog for choosing filter images for sourceBitmap, either from a downloaded catalog
 * or from a picked photo, and returning a snapshot of the edited view through resultCallback. The
 * catalog comes from the JSON cached under key_Filter or, when that is absent and the device is
 * online, from ResourceService. populateFolders turns the catalog into one tab per folder plus a
 * flat horizontal list of tiles, and scroll and tab listeners keep the two in step. Tile clicks
 * and picker results both go through loadImage into BitmapLoadTarget. FilterCaptureTask snapshots
 * contentRootView and hands it on before the interstitial step.
 */
package app.collage.editor;

import android.annotation.SuppressLint;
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
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapter.EffectAdapter;
import app.collage.ShareUtils;
import app.resource.FilterCallback;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import ads.nativead.InterstitialAdManager;
import ads.nativead.NativeAdManager;
import app.callbacks.BaseCollageActivity;
import app.callbacks.MultiActionClickListener;
import app.callbacks.ToolbarActionClickListener;
import app.collage.listener.BitmapCallback;
import com.pelbevex.libs.resource.api.models.effect.EffectDataResponse;
import com.pelbevex.libs.resource.api.models.effect.ListFolder;
import com.pelbevex.photo.collage.R;
import com.pelbevex.photo.collage.fragment.overlay.EffectPhotoView;
import com.google.android.material.tabs.TabLayout;
import app.listeners.BackClickListener;
import app.resource.PrefsStore;
import app.resource.ResourceService;
import screen.ScreenInfo;
import json.GsonParser;
import listeners.BackgroundListener;
import effects.EffectItem;
import model.FilterItem;
import network.NetworkUtil;
import async.BackgroundTask;
import app.collage.AppConstants;

import java.util.ArrayList;

public class FilterFragment
        extends BaseDialogFragment {
    public EffectPhotoView previewView;
    public Bitmap sourceBitmap, filteredBitmap;
    public ConstraintLayout loadingView;
    public RelativeLayout contentRootView;
    public jp.co.cyberagent.android.gpuimage.GPUImage gpuImage;
    public jp.co.cyberagent.android.gpuimage.filter.GPUImageLookupFilter filterRenderer;
    public RecyclerView folderRecycler;
    public TabLayout folderTabs;
    /**
     * Null until populateFolders builds it; item clicks and tab selection read its items list.
     */
    public EffectAdapter folderAdapter;
    public ImageView detectBodyView;
    public SeekBar opacitySeekBar;
    public BitmapCallback resultCallback;
    public PrefsStore cacheStore;
    /**
     * Tiles are a seventh of the screen width, e.g. 1080 px gives 1080 / 7 = 154 px tiles; the
     * same value is the tab-scroll offset.
     */
    public final int columnCount = 7;
    public static final int defaultIndex = 0;
    /**
     * All folders' items flattened in folder order, then index order; the adapter's items are a
     * copy in the same order, so the scroll listener can index this list with an adapter position.
     */
    public final ArrayList<FilterItem> folderItems =
            new ArrayList<>();

    @SuppressLint("ClickableViewAccessibility")
    public final CompareTouchListener
            compareTouchListener =
            new CompareTouchListener(this, 1);
    public final SeekOpacityListener
            opacityListener = new SeekOpacityListener();
    public int selectedIndex = 0;
    public int scrollOffset = 0;

    /**
     * The bitmap and callback are set as plain fields before showing, and onCreateView dismisses
     * at once if the bitmap is null or recycled.
     */
    public static void show(
            Bitmap sourceBitmap,
            BaseCollageActivity listener,
            BitmapCallback resultCallback) {
        FilterFragment filterFragment = new FilterFragment();
        filterFragment.sourceBitmap = sourceBitmap;
        filterFragment.resultCallback = resultCallback;
        filterFragment.showSafely(
                listener.getSupportFragmentManager(), FilterFragment.class.getName());
    }

    @Override
    public final void onActivityResult(
            int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK, so only successful results for request code 2335 are handled;
        // anything else only reaches super.
        if (resultCode == -1
                && requestCode
                == 2335) {
            if (data == null || data.getExtras() == null) {
                BaseCollageActivity activity = listener;
                ShareUtils.showToast(
                        activity,
                        activity.getResources()
                                .getString(R.string.edit_str_image_error));
                return;
            }

            // The picked path is read from the SELECTED_PHOTOS extra and loaded with position -1,
            // unlike tile clicks, which pass their adapter index.
            String selectedImagePath =
                    data.getExtras().getString("SELECTED_PHOTOS");
            loadImage(-1, selectedImagePath);
        }
    }

    @Nullable
    @Override
    public final View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             Bundle savedInstanceState) {

        // requestFeature only takes effect before the window's content is set, so it runs at the
        // top of onCreateView, before anything is inflated.
        if (getDialog() != null) {
            Window window = getDialog().getWindow();
            window.requestFeature(Window.FEATURE_NO_TITLE);
            window.setFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        View rootView =
                inflater.inflate(R.layout.fragment_filter, container, false);

        // A view still has to be returned, so the layout is inflated but none of the fields below
        // get wired up.
        if (sourceBitmap == null || sourceBitmap.isRecycled()) {
            dismissSafely();
            return rootView;
        }

        NativeAdManager.showFunctionBanner(
                rootView.findViewById(R.id.bannerAdView),
                R.layout.loading_ads_banner, R.layout.native_admob_banner);


        cacheStore = new PrefsStore(listener);
        filterRenderer = new jp.co.cyberagent.android.gpuimage.filter.GPUImageLookupFilter();
        gpuImage = new jp.co.cyberagent.android.gpuimage.GPUImage(listener);
        loadingView = rootView.findViewById(R.id.loadingView);
        contentRootView = rootView.findViewById(R.id.mContentRootView);
        previewView = rootView.findViewById(R.id.g3FilterPhotoView);
        folderTabs = rootView.findViewById(R.id.tabLayoutStyle);
        folderRecycler = rootView.findViewById(R.id.recyclerViewStyle);

        //handle on click close
        rootView.findViewById(R.id.imageViewCloseWings)
                .setOnClickListener(
                        new BackClickListener(
                                this,
                                5));

        //handle on click save
        rootView.findViewById(R.id.imageViewSaveWings)
                .setOnClickListener(
                        new MultiActionClickListener(
                                this,
                                4));

        opacitySeekBar = rootView.findViewById(R.id.seekbar_adjust);
        opacitySeekBar.setOnSeekBarChangeListener(opacityListener);
        opacitySeekBar.setVisibility(View.INVISIBLE);

        View compareButton =
                rootView.findViewById(R.id.ivCompare);
        compareButton.setOnTouchListener(compareTouchListener);

        detectBodyView = rootView.findViewById(R.id.imageDetectBody);
        detectBodyView.setOnClickListener(
                new ToolbarActionClickListener(
                        this,
                        4));


        // Posting defers this runnable until previewView is attached and has gone through a layout
        // pass.
        previewView.post(
                new androidx.appcompat.widget.c2_2(this, 9));

        // A cached catalog is used without any network call; only a missing entry triggers a
        // fetch.
        String cached = cacheStore.get("key_Filter");
        if (cached != null) {
            EffectDataResponse data =
                    new GsonParser().fromJson(cached, EffectDataResponse.class);
            // A cached string that parses to null leaves the list empty and does not fall back to
            // the network.
            if (data != null) {
                populateFolders(data);
            }
        } else {
            if (NetworkUtil.isConnected(listener)) {
                // The loading view is raised before the request, and the response reaches
                // FilterFetchListener through FilterCallback.
                setLoading(true);
                ResourceService resourceService =
                        new ResourceService();
                FilterFetchListener callback =
                        new FilterFetchListener(this);
                resourceService.api.getFilterData().enqueue(
                        new FilterCallback(callback, resourceService));
            } else {
                // With no cache and no connection there is nothing to show, so the user gets a
                // toast and the dialog closes.
                ShareUtils.showToast(
                        listener,
                        getResources().getString(
                                R.string.can_not_connect_internet));
                dismissSafely();
            }
        }

        return rootView;
    }

    @Override
    public final void onCancel(@NonNull DialogInterface dialog) {
        setLoading(false);
    }

    /**
     * Builds the items, tabs, adapter and both sync listeners from one catalog response, and does
     * nothing when the folder list is null or empty.
     */
    public final void populateFolders(EffectDataResponse response) {
        ArrayList<ListFolder> listFolder = response.getListFolder();
        if (listFolder == null || listFolder.size() < 1) {
            return;
        }
        for (int index = 0; index < listFolder.size(); index++) {

            ListFolder value = listFolder.get(index);
            // Folders without a default alpha fall back to 50.
            Integer defaultAlpha =
                    value.getDefaultAlpha() == null ?
                            50 :
                            value.getDefaultAlpha();

            // File indices are 1-based and inclusive of getTotalFile; a folder with a total of 0
            // adds no items but still gets a tab below.
            for (int subIndex = 1;
                 subIndex <= value.getTotalFile();
                 subIndex++) {

                // Example: start link S, root R, folder warm, thumb folder t, type png and index 2
                // give a thumbnail of S + R/warm/t/2.png and a full image of S + R/warm/2.png;
                // both use typePreview as the extension.
                String lightUrl = response.getStartLink() +
                        response.getRootFolder() +
                        "/" + value.getNameFolder() + "/" + value.getThumbFolder()
                        + "/" + subIndex + "." + value.getTypePreview();

                String fullUrl =
                        response.getStartLink() +
                                response.getRootFolder() + "/"
                                + value.getNameFolder() +
                                "/" + subIndex + "." + value.getTypePreview();

                EffectItem currentFilter =
                        new EffectItem(
                                value.getNameEn(),
                                lightUrl,
                                fullUrl,
                                1,
                                defaultAlpha,
                                "");

                // subIndex == 1 marks the first tile of each folder, which the scroll listener
                // checks.
                folderItems.add(
                        new FilterItem(
                                value.getNameFolder(),
                                currentFilter,
                                value.getNameFolder(),
                                subIndex==1));
            }
        }

        for (int index = 0;
             index < listFolder.size();
             index++) {

            TabLayout.Tab tab =
                    folderTabs.newTab();
            tab.setText(listFolder.get(index).getNameEn());
            folderTabs.addTab(tab);
        }

        int size = ScreenInfo.width / columnCount;

        folderAdapter =
                new EffectAdapter(
                        listener,
                        size,
                        new BackgroundListener() {
                            @Override
                            public void onPickPhoto() {
                                // The picker runs only through runWithPermissions with the
                                // activity's required permissions.
                                FilterPickerCall launcher =
                                        new FilterPickerCall(new FilterPickerRequest(FilterFragment.this));
                                listener
                                        .getResources()
                                        .getString(
                                                R.string.dialog_permission_storage);
                                listener.runWithPermissions(
                                        launcher,
                                        BaseCollageActivity
                                                .getRequiredPermissions());
                            }

                            @Override
                            public void onItemClick(
                                    int selectedIndex, String label) {
                                // Clicks on non-selectable items are ignored, and re-clicking the
                                // selected tile returns early instead of reloading it.
                                if (folderAdapter.items.get(selectedIndex).selectable) {
                                    if (selectedIndex ==
                                            folderAdapter.selectedPosition) {
                                        return;
                                    }
                                    loadImage(
                                            selectedIndex,
                                            folderAdapter
                                                    .items
                                                    .get(selectedIndex)
                                                    .effect.imageUrl);
                                }
                            }
                        });

        // The adapter's own list is refilled with folderItems before notifying, which keeps the
        // position correspondence the scroll listener needs.
        ArrayList<FilterItem> adapterItems = folderAdapter.items;
        adapterItems.clear();
        adapterItems.addAll(folderItems);
        folderAdapter.notifyDataSetChanged();
        folderAdapter.showCustomItem = false;
        folderAdapter.select(-1);

        // 0 = horizontal
        LinearLayoutManager layoutManager =
                new LinearLayoutManager(getContext(), 0, false);

        folderRecycler.setLayoutManager(layoutManager);
        folderRecycler.setHasFixedSize(true);
        folderRecycler.setAdapter(folderAdapter);
        // Only the transition into dragging is acted on; onScrolled is left empty.
        folderRecycler.addOnScrollListener(
                new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrolled(
                            RecyclerView recyclerView,
                            int dx, int dy) {
                    }

                    @Override
                    public void onScrollStateChanged(
                            RecyclerView recyclerView,
                            int newState) {
                        LinearLayoutManager lm =
                                (LinearLayoutManager)
                                        recyclerView
                                                .getLayoutManager();
                        if (lm == null) {
                            return;
                        }
                        // The first visible tile decides which folder tab should be highlighted.
                        int position = lm.findFirstVisibleItemPosition();
                        // 1: the user is dragging the list
                        if (newState == 1) {
                            FilterItem filterData =
                                    folderItems.get(position);
                            // The tab is moved only when that tile is not the first of its folder.
                            if (!filterData.firstInFolder) {
                                int tabIndex = 0;

                                // The tile's folder name is matched against the catalog by linear
                                // search; with no match tabIndex stays 0.
                                for (int folderIndex = 0;
                                     folderIndex < listFolder.size();
                                     folderIndex++) {
                                    if (listFolder
                                            .get(folderIndex)
                                            .getNameFolder()
                                            .equals(
                                                    filterData.folder)) {
                                        tabIndex = folderIndex;
                                        break;
                                    }
                                }

                                // setScrollPosition moves the indicator and text without selecting
                                // the tab, so onTabSelected does not fire and scroll the list
                                // back.
                                folderTabs.setScrollPosition(
                                        tabIndex, 0, true, true);
                            }
                        }
                    }
                });

        folderTabs.addOnTabSelectedListener(
                new TabLayout.OnTabSelectedListener() {
                    @Override
                    public void onTabSelected(TabLayout.Tab tab) {
                        // Scrolls the list so that the first tile whose name equals the tapped
                        // folder's name sits one tile width in from the start edge.
                        ListFolder folderData = listFolder.get(tab.getPosition());
                        EffectAdapter adapter = folderAdapter;
                        String nameFolder = folderData.getNameFolder();
                        // first item of the selected folder, or -1
                        int offset = -1;
                        for (int itemIndex = 0;
                             itemIndex < adapter.items.size();
                             itemIndex++) {
                            if (adapter.items.get(itemIndex).name.equals(nameFolder)) {
                                offset = itemIndex;
                                break;
                            }
                        }
                        layoutManager.scrollToPositionWithOffset(offset, size);
                    }

                    @Override
                    public void onTabReselected(TabLayout.Tab tab) {

                    }

                    @Override
                    public void onTabUnselected(TabLayout.Tab tab) {

                    }
                });
    }

    /**
     * Decodes path into a defaultSize square, centre-cropped, at IMMEDIATE priority; the bitmap
     * and the position are delivered to BitmapLoadTarget, and the loading view is raised first.
     */
    public final void loadImage(int position, String path) {
        setLoading(true);
        RequestOptions options =
                new RequestOptions()
                        .centerCrop()
                        .priority(Priority.IMMEDIATE);
        RequestBuilder<Bitmap> request =
                Glide.with(listener)
                        .asBitmap()
                        .load(path)
                        .override(AppConstants.defaultSize,
                                AppConstants.defaultSize)
                        .apply(options);
        request.into(
                new BitmapLoadTarget(this, position));
    }

    /**
     * runOnUiThread lets this be called from any thread; it runs immediately if already on the UI
     * thread and is posted otherwise.
     */
    public final void setLoading(boolean isLoading) {
        listener.runOnUiThread(
                new VisibilityRunnable2(
                        0,
                        this, isLoading));
    }

    /**
     * The view is drawn in onPreExecute and doInBackground only passes that bitmap on, so the view
     * is drawn before the background step runs.
     */
    public final class FilterCaptureTask
            extends BackgroundTask {
        public final FilterFragment fragment = FilterFragment.this;
        private Bitmap captured;

        @Override
        public final void onPreExecute() {
            setLoading(true);
            contentRootView.setDrawingCacheEnabled(true);
            try {
                // The snapshot has contentRootView's current size; a zero width or height makes
                // createBitmap throw, which leaves captured null.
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
                setLoading(false);
                dismissSafely();
                return;
            }
            // The result is delivered before the ad step; ResetListener receives control
            // afterwards.
            if (resultCallback != null) {
                resultCallback.onBitmap(bitmap);
            }
            InterstitialAdManager.showAdWithRetry(
                    new ResetListener(FilterCaptureTask.this),
                    60000);

        }
    }

    /**
     * Forwards every progress change straight to the preview's opacity; the bar starts invisible
     * in onCreateView.
     */
    public final class SeekOpacityListener
            implements SeekBar.OnSeekBarChangeListener {
        @Override
        @SuppressLint("WrongConstant")
        public final void onProgressChanged(
                SeekBar seekBar,
                int progress, boolean fromUser) {
            previewView
                    .setOpacityFilterBitmap(progress);
        }

        @Override
        public final void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public final void onStopTrackingTouch(SeekBar seekBar) {

        }
    }

}
