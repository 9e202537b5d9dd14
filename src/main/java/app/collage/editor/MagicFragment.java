/*
 * Dialog screen that places a person cutout over downloadable frame-art styles and hands back the
 * composed picture. onCreateView wires the views, banner ad and toolbar only when inputBitmap is
 * usable; otherwise the dialog dismisses itself. loadFrameArtList turns a style response into one
 * list item per frame and one tab per category, keeps tabs and list in step, and loads a restored
 * or first frame through FrameCacheLoader. Person bitmaps from onActivityResult are trimmed and
 * checked in cropToPerson before reaching frameView, and BitmapTask composes the result for
 * bitmapConsumer. setLoading shows the overlay around the slow steps.
 */
package app.collage.editor;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelbevex.libs.resource.api.models.frameart.FrameArtResponse;
import com.pelbevex.libs.resource.api.models.frameart.ListFrameArt;
import com.pelbevex.photo.collage.R;
import com.pelbevex.photo.collage.module.art.FrameView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.android.material.tabs.TabLayout;
import com.huawei.hms.mlsdk.MLAnalyzerFactory;
import com.huawei.hms.mlsdk.common.MLFrame;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentation;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentationAnalyzer;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentationSetting;
import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.Task;

import java.io.File;
import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.HashMap;

import app.callbacks.BaseCollageActivity;
import app.callbacks.DispatchClickListener;
import app.callbacks.MultiActionClickListener;
import app.callbacks.ToolbarActionClickListener;
import app.collage.ShareUtils;
import app.collage.listener.BitmapCallback;
import app.collage2.Bounds;
import app.collage2.FrameArtAdapter;
import app.collage2.FrameCacheLoader;
import app.collage2.FrameData;
import app.collage2.FrameItem;
import app.collage2.FrameLoadTarget;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import kotlin.text.StringsKt;
import app.resource.PrefsStore;
import ads.consent.ActionHandler;
import ads.consent.ConsentAdapter;
import ads.nativead.AdViewDispatchTask;
import ads.nativead.InterstitialAdManager;
import ads.nativead.NativeAdManager;
import screen.ScreenInfo;
import listeners.BackgroundListener;
import templates.MagicFrameItem;
import app.util.DimensionUtil;
import dimens.DimensionUtils;
import async.BackgroundTask;

public class MagicFragment extends BaseDialogFragment {
    public PrefsStore frameLoader;
    /**
     * Output of cropToPerson: first set to the incoming bitmap, then replaced by the trimmed copy
     * when visible bounds are found.
     */
    public Bitmap croppedBitmap;
    public FrameArtAdapter styleAdapter;
    /**
     * Must be set and not recycled before the view is created; otherwise onCreateView dismisses
     * the dialog without wiring anything.
     */
    public Bitmap inputBitmap;
    public FrameView frameView;
    public ConstraintLayout loadingView;
    public TabLayout styleTabLayout;
    public RecyclerView styleRecyclerView;
    public SeekBar adjustSeekBar;
    /**
     * Receives the composed bitmap from BitmapTask; when it is null, the result is dropped.
     */
    public BitmapCallback bitmapConsumer;
    public RelativeLayout contentRootView;
    /**
     * Index into restoredState.frames; -1 means the first style is loaded instead of a restored
     * one.
     */
    public int selectedStyleIndex = -1;
    /**
     * Saved choice read by loadFrameArtList; it is restored only when selectedStyleIndex is also
     * not -1.
     */
    public MagicFrameItem restoredState;

    /**
     * Flattened in response order, one entry per frame of every category, so each category's
     * frames sit next to each other; the scroll listener, selectStyle and the restore step all
     * index into this list.
     */
    public final ArrayList<FrameItem> styleItems = new ArrayList<>();

    /**
     * Screen width is divided by this in loadFrameArtList to get the tab scroll offset.
     */
    public final int itemsPerScreen = 6;

