/*
 * Full-screen editor dialog that stacks a drip style, the user's image and a background inside one
 * frame, then saves that frame as a new bitmap. Three tab buttons switch between a style list of
 * 31 bundled assets, a color list and a background list built from a remote catalog. That catalog
 * is read from the preference cache or downloaded. The eraser opens EraseActivity with the source
 * bitmap and takes the erased bitmap back through a static field. Saving renders the frame into a
 * bitmap, hands it to bitmapListener and then starts an ad step.
 */
package app.collage.editor;

import android.app.Dialog;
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
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.collage.callback.ArtFragmentListener;
import app.collage.callback.DripAssetListener;
import touch.DripTouchListener;
import app.collage.listener.BitmapCallback;
import app.model2.PhotoItem;
import app.model2.PhotoMeta;
import app.collage.ui.BackgroundAdapter2;
import app.collage.ui.ColorFilterAdapter;
import app.collage.ui.DripAdapter;
import compat.ColorResourceUtils;
import utils.BitmapUtils;
import dimens.DimensionUtils;
import network.NetworkUtil;
import app.resource.DripCallback;
import app.resource.PrefsStore;
import app.resource.ResourceService;
import async.BackgroundTask;
import ads.nativead.InterstitialAdManager;
import ads.nativead.NativeAdManager;

import com.pelbevex.libs.resource.api.models.drip.BackgroundDripItem;
import com.pelbevex.libs.resource.api.models.drip.DripResponse;
import com.pelbevex.libs.resource.api.models.drip.ListFolderBackgroundDrip;
import com.pelbevex.photo.collage.R;
import com.pelbevex.photo.collage.activities.EraseActivity;
import com.pelbevex.photo.collage.module.editor.PDripView;
import com.pelbevex.photo.collage.utils.DripFrameLayout;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

/**
 * The host must set sourceBitmap before the view is created; without a live, unrecycled bitmap
 * onCreateView dismisses the dialog. The listener, dismissSafely and isDoubleClick members are
 * inherited.
 */
public class DripFragment extends BaseDialogFragment implements ArtFragmentListener, DripAssetListener, ColorFilterAdapter.FilterListener {
    /**
     * Optional; receives the rendered bitmap when a save produces one.
     */
    public BitmapCallback bitmapListener;
    /**
     * sourceBitmap is the input handed to the eraser; resultBitmap holds the last erased image
     * shown in imageDripView.
     */
    public Bitmap sourceBitmap, resultBitmap;
    public ConstraintLayout loadingView, constraintViewBackground;
    public ImageView imageViewStyle, imageViewBg, imageViewColor;
    public TabLayout tabLayoutStyle;
    public PDripView styleDripView, imageDripView, backgroundDripView;
    public DripFrameLayout dripFrameLayout;
    public RecyclerView recyclerViewStyle, recyclerViewBackground, recyclerViewColor;
    public DripAdapter styleAdapter;
    /**
     * Static hand-off from the erase screen, read in onActivityResult; a null value there leaves
     * the current image unchanged.
     */
    public static Bitmap erasedBitmap;
    public BackgroundAdapter2 backgroundAdapter;
    /**
     * Filled with the style asset names 1.png to 31.png and copied into the style adapter.
     */
    public final ArrayList<String> colorNames = new ArrayList<>();
    public PrefsStore preferenceStore;
    /**
     * Background entries in adapter order, with an empty placeholder at index 0 followed by each
     * folder's files. The scroll listener indexes this list with adapter positions, so it and the
     * adapter list must stay aligned.
     */
    public final ArrayList<PhotoItem> backgroundItems = new ArrayList<>();

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a RESULT_OK (-1) reply to the eraser's request code 1024 is handled; cancellations
        // and other requests return here.
        if (resultCode != -1 || requestCode != 1024) return;
        if (erasedBitmap == null) return;
        resultBitmap = erasedBitmap;
        imageDripView.setImageBitmap(resultBitmap);