    /**
     * One name per category, in the order tabs are added, so a tab's position indexes this list.
     */
    public final ArrayList<String> styleNames = new ArrayList<>();
    public boolean isProcessing = false;
    /**
     * Static, so it outlives this instance; onActivityResult reads it for request code 1024 and
     * needs it non-recycled with a positive size.
     */
    public static Bitmap pendingBitmap;
    /**
     * Passes every progress value straight to frameView, whether the user moved the bar or not;
     * touch start and stop are ignored.
     */
    public final SeekBar.OnSeekBarChangeListener progressListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        @SuppressLint("WrongConstant")
        public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            frameView.setProgressModeSky(progress);
        }

        @Override
        public final void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public final void onStopTrackingTouch(SeekBar seekBar) {
        }
    };

    /**
     * Moves both the tab strip and the frame list to a given style. Returns early when there are
     * no categories or styleIndex is outside styleItems. The category is matched by name and falls
     * back to tab 0 when none matches. Selecting the tab also fires the tab listener added in
     * loadFrameArtList, which scrolls to that category's first frame; the steps after it mark and
     * scroll to the exact frame.
     */
    public static void selectStyle(MagicFragment fragment, String categoryName, int styleIndex) {
        if (fragment.styleNames.size() == 0 || styleIndex < 0 || styleIndex >= fragment.styleItems.size()) {
            return;
        }

        // Find the tab index for this category
        int targetTabIndex = 0;
        for (int i = 0; i < fragment.styleNames.size(); i++) {
            if (fragment.styleNames.get(i).equals(categoryName)) {
                targetTabIndex = i;
                break;
            }
        }

        // Select the tab
        TabLayout.Tab targetTab = fragment.styleTabLayout.getTabAt(targetTabIndex);
        if (targetTab != null) {
            targetTab.select();
        }

        // Posted to the tab strip's message queue, so this scroll runs after the current call
        // returns.
        fragment.styleTabLayout.post(new ScrollRunnable(fragment, targetTabIndex));

        if (fragment.styleAdapter != null) {
            fragment.styleAdapter.setSelectedPosition(styleIndex);
        }

        if (fragment.styleRecyclerView != null) {
            // Scrolling to styleIndex is deferred to the list's next global layout pass.
            ViewTreeObserver vto = fragment.styleRecyclerView.getViewTreeObserver();
            vto.addOnGlobalLayoutListener(new ScrollOnLayoutListener(fragment, styleIndex));
        }
    }

    /**
     * Only RESULT_OK is handled, and other results are ignored without a message. Request 1024
     * crops the static pendingBitmap; request 2335 loads a picked photo by its path.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1024 && pendingBitmap != null && !pendingBitmap.isRecycled() && pendingBitmap.getWidth() > 0 && pendingBitmap.getHeight() > 0) {
                cropToPerson(pendingBitmap);
            }

            if (requestCode == 2335) {
                // With no extras, an error toast is shown; extras without a SELECTED_PHOTOS string
                // do nothing and do not show the overlay.
                if (data != null && data.getExtras() != null) {
                    String selectedImagePath = data.getExtras().getString("SELECTED_PHOTOS");
                    if (selectedImagePath != null) {
                        setLoading(true);
                        // Decoded as a square of DimensionUtil.getSize(5) pixels per side and
                        // cached on disk; ImageTarget receives the bitmap.
                        int size = DimensionUtil.getSize(5);
                        ImageTarget target = new ImageTarget(this);
                        RequestBuilder<Bitmap> builder = Glide.with(this).asBitmap().override(size, size).load(selectedImagePath).diskCacheStrategy(DiskCacheStrategy.ALL);
                        builder.into(target);
                    }
                } else {
                    ShareUtils.showToast(listener, listener.getResources().getString(R.string.edit_str_image_error));
                }
            }
        }
    }

    /**
     * Returns the inflated layout in both cases, but only a usable inputBitmap gets its views
     * wired; otherwise dismissSafely is called and the bare layout is returned.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view;
        Dialog dialog = getDialog();
        // The window feature and flags are applied before the layout is inflated and are skipped
        // when there is no dialog.
        if (dialog != null) {
            dialog.getWindow().requestFeature(1);
            dialog.getWindow().setFlags(1024, 1024);
        }
        View inflate = inflater.inflate(R.layout.fragment_macgic, container, false);
        if (this.inputBitmap != null && !this.inputBitmap.isRecycled()) {
            ViewGroup bannerContainer = (ViewGroup) inflate.findViewById(R.id.bannerAdView);
            Integer loadingLayout = R.layout.loading_ads_banner;
            Integer adLayout = R.layout.native_admob_banner;
            NativeAdManager.AdSize adSize = NativeAdManager.AdSize.BANNER;
            boolean adsRemoved = DimensionUtils.isPremium;
            // Banner work runs only for non-premium users with an ad activity present. Premium
            // users get the container hidden, and any other case leaves it as inflated.
            if (!adsRemoved && NativeAdManager.activity != null && bannerContainer != null && loadingLayout != null && adLayout != null) {
                // Register the banner request once per tag
                if (!NativeAdManager.pendingAds.containsKey("TAG_FUNCTION_ADS")) {
                    NativeAdManager.AdRequest request = new NativeAdManager.AdRequest(0);
                    request.container = bannerContainer;
                    request.loadingLayout = loadingLayout;
                    request.adLayout = adLayout;
                    request.adSize = adSize;
                    request.tag = "TAG_FUNCTION_ADS";
                    NativeAdManager.pendingAds.put("TAG_FUNCTION_ADS", request);
                }
                // The dispatch task is queued on the ad activity's UI thread on every view
                // creation, even when the request was registered earlier.
                Activity activity = NativeAdManager.activity;
                if (activity != null) {
                    activity.runOnUiThread(new AdViewDispatchTask(bannerContainer, loadingLayout, adLayout));
                }
            } else if (adsRemoved && bannerContainer != null) {
                bannerContainer.setVisibility(View.GONE);
            }
            // loadingView must be found here before any setLoading call, because setLoading uses
            // it without a null check.
            this.frameLoader = new PrefsStore(this.listener);
            this.loadingView = (ConstraintLayout) inflate.findViewById(R.id.loadingView);
            this.contentRootView = (RelativeLayout) inflate.findViewById(R.id.mContentRootView);
            this.styleTabLayout = (TabLayout) inflate.findViewById(R.id.tabLayoutStyle);
            this.styleRecyclerView = (RecyclerView) inflate.findViewById(R.id.recyclerViewStyle);
            inflate.findViewById(R.id.imageViewCloseWings).setOnClickListener(new MultiActionClickListener(this,5));
            inflate.findViewById(R.id.imageViewSaveWings).setOnClickListener(new ToolbarActionClickListener(this,5));
            adjustSeekBar = (SeekBar) inflate.findViewById(R.id.seekbar_adjust);
            adjustSeekBar.setOnSeekBarChangeListener(progressListener);
            // Stays invisible until cropToPerson accepts a cutout.
            adjustSeekBar.setVisibility(View.INVISIBLE);
            this.frameView = (FrameView) inflate.findViewById(R.id.creativeFrameView);
            ((View) inflate.findViewById(R.id.ivChangeImage)).setOnClickListener(new DispatchClickListener(this,4));
            // Queued on frameView's message queue, so it runs after onCreateView returns.
            this.frameView.post(new androidx.activity.b_2(this, 7));
            this.frameView.setDrawFrameListener(new FrameViewListener(this));
            view = inflate;
        } else {
            dismissSafely();
            return inflate;
        }
        return view;
    }

    /**
     * Cancelling hides the overlay, which also clears the window flag set by setLoading(true).
     */
    @Override
    public final void onCancel(DialogInterface dialog) {
        setLoading(false);
    }

    /**
     * Starts an asynchronous segmentation of the given bitmap with analyzer type 0, showing the
     * overlay first. Success is handed to ActionHandler along with the analyzer. A null bitmap
     * hides the overlay and shows a toast, and any exception while building the analyzer or frame
     * hides it silently.
     */
    public final void runSegmentation(Bitmap inputBitmap) {
        setLoading(true);
        try {
            final MLImageSegmentationAnalyzer build = MLAnalyzerFactory.getInstance().getImageSegmentationAnalyzer(new MLImageSegmentationSetting.Factory().setAnalyzerType(0).create());
            if (inputBitmap != null) {
                Task<MLImageSegmentation> asyncAnalyseFrame = build.asyncAnalyseFrame(new MLFrame.Creator().setBitmap(inputBitmap).create());
                asyncAnalyseFrame.addOnSuccessListener(new ActionHandler(this, 2, build));
                asyncAnalyseFrame.addOnFailureListener(new OnFailureListener() {
                    @Override
                    public final void onFailure(Exception exception) {
                        MagicFragment fragment = MagicFragment.this;
                        Toast.makeText(fragment.listener, R.string.txt_not_detect_human, Toast.LENGTH_SHORT).show();
                        fragment.setLoading(false);
                    }
                });

                // A second failure listener, tied to the host activity, also receives the
                // analyzer; the inline one above already shows a toast and hides the overlay.
                asyncAnalyseFrame.addOnFailureListener(listener, new ConsentAdapter(this, 2, build));
            } else {
                setLoading(false);
                Toast.makeText(listener, R.string.txt_not_load_detect_fail, Toast.LENGTH_SHORT).show();
            }
        } catch (Exception unused) {
            setLoading(false);
        }
    }

    /**
     * Loads the numbered layer images of one unpacked style folder. Each file is keyed by the
     * number after its first underscore, minus one, and names whose number does not parse are
     * skipped. Nothing happens when the folder is missing, cannot be listed or is empty.
     */
    public final void loadStyleImages(String catePath) {
        ArrayList<String> arrayList = new ArrayList<>();
        ArrayList<String> arrayList2 = new ArrayList<>();
        File file = new File(catePath);
        if (file.exists()) {
            File[] listFiles = file.listFiles();
            if (listFiles == null) {
                return;
            }
            int length = listFiles.length;
            for (int i = 0; i < length; i++) {
                arrayList2.add(listFiles[i].getName());
                // The map is built only on the last pass, once every file name has been collected.
                if (listFiles.length - 1 != i) {
                } else {
                    // Its three fields are read back below as the fragment, the folder path and
                    // the shared result list.
                    com.applovin.exoplayer2.a.q_2 callback = new com.applovin.exoplayer2.a.q_2(this, catePath, arrayList);
                    // File names carry their frame number after "_", optionally followed by an extension
                    HashMap<Integer, String> hashMap = new HashMap<>();
                    int size = arrayList2.size();
                    for (int j = 0; j < size; j++) {
                        try {
                            String subStr = arrayList2.get(j).split("\\_")[1];
                            // Example: frame_12.png splits to 12.png, the part before the dot is
                            // 12, and the name is stored under key 11; frame_3 with no extension
                            // gives key 2.
                            hashMap.put(Integer.valueOf((StringsKt.contains(subStr, ".", false) ? Integer.parseInt((String) StringsKt.split(subStr, new String[]{"."}, false, 0).get(0)) : Integer.parseInt(subStr)) - 1), arrayList2.get(j));
                        } catch (NumberFormatException unused) {
                        }
                    }

                    MagicFragment fragment = (MagicFragment) callback.a;
                    String folderPath = (String) callback.b;
                    ArrayList frames = (ArrayList) callback.c;
                    int count = hashMap.size();
                    // Keys are requested from 0 to the map size minus one, so files numbered 1 to
                    // N fill exactly those keys.
                    for (int index = 0; index < count; index++) {
                        BaseCollageActivity activity = fragment.listener;
                        String framePath = folderPath + "/" + hashMap.get(index);
                        // Each index gets its own collector, but all of them share the same name
                        // map and result list.
                        BlendFrameCollector collector = new BlendFrameCollector(fragment, hashMap, frames);
                        if (activity != null) {
                            try {
                                RequestBuilder<Bitmap> builder = Glide.with(activity).asBitmap().load(framePath).diskCacheStrategy(DiskCacheStrategy.ALL);
                                // FrameLoadTarget reports the loaded bitmap with its index. A
                                // synchronous failure reports a null layer at that index instead,
                                // and with no activity nothing is requested for that index.
                                builder.into(new FrameLoadTarget(collector, index));
                            } catch (Exception e) {
                                collector.addLayer(null, index);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Builds the style picker from a response. styleNames is cleared first, while styleItems is
     * only appended to. With a null or empty list it returns before any tab or adapter is made.
     */
    public final void loadFrameArtList(FrameArtResponse style) {
        if (this.styleNames.size() > 0) {
            this.styleNames.clear();
        }
        ArrayList<ListFrameArt> list = style.getListData();
        if (list == null || list.size() < 1) {
            return;
        }
        // URLs are joined as base, folder, thumbFolder, Theme_N.jpg for thumbnails and base,
        // folder, dataFolder, N.zip for data, with base being linkStart plus rootFolder; frame 2
        // gives Theme_2.jpg and 2.zip.
        String baseUrl = style.getLinkStart() + style.getRootFolder() + "/";
        String dataFolder = style.getDataFolder() + "/";
        String thumbFolder = style.getThumbFolder() + "/";
        int i = 0;
        while (true) {
            int size = list.size();
            if (i >= size) {
                break;
            }
            ListFrameArt listFrameArt = list.get(i);
            for (int frame = 1; frame <= listFrameArt.getTotalImage(); frame++) {
                String thumbUrl = new StringBuilder(baseUrl)
                        .append(listFrameArt.getFolder()).append("/").append(thumbFolder).append("Theme_").append(frame).append(".jpg").toString();
                String dataUrl = new StringBuilder(baseUrl).append(listFrameArt.getFolder()).append("/").append(dataFolder)
                        .append(frame).append(".zip").toString();
                // Frames run from 1 to getTotalImage(), and the last FrameItem argument is true
                // only for frame 1 of each category; a category with zero images adds no items but
                // still gets a name and a tab.
                this.styleItems.add(new FrameItem(listFrameArt.getName(), new FrameData(listFrameArt.getName(), frame, dataUrl, thumbUrl), listFrameArt.getFolder(), frame == 1));
            }
            this.styleNames.add(listFrameArt.getName());
            i++;
        }
        for (int i2 = 0; i2 < this.styleNames.size(); i2++) {
            TabLayout.Tab tab = this.styleTabLayout.newTab();
            tab.setText(this.styleNames.get(i2));
            this.styleTabLayout.addTab(tab);
        }
        // Integer division, e.g. 1080 / 6 = 180 px on a 1080 px wide screen; used as the scroll
        // offset when a tab is picked.
        final int width = ScreenInfo.screenWidth / this.itemsPerScreen;
        this.styleAdapter = new FrameArtAdapter(this.listener, new FilterPickListener() {
            // Launches the picker task through the activity's permission request, using the
            // permissions BaseCollageActivity requires.
            @Override
            public final void onPickPhoto() {
                BaseCollageActivity activity = MagicFragment.this.listener;
                PickerLaunchTask task = new PickerLaunchTask(this,1);
                activity.getResources().getString(R.string.dialog_permission_storage);
                activity.runWithPermissions(task, BaseCollageActivity.getRequiredPermissions());
            }

            // Taps on frames not yet loaded, or on the frame already selected, do nothing.
            // Otherwise the overlay is shown and SplitFramePositioner gets the loaded frame
            // together with its list position.
            @Override
            public final void onItemSelected(int position, String imagePath) {
                MagicFragment fragment = MagicFragment.this;
                final FrameItem selectedItem = fragment.styleAdapter.items.get(position);
                if (!selectedItem.loaded) {
                } else if (position != fragment.styleAdapter.selectedPosition) {
                    FrameData frameData = selectedItem.frame;
                    String str = frameData.path;
                    fragment.setLoading(true);
                    SplitFramePositioner helper = new SplitFramePositioner(fragment, position);
                    FrameCacheLoader.loadFrame(fragment.listener, str, selectedItem.path, frameData.index, helper);
                }
            }
        });
        // The adapter gets the styleItems entries in the same order, with no gallery entry, and
        // starts with nothing selected.
        this.styleAdapter.showGallery = false;
        this.styleAdapter.items.clear();
        this.styleAdapter.items.addAll(this.styleItems);
        this.styleAdapter.notifyDataSetChanged();
        this.styleAdapter.setSelectedPosition(-1);

        // Shared with the tab listener below to scroll to a category
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this.listener, LinearLayoutManager.HORIZONTAL, false);
        this.styleRecyclerView.setLayoutManager(linearLayoutManager);
        this.styleRecyclerView.setHasFixedSize(true);
        this.styleRecyclerView.setAdapter(this.styleAdapter);
        this.styleRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public final void onScrolled(RecyclerView rv, int dx, int dy) {
            }

            @Override
            public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (layoutManager == null) {
                    return;
                }
                // Any state other than 1 returns early, so the tab follows the list only as a drag
                // begins, using the category of the first visible frame.
                int visiblePosition = layoutManager.findFirstVisibleItemPosition();
                if (newState != 1) {
                    return;
                }
                // User is dragging - update tab selection based on visible position
                MagicFragment collageFragment = MagicFragment.this;
                FrameItem frameItem = collageFragment.styleItems.get(visiblePosition);
                // A frame with checked set leaves the tab strip unchanged, and tab 0 is used when
                // no category name matches.
                if (frameItem.checked) {
                    return;
                }
                // Find category tab position for this frame
                int tabIndex = 0;
                for (int i = 0; i < collageFragment.styleNames.size(); i++) {
                    if (collageFragment.styleNames.get(i).equals(frameItem.name)) {
                        tabIndex = i;
                        break;
                    }
                }
                // Update tab selection without triggering callback
                collageFragment.styleTabLayout.setScrollPosition(tabIndex, 0.0f, true, true);
            }
        });
        this.styleTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            // The list is scrolled so that the category's first adapter item starts one item
            // width, screen width / 6, from the start edge. Tab positions outside styleNames are
            // ignored.
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                if (position >= MagicFragment.this.styleNames.size() || position < 0) {
                    return;
                }
                String categoryName = MagicFragment.this.styleNames.get(position);

                // Find first frame of this category and scroll to it
                int frameIndex = -1;
                for (int j = 0; j < MagicFragment.this.styleAdapter.items.size(); j++) {
                    FrameItem frameItem = MagicFragment.this.styleAdapter.items.get(j);
                    if (frameItem.name.equals(categoryName)) {
                        frameIndex = j;
                        break;
                    }
                }
                linearLayoutManager.scrollToPositionWithOffset(frameIndex, width);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        // Restore state if exists
        if (restoredState != null && selectedStyleIndex != -1) {
            // The saved frame is matched against styleItems by path to find the position to
            // select, and position 0 is used when no path matches. It is fetched from
            // restoredState.folder, not from the matched item's path.
            FrameData frameToRestore = restoredState.frames.get(selectedStyleIndex);
            int positionToSelect = 0;
            if (frameToRestore != null) {
                for (int j = 0; j < styleItems.size(); j++) {
                    if (styleItems.get(j).frame.path.equals(frameToRestore.path)) {
                        positionToSelect = j;
                        break;
                    }
                }
            }
            setLoading(true);
            FrameCacheLoader.loadFrame(listener, frameToRestore.path, restoredState.folder, frameToRestore.index, new PhotoRequestCallback(this, positionToSelect));
        } else if (this.styleItems.size() > 0) {
            // Without a restore, the first frame of the first category is loaded and handed to
            // CollageUploadCallback; an item without frame data stops here without showing the
            // overlay.
            FrameItem firstItem = this.styleItems.get(0);
            FrameData frameData = firstItem.frame;
            if (frameData == null) {
                return;
            }
            setLoading(true);
            FrameCacheLoader.loadFrame(listener, frameData.path, firstItem.path, frameData.index, new CollageUploadCallback(this, firstItem));
        }
    }

    /**
     * Returns without change when the activity is destroyed, or when there is no dialog and the
     * activity is finishing, because && binds before ||. Showing sets window flag 16 on the host
     * activity's window along with the overlay, and hiding clears that flag, so every show needs a
     * matching hide.
     */
    public final void setLoading(boolean show) {
        if (getDialog() == null && listener.isFinishing() || listener.isDestroyed()) {
            return;
        }
        if (show) {
            listener.getWindow().setFlags(16, 16);
            loadingView.setVisibility(View.VISIBLE);
        } else {
            listener.getWindow().clearFlags(16);
            loadingView.setVisibility(View.GONE);
        }
    }

    /**
     * Trims a person bitmap to the box around its non-transparent pixels and passes it to
     * frameView only if enough of it is visible. Null, recycled or zero-sized bitmaps are ignored.
     * The seek bar becomes visible only when the cutout is accepted.
     */
    public final void cropToPerson(Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {
            if (bitmap.getHeight() > 0 && bitmap.getWidth() > 0) {
                this.croppedBitmap = bitmap;
                ArrayList arrayList = new ArrayList();
                ArrayList arrayList2 = new ArrayList();
                ArrayList arrayList3 = new ArrayList();
                int w = bitmap.getWidth();
                int h = bitmap.getHeight();
                int[] allpixels = new int[(w * h)];
                bitmap.getPixels(allpixels, 0, w, 0, 0, w, h);
                // Created as w arrays of w ints, after which each column is replaced by one of
                // length h, so pix is indexed [x][y] and holds only alpha values.
                int[][] pix = (int[][]) Array.newInstance(Integer.TYPE, new int[]{w, w});
                for (int K = 0; K < w; K++) {
                    pix[K] = new int[h];
                }
                for (int i2 = 0; i2 < h; i2++) {
                    for (int i3 = 0; i3 < w; i3++) {
                        pix[i3][i2] = Color.alpha(allpixels[(i2 * w) + i3]);
                    }
                }
                // Columns and rows that contain any visible pixel
                for (int i4 = 0; i4 < w; i4++) {
                    int i5 = 0;
                    while (true) {
                        if (i5 >= h) {
                            break;
                        }
                        if (pix[i4][i5] > 0) {
                            arrayList.add(Integer.valueOf(i4));
                            break;
                        }
                        i5++;
                    }
                }
                for (int i6 = 0; i6 < h; i6++) {
                    int i7 = 0;
                    while (true) {
                        if (i7 >= w) {
                            break;
                        }
                        if (pix[i7][i6] > 0) {
                            arrayList2.add(Integer.valueOf(i6));
                            break;
                        }
                        i7++;
                    }
                }
                // Both lists are ascending, so their first and last entries give the box, and a
                // visible column always implies a visible row. Width and height are last minus
                // first: visible columns 10 through 59 give left 10 and width 49, and Bounds
                // carries these spans in its right and bottom fields.
                if (arrayList.size() > 0) {
                    int left = ((Integer) arrayList.get(0)).intValue();
                    int top = ((Integer) arrayList2.get(0)).intValue();
                    arrayList3.add(new Bounds(left, top, (((Integer) arrayList.get(arrayList.size() - 1)).intValue() - ((Integer) arrayList.get(0)).intValue()), (((Integer) arrayList2.get(arrayList2.size() - 1)).intValue() - ((Integer) arrayList2.get(0)).intValue())));
                }
                // If no pixel is visible, the whole bitmap is kept. If createBitmap rejects the
                // box, e.g. a width of 0 from a single visible column, the exception is swallowed
                // and the untrimmed bitmap is kept.
                try {
                    if (!arrayList3.isEmpty()) {
                        this.croppedBitmap = Bitmap.createBitmap(this.croppedBitmap, ((Bounds) arrayList3.get(0)).left, ((Bounds) arrayList3.get(0)).top, ((Bounds) arrayList3.get(0)).right, ((Bounds) arrayList3.get(0)).bottom);
                    }
                } catch (Exception e) {
                }
                Bitmap b2 = this.croppedBitmap;
                int w2 = b2.getWidth();
                int he = b2.getHeight();
                int[] colorArray = new int[(w2 * he)];
                b2.getPixels(colorArray, 0, w2, 0, 0, w2, he);
                int c = w2 * he;
                // The threshold is measured against half the pixel count, while only every second
                // pixel of every second row is sampled.
                int t = c / 2;
                int cntalphaCounter = 0;
                boolean isCounterValid = false;

                // Accept the cutout only if enough of the sampled pixels are visible
                for (int i = 0; i < he; i += 2) {
                    for (int j = 0; j < w2; j += 2) {
                        if (Color.alpha(colorArray[(i * w2) + j]) > 0) {
                            cntalphaCounter++;
                            // Integer percentage of t. For example, a 200 x 100 crop gives t =
                            // 10000, so 500 visible samples are needed out of the roughly 5000
                            // taken.
                            if ((cntalphaCounter * 100) / t >= 5) {
                                isCounterValid = true;
                                break;
                            }
                        }
                    }
                    if (isCounterValid) {
                        break;
                    }
                }
                // A rejected cutout leaves frameView and the seek bar unchanged, although
                // croppedBitmap already holds the trimmed bitmap.
                if (!isCounterValid) {
                    return;
                }
                this.frameView.setBitmapPeople(this.croppedBitmap);
                this.adjustSeekBar.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Composes the final picture off the main thread. The overlay is shown first, the argument to
     * doInBackground is ignored, and any exception or a missing frameView yields null.
     */
    public final class BitmapTask extends BackgroundTask {
        public final MagicFragment owner = MagicFragment.this;

        @Override
        public final void onPreExecute() {
            MagicFragment.this.setLoading(true);
        }

        @Override
        public final Object doInBackground(Object outputFilePath) {
            try {
                FrameView view = MagicFragment.this.frameView;
                if (view != null) {
                    return view.composeResult();
                }
            } catch (Exception e) {
            }
            return null;
        }

        /**
         * A null result hides the overlay and dismisses the dialog. Otherwise the bitmap goes to
         * bitmapConsumer and CancelCallback is posted to run 60000 ms later; the overlay is not
         * hidden on this path.
         */
        @Override
        public final void onPostExecute(Object result) {
            Bitmap bitmap = (Bitmap) result;
            MagicFragment fragment = MagicFragment.this;
            if (bitmap == null) {
                fragment.setLoading(false);
                fragment.dismissSafely();
            } else {
                BitmapCallback consumer = fragment.bitmapConsumer;
                if (consumer != null) {
                    consumer.onBitmap(bitmap);
                }
                InterstitialAdManager.postDelayed(new CancelCallback(this), 60000);
            }
        }
    }


    /**
     * The frame list's listener; the picker task reaches the fragment through it.
     */
    public class FilterPickListener implements BackgroundListener {
        public final MagicFragment magic = MagicFragment.this;
    }
}