        BitmapUtils.loadFromAssets(listener, "drip/style/" + styleAdapter.assetNames.get(styleAdapter.selectedPosition) + ".webp");
        "none".equals(styleAdapter.assetNames.get(0));
    }

    @Override
    public android.view.View onCreateView(android.view.LayoutInflater inflater, android.view.ViewGroup container, android.os.Bundle savedInstanceState) {
        // getDialog() is null when the fragment is added as a plain fragment. The title feature
        // must be requested before the window's content is set, which is why this happens before
        // inflating.
        if (getDialog() != null) {
            getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            getDialog().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        android.view.View view = inflater.inflate(R.layout.fragment_drip, container, false);

        // Every view setup below depends on the source bitmap; without one the inflated view is
        // still returned, but the dialog is dismissed first.
        if (sourceBitmap != null && !sourceBitmap.isRecycled()) {
            NativeAdManager.showFunctionBanner((ViewGroup) view.findViewById(R.id.bannerAdView), R.layout.loading_ads_banner, R.layout.native_admob_banner);

            preferenceStore = new PrefsStore(listener);
            loadingView = (ConstraintLayout) view.findViewById(R.id.loadingView);

            styleDripView = (PDripView) view.findViewById(R.id.dripViewStyle);
            imageDripView = (PDripView) view.findViewById(R.id.dripViewImage);
            backgroundDripView = (PDripView) view.findViewById(R.id.dripViewBackground);
            dripFrameLayout = (DripFrameLayout) view.findViewById(R.id.frameLayoutBackground);
            imageViewStyle = (ImageView) view.findViewById(R.id.imageViewStyle);
            imageViewBg = (ImageView) view.findViewById(R.id.imageViewBg);
            imageViewColor = (ImageView) view.findViewById(R.id.imageViewColor);
            LinearLayout linearLayoutStyle = (LinearLayout) view.findViewById(R.id.linearLayoutStyle);

            // Only the style and image layers get touch handling, each with its own listener
            // instance; the background layer gets none here.
            styleDripView.setOnTouchListenerCustom(new DripTouchListener());
            imageDripView.setOnTouchListenerCustom(new DripTouchListener());

            // Close button
            view.findViewById(R.id.imageViewCloseDrip).setOnClickListener(new android.view.View.OnClickListener() {
                public void onClick(android.view.View v) {
                    dismissSafely();
                }
            });

            // Save button
            view.findViewById(R.id.imageViewSaveDrip).setOnClickListener(new android.view.View.OnClickListener() {
                public void onClick(android.view.View v) {
                    // isDoubleClick filters rapid repeat taps before a save task is created.
                    if (isDoubleClick()) return;
                    new DripSaveTask().execute(null);
                }
            });

            // Style asset file names
            int i = 1;
            // Yields 31 names, 1.png through 31.png, which become the style adapter's items and
            // resolve to assets under drip/.
            while (i <= 31) {
                colorNames.add(i + ".png");
                i++;
            }

            // Color recycler view
            recyclerViewColor = (RecyclerView) view.findViewById(R.id.recyclerViewColor);
            recyclerViewColor.setLayoutManager(new LinearLayoutManager(listener, LinearLayoutManager.HORIZONTAL, false));
            // The fragment itself is the FilterListener for color picks.
            recyclerViewColor.setAdapter(new ColorFilterAdapter(this));

            // Style recycler view
            recyclerViewStyle = (RecyclerView) view.findViewById(R.id.recyclerViewStyle);
            recyclerViewStyle.setLayoutManager(new LinearLayoutManager(listener, LinearLayoutManager.HORIZONTAL, false));

            constraintViewBackground = (ConstraintLayout) view.findViewById(R.id.contraintViewBackground);
            recyclerViewBackground = (RecyclerView) view.findViewById(R.id.recyclerViewBackground);
            recyclerViewBackground.setLayoutManager(new LinearLayoutManager(listener, LinearLayoutManager.HORIZONTAL, false));

            tabLayoutStyle = (TabLayout) view.findViewById(R.id.tabLayoutStyle);

            // Style tab button
            imageViewStyle.setOnClickListener(new android.view.View.OnClickListener() {
                public void onClick(android.view.View v) {
                    imageViewStyle.setBackgroundResource(R.drawable.background_selected_color);
                    imageViewColor.setBackgroundResource(R.drawable.background_unselected);
                    imageViewBg.setBackgroundResource(R.drawable.background_unselected);
                    imageViewStyle.setColorFilter(ColorResourceUtils.getColor(listener, R.color.mainColor));
                    imageViewColor.setColorFilter(ColorResourceUtils.getColor(listener, R.color.textColorPrimary));
                    imageViewBg.setColorFilter(ColorResourceUtils.getColor(listener, R.color.textColorPrimary));
                    recyclerViewStyle.setVisibility(android.view.View.VISIBLE);
                    constraintViewBackground.setVisibility(android.view.View.GONE);
                    recyclerViewColor.setVisibility(android.view.View.GONE);
                }
            });

            // Color tab button
            imageViewColor.setOnClickListener(new android.view.View.OnClickListener() {
                public void onClick(android.view.View v) {
                    imageViewColor.setBackgroundResource(R.drawable.background_selected_color);
                    imageViewStyle.setBackgroundResource(R.drawable.background_unselected);
                    imageViewBg.setBackgroundResource(R.drawable.background_unselected);
                    imageViewColor.setColorFilter(ColorResourceUtils.getColor(listener, R.color.mainColor));
                    imageViewStyle.setColorFilter(ColorResourceUtils.getColor(listener, R.color.textColorPrimary));
                    imageViewBg.setColorFilter(ColorResourceUtils.getColor(listener, R.color.textColorPrimary));
                    recyclerViewStyle.setVisibility(android.view.View.GONE);
                    constraintViewBackground.setVisibility(android.view.View.GONE);
                    recyclerViewColor.setVisibility(android.view.View.VISIBLE);
                }
            });

            // Eraser button
            view.findViewById(R.id.imageViewEraser).setOnClickListener(new android.view.View.OnClickListener() {
                public void onClick(android.view.View v) {
                    // Rapid taps and a missing source bitmap are ignored.
                    if (listener.isRapidClick() || sourceBitmap == null) return;
                    // The bitmap travels through a static field on EraseActivity rather than the
                    // intent, and segmentation is turned off for this entry point.
                    EraseActivity.sourceBitmap = sourceBitmap;
                    EraseActivity.useMlSegmentation = false;
                    Intent intent = new Intent(listener, EraseActivity.class);
                    intent.putExtra("openFrom", "openFromDrip");
                    // Request code 1024 is the one onActivityResult checks for.
                    startActivityForResult(intent, 1024);
                }
            });

            // Background tab button
            view.findViewById(R.id.imageViewBg).setOnClickListener(new android.view.View.OnClickListener() {
                public void onClick(android.view.View v) {
                    imageViewBg.setBackgroundResource(R.drawable.background_selected_color);
                    imageViewColor.setBackgroundResource(R.drawable.background_unselected);
                    imageViewStyle.setBackgroundResource(R.drawable.background_unselected);
                    imageViewBg.setColorFilter(ColorResourceUtils.getColor(listener, R.color.mainColor));
                    imageViewColor.setColorFilter(ColorResourceUtils.getColor(listener, R.color.textColorPrimary));
                    imageViewStyle.setColorFilter(ColorResourceUtils.getColor(listener, R.color.textColorPrimary));
                    recyclerViewStyle.setVisibility(android.view.View.GONE);
                    constraintViewBackground.setVisibility(android.view.View.VISIBLE);
                    recyclerViewColor.setVisibility(android.view.View.GONE);
                }
            });

            // Deferred onto imageDripView's message queue instead of running inline.
            imageDripView.post(new androidx.activity.b_2(this, 6));

            // Style adapter
            styleAdapter = new DripAdapter(listener);
            // assetListener routes style picks back to onStyleSelected.
            styleAdapter.assetListener = this;
            recyclerViewStyle.setAdapter(styleAdapter);
            DripAdapter adapter = styleAdapter;
            // The adapter's names are replaced by the 31 style names before the list is refreshed.
            adapter.assetNames.clear();
            adapter.assetNames.addAll(colorNames);
            adapter.notifyDataSetChanged();

            // Load first style bitmap
            Bitmap styleBitmap = BitmapUtils.loadFromAssets(listener, "drip/" + styleAdapter.assetNames.get(0));
            if (styleBitmap != null)
                styleDripView.setImageBitmap(styleBitmap);

            // A cached catalog under key_Drip wins over the network. With no cache, a request goes
            // out only while connected; otherwise the background list stays empty. A cache that
            // fails to parse also leaves the list empty, with no network retry.
            String cachedResponse = preferenceStore.get("key_Drip");
            if (cachedResponse != null) {
                DripResponse dripResponse = (DripResponse) androidx.fragment.app.v0_2.e(DripResponse.class, cachedResponse);
                if (dripResponse != null)
                    showDripResponse(dripResponse);
            } else if (NetworkUtil.isConnected(listener)) {
                // Loading is shown before the asynchronous request, and the reply goes to a
                // DripResponseListener built with this fragment.
                setLoading(true);
                ResourceService resourceService = new ResourceService();
                DripResponseListener dripListener = new DripResponseListener(this);
                resourceService.api.loadDrip().enqueue(new DripCallback(dripListener, resourceService));
            }

            return view;
        }

        // Reached only when sourceBitmap is missing or recycled.
        dismissSafely();
        return view;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Cancelling the dialog also hides the loading overlay.
        setLoading(false);
    }

    @Override
    public void onStyleSelected(int position) {
        // The asset is loaded for any position, but a "none" entry keeps the previous style on
        // screen.
        Bitmap styleBitmap = BitmapUtils.loadFromAssets(listener, "drip/" + styleAdapter.assetNames.get(position));
        if (!"none".equals(styleAdapter.assetNames.get(position)))
            styleDripView.setImageBitmap(styleBitmap);
    }

    /**
     * Turns a catalog response into background items, adds one tab per folder and adds two
     * listeners that keep the tabs and the list in step. Items are appended to backgroundItems, so
     * a second call adds a second set of entries.
     */
    public void showDripResponse(DripResponse response) {
        BackgroundDripItem backgroundItem = response.getBackground();
        // No background section or an empty folder list leaves the panel untouched, with no
        // placeholder and no tabs.
        if (backgroundItem == null) return;

        final ArrayList<ListFolderBackgroundDrip> folders = backgroundItem.getListFolderBackground();
        if (folders.size() == 0) return;

        // Index 0 is an empty placeholder with blank names and URIs, so folder items start at
        // index 1.
        backgroundItems.add(new PhotoItem("", new PhotoMeta("", "", ""), "", false));

        for (int i = 0; i < folders.size(); i++) {
            ListFolderBackgroundDrip folder = folders.get(i);
            // Files are numbered from 1 to getTotalFile(); a folder reporting 0 adds no items but
            // still gets a tab. Only each folder's first file is built with true.
            for (int j = 1; j <= folder.getTotalFile(); j++) {
                boolean selected = (j == 1);
                // For example, with root folder r, background folder b, folder f, thumb folder t,
                // file 3 and type webp, this is the start link followed by r/b/f/t/3.webp.
                // thumbUri below is the same path without the t segment.
                String imageUri = response.getStartLink() + response.getRootFolder()
                        + "/" + backgroundItem.getNameFolder()
                        + "/" + folder.getNameFolder()
                        + "/" + folder.getThumbFolder()
                        + "/" + j
                        + "." + response.getTypePhoto();
                String thumbUri = response.getStartLink() + response.getRootFolder()
                        + "/" + backgroundItem.getNameFolder()
                        + "/" + folder.getNameFolder()
                        + "/" + j
                        + "." + response.getTypePhoto();
                PhotoMeta styleItem = new PhotoMeta(folder.getNameEn(), imageUri, thumbUri);
                backgroundItems.add(new PhotoItem(folder.getNameEn(), styleItem, folder.getNameFolder(), selected));
            }
        }

        // Tabs are added in folder order, so tab i corresponds to folders.get(i).
        for (int i = 0; i < folders.size(); i++) {
            TabLayout.Tab tab = tabLayoutStyle.newTab();
            tab.setText(folders.get(i).getNameEn());
            tabLayoutStyle.addTab(tab);
        }

        // 60 dp converted to pixels, used both as the item width and as the scroll offset when a
        // tab is picked.
        final int itemWidth = DimensionUtils.dpToPx(listener, 60);
        // Kept in a final local so the tab listener scrolls this same manager.
        final LinearLayoutManager layoutManager = new LinearLayoutManager(listener, LinearLayoutManager.HORIZONTAL, false);
        recyclerViewBackground.setLayoutManager(layoutManager);
        backgroundAdapter = new BackgroundAdapter2(listener, itemWidth, this);
        recyclerViewBackground.setAdapter(backgroundAdapter);

        BackgroundAdapter2 adapter2 = backgroundAdapter;
        // The adapter receives its own copy of backgroundItems, so one position addresses both
        // lists as long as neither is changed on its own.
        ArrayList<PhotoItem> items = adapter2.items;
        items.clear();
        items.addAll(backgroundItems);
        adapter2.notifyDataSetChanged();

        // While the user drags the list, move the folder tab to the first visible item's folder
        recyclerViewBackground.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (manager == null) return;
                int position = manager.findFirstVisibleItemPosition();
                if (newState == 1) {
                    PhotoItem item = backgroundItems.get(position);
                    // Items flagged pro leave the tab where it is.
                    if (item.pro) return;
                    // Falls back to the first tab when no folder name matches the item's hint.
                    int tabIndex = 0;
                    for (int i = 0; i < folders.size(); i++) {
                        if (folders.get(i).getNameFolder().equals(item.hint)) {
                            tabIndex = i;
                            break;
                        }
                    }
                    tabLayoutStyle.setScrollPosition(tabIndex, 0.0F, true, true);
                }
            }

            @Override
            public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            }
        });

        // Selecting a folder tab scrolls the list to that folder's first item
        tabLayoutStyle.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public final void onTabReselected(TabLayout.Tab tab) {
            }

            @Override
            public final void onTabSelected(TabLayout.Tab tab) {
                // tab.getPosition() indexes folders, which relies on the tabs having been added in folder
                // order.
                ListFolderBackgroundDrip folder = folders.get(tab.getPosition());
                BackgroundAdapter2 adapter = backgroundAdapter;
                String nameFolder = folder.getNameFolder();
                int position = 0;
                // Finds the first item whose hint equals the folder name. If none matches,
                // the position becomes -1.
                while (true) {
                    ArrayList<PhotoItem> adapterItems = adapter.items;
                    if (position >= adapterItems.size()) {
                        position = -1;
                        break;
                    }
                    if (adapterItems.get(position).hint.equals(nameFolder)) {
                        break;
                    }
                    position++;
                }
                // The found item is placed itemWidth pixels from the start edge of the list.
                layoutManager.scrollToPositionWithOffset(position, itemWidth);
            }

            @Override
            public final void onTabUnselected(TabLayout.Tab tab) {
            }
        });
    }

    public void setLoading(boolean isLoading) {
        // Posts to the host's UI thread, so it can be called from any thread.
        listener.runOnUiThread(new DispatchRunnable(0, this, isLoading));
    }

    /**
     * Captures the composited frame in onPreExecute, passes it through doInBackground unchanged
     * and delivers it in onPostExecute.
     */
    public final class DripSaveTask extends BackgroundTask {
        public final DripFragment fragment = DripFragment.this;
        /**
         * Set in onPreExecute; null when rendering failed.
         */
        private Bitmap captured;

        @Override
        public Object doInBackground(Object param) {
            return captured;
        }

        @Override
        public void onPostExecute(Object param) {
            Bitmap resultBmp = (Bitmap) param;
            // A failed capture closes the dialog without notifying bitmapListener. For example, a
            // frame not yet laid out has zero width, which makes createBitmap throw.
            if (resultBmp == null) {
                setLoading(false);
                dismissSafely();
                return;
            }
            if (bitmapListener != null)
                bitmapListener.onBitmap(resultBmp);
            InterstitialAdManager.showAdWithRetry(new SaveAdCallback(this), 60000);
        }

        @Override
        public void onPreExecute() {
            setLoading(true);
            // The drawing cache flag is reset in finally, so it is off again even when bitmap
            // creation throws.
            dripFrameLayout.setDrawingCacheEnabled(true);
            Bitmap result;
            try {
                // A full-size ARGB_8888 bitmap of the frame; drawing the frame layout onto its
                // canvas renders every child layer it contains.
                Bitmap cacheBitmap = Bitmap.createBitmap(dripFrameLayout.getWidth(), dripFrameLayout.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(cacheBitmap);
                dripFrameLayout.draw(canvas);
                result = cacheBitmap;
            } catch (Exception ex) {
                result = null;
            } finally {
                dripFrameLayout.setDrawingCacheEnabled(false);
            }
            captured = result;
        }
    }
}
