/*
 * Shows a full-screen dialog that lays a chosen style image over an edited bitmap and returns the
 * combined result. The style groups come from JSON cached in PrefsStore, or are fetched over the
 * network when nothing is cached. setupStyles turns them into one flat adapter list plus one tab
 * per group, and keeps the tabs and the list in step. Picking an item loads its image into ivTmp,
 * and the two seek bars fade ivTmp and backEndImage. On save, SkyCaptureTask draws
 * mContentRootView into a new bitmap and passes it to imageCallback.
 */
package fragments;

import app.collage.editor.BaseDialogFragment;
import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelbevex.libs.resource.api.models.ResourceModel;
import com.pelbevex.libs.resource.api.models.ResourceStyle;
import com.pelbevex.photo.collage.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.reflect.TypeToken;

import app.collage.ui.BackgroundAdapter;
import ads.nativead.InterstitialAdManager;
import ads.nativead.NativeAdManager;
import app.callbacks.BaseCollageActivity;
import app.callbacks.DispatchClickListener;
import app.callbacks.MultiActionCallable;
import app.callbacks.ToolbarActionClickListener;
import app.collage.listener.BitmapCallback;
import app.collage.AppConstants;
import app.collage.ShareUtils;
import app.util.DimensionUtil;
import json.GsonParser;
import app.collage.background.BackgroundItem;
import app.collage.editor.ApplyCallback;
import app.collage.editor.BitmapTargetImageView;
import app.collage.editor.ImageLoadCallback;
import listeners.BackgroundListener;
import model.ItemInfo;
import network.NetworkUtil;
import app.resource.PrefsStore;
import app.resource.ResourceService;
import screen.ScreenInfo;
import async.BackgroundTask;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class SegmentFragment extends BaseDialogFragment {
    /**
     * Must be set and not recycled before the view is created; otherwise onCreateView dismisses
     * the dialog at once.
     */
    public Bitmap bitmap;
    /**
     * Receives the captured composite on save; when it is null the capture is dropped, but the ad
     * step still runs.
     */
    public BitmapCallback imageCallback;
    public ImageView ivTmp, ivObject;
    public RelativeLayout mContentRootView;
    public TabLayout styleTabLayout;
    public RecyclerView styleRecyclerView;
    public BackgroundAdapter styleAdapter;
    public ImageView imageViewToolSky, imageViewAdjust, backEndImage;
    public LinearLayout llAdjust, llViewSky;
    /**
     * Fallback tab index when the first visible item's group name matches no style name.
     */
    public static final int INITIAL_TAB = 0;
    public SeekBar seekbar_adjust, sbObject;
    public ConstraintLayout loadingView;
    public PrefsStore localStore;
    /**
     * Divides the screen width to give the item width, e.g. 1080 / 7 = 154 px with integer
     * division.
     */
    public final int itemsPerScreen = 7;

    public SegmentFragment() {
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK; only this request code is handled. The picked path is decoded
        // by Glide as a square bitmap of DimensionUtil.getSize(3) pixels with no disk cache, and
        // delivered to BitmapTargetImageView, which holds this fragment.
        if (resultCode == -1 && requestCode == 2335) {
            if (data.getExtras() != null) {
                String messageImage = data.getExtras().getString("SELECTED_PHOTOS");
                if (messageImage != null) {
                    this.setLoading(true);
                    int sz = DimensionUtil.getSize(3);
                    BitmapTargetImageView imageViewTarget = new BitmapTargetImageView(this);
                    RequestBuilder request = (RequestBuilder) ((RequestBuilder) Glide.with(this)
                            .asBitmap()
                            .override(sz, sz))
                            .load(messageImage)
                            .diskCacheStrategy(DiskCacheStrategy.NONE);
                    request.into(imageViewTarget);
                }
            } else {
                // Shown only when the result carries no extras; a missing "SELECTED_PHOTOS" string
                // just does nothing.
                ShareUtils.showToast(listener, listener.getResources().getString(R.string.edit_str_image_error));
            }
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Window feature 1 (no title) and flag 1024 (fullscreen) go on the dialog window before
        // any content is laid out.
        if (getDialog() != null) {
            getDialog().getWindow().requestFeature(1);
            getDialog().getWindow().setFlags(1024, 1024);
        }
        View inflate = inflater.inflate(R.layout.fragment_sky, container, false);
        // The view is still returned, because onCreateView must return one, but nothing in it is
        // wired up.
        if (this.bitmap == null || this.bitmap.isRecycled()) {
            dismissSafely();
            return inflate;
        }
        NativeAdManager.showFunctionBanner((ViewGroup) inflate.findViewById(R.id.bannerAdView),
                R.layout.loading_ads_banner, R.layout.native_admob_banner);
        this.localStore = new PrefsStore(listener);
        this.loadingView = inflate.findViewById(R.id.loadingView);
        this.mContentRootView = inflate.findViewById(R.id.mContentRootView);
        this.ivObject = inflate.findViewById(R.id.imageViewObject);
        this.ivTmp = inflate.findViewById(R.id.imageViewBackgroundNew);
        this.backEndImage = inflate.findViewById(R.id.imageViewBackEnd);
        // Starts the overlay at alpha 205 of 255; seekbar_adjust later replaces this with 255 -
        // progress.
        this.ivTmp.setImageAlpha(205);
        // Posted so it runs after layout, when backEndImage has been measured.
        this.backEndImage.post(new SkyDetectRunnable(this));

        this.styleTabLayout = inflate.findViewById(R.id.tabLayoutStyle);
        this.styleRecyclerView = inflate.findViewById(R.id.recyclerViewStyle);

        inflate.findViewById(R.id.imageViewCloseWings).setOnClickListener(new ToolbarActionClickListener(this, 7));
        inflate.findViewById(R.id.imageViewSaveWings).setOnClickListener(new DispatchClickListener(this, 5));
        this.llAdjust = inflate.findViewById(R.id.llAdjust);
        this.llViewSky = inflate.findViewById(R.id.llViewSky);
        this.imageViewToolSky = inflate.findViewById(R.id.imageViewToolSky);
        this.imageViewAdjust = inflate.findViewById(R.id.imageViewAdjust);
        this.imageViewAdjust.setOnClickListener(this.toolClickListener);
        this.imageViewToolSky.setOnClickListener(this.toolClickListener);
        this.seekbar_adjust = inflate.findViewById(R.id.seekbar_adjust);
        this.sbObject = inflate.findViewById(R.id.sbObject);
        this.seekbar_adjust.setOnSeekBarChangeListener(this.seekBarListener);
        this.sbObject.setOnSeekBarChangeListener(this.seekBarListener);
        // Cached JSON is parsed as a List of ResourceModel. If the cache holds JSON that parses to
        // null, no styles appear and no fetch is tried. With no cache and no network, the style
        // list stays empty.
        String stringData = this.localStore.get("key_Sky");
        if (stringData != null) {
            Type type = TypeToken.getParameterized(List.class, ResourceModel.class).getType();
            ArrayList<ResourceModel> resourceModels = (ArrayList<ResourceModel>) new GsonParser().fromJson(stringData, type);
            if (resourceModels != null) {
                setupStyles(resourceModels);
            }
        } else {
            if (NetworkUtil.isNetworkAvailable(listener)) { // check kết nối mạng
                new ResourceService().fetchResource(new ResourceDataListener(SegmentFragment.this), ResourceStyle.SKY);
            }
        }
        return inflate;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        this.setLoading(false);
    }

    /**
     * The capture happens in onPreExecute on the UI thread, because views must be drawn there.
     * doInBackground only hands the captured bitmap on to onPostExecute.
     */
    public final class SkyCaptureTask extends BackgroundTask {
        public final SegmentFragment fragment = SegmentFragment.this;
        private Bitmap captured;

        @Override
        public final Object doInBackground(Object obj) {
            return captured;
        }

        @Override
        public final void onPreExecute() {
            SegmentFragment.this.setLoading(true);
            Bitmap bitmap;
            mContentRootView.setDrawingCacheEnabled(true);
            try {
                // The bitmap takes the view's current size. A zero width or height makes
                // createBitmap throw; the catch turns that into null, and onPostExecute then
                // dismisses.
                Bitmap bitmap1 = Bitmap.createBitmap(mContentRootView.getWidth(),
                        mContentRootView.getHeight(), Bitmap.Config.ARGB_8888);
                mContentRootView.draw(new Canvas(bitmap1));
                bitmap = bitmap1;
            } catch (Exception exception) {
                bitmap = null;
            } finally {
                // Turns the drawing cache back off whether or not the capture worked.
                mContentRootView.setDrawingCacheEnabled(false);
            }
            captured = bitmap;
        }

        @Override
        public final void onPostExecute(Object result) {
            Bitmap bitmap = (Bitmap) result;
            // A failed capture closes the dialog without calling imageCallback.
            if (bitmap == null) {
                SegmentFragment.this.setLoading(false);
                SegmentFragment.this.dismissSafely();
            } else {
                if (SegmentFragment.this.imageCallback != null) {
                    SegmentFragment.this.imageCallback.onBitmap(bitmap);
                }
                // ApplyCallback wraps this task so the ad manager can call back into it once the
                // interstitial step ends.
                InterstitialAdManager.showAdWithRetry(new ApplyCallback(this), 60000);
            }
        }
    }

    /**
     * Builds a flat list: position 0 is a blank entry, then each group's items in order, with the
     * third argument true only for each group's first item. For example, groups A (3 items) and B
     * (2 items) give 6 entries: 0 blank, 1–3 A, 4–5 B. Tabs are added in the same order as styles,
     * so a tab index is a styles index. An empty list returns before any tab or adapter is made.
     */
    public final void setupStyles(final ArrayList<ResourceModel> styles) {
        if (styles.size() < 1) return;

        final ArrayList<BackgroundItem> backgroundItems = new ArrayList<>();

        BackgroundItem backgroundItem = new BackgroundItem("",
                new ItemInfo("", "", "")
                , false);
        backgroundItems.add(backgroundItem);

        for (int i = 0; i < styles.size(); i++) {
            ResourceModel model = styles.get(i);
            // Every model must return a non-null item list.
            for (int j = 0; j < model.getItems().size(); j++) {
                ResourceModel.ItemModel item = model.getItems().get(j);
                item.getFolder();
                BackgroundItem backgroundItem1 = new BackgroundItem(
                        model.getName(),
                        new ItemInfo(
                                item.getName(),
                                item.getThumb(),
                                item.getData()),
                        j == 0);
                backgroundItems.add(backgroundItem1);
            }
        }

        for (int i = 0; i < styles.size(); i++) {
            TabLayout.Tab tab = styleTabLayout.newTab();
            tab.setText(styles.get(i).getName());
            styleTabLayout.addTab(tab);
        }

        final int itemWidth = ScreenInfo.screenWidth / itemsPerScreen;

        styleAdapter = new BackgroundAdapter(listener, itemWidth,
                new SkyListener() {
                    @Override
                    public void onRequestPermission() {
                        MultiActionCallable callable = new MultiActionCallable(this, 2);
                        listener.getResources().getString(R.string.dialog_permission_storage);
                        listener.runWithPermissions(callable, BaseCollageActivity.getRequiredPermissions());
                    }

                    @Override
                    public void onItemClick(int position, String folder) {
                        // Only selectable items that are not already selected start a load. The
                        // item's data is used as a URL and loaded centre-cropped at
                        // AppConstants.defaultSize square into ivTmp. ImageLoadCallback gets the
                        // position to handle the outcome.
                        if (SegmentFragment.this.styleAdapter.items.get(position).selectable && (position != SegmentFragment.this.styleAdapter.selectedPosition)) {
                            String url = (String) SegmentFragment.this.styleAdapter.items.get(position).info.data;
                            SegmentFragment.this.setLoading(true);
                            RequestOptions options = new RequestOptions().centerCrop()
                                    .priority(Priority.IMMEDIATE);
                            RequestBuilder request = Glide.with(SegmentFragment.this.listener).load(url);
                            ((RequestBuilder) request.override(AppConstants.defaultSize, AppConstants.defaultSize))
                                    .apply(options)
                                    .listener(new ImageLoadCallback(SegmentFragment.this, position))
                                    .into(SegmentFragment.this.ivTmp);
                        }
                    }
                }
        );
        // Fills the adapter's own list in place rather than swapping in a new list object.
        styleAdapter.items.clear();
        styleAdapter.items.addAll(backgroundItems);
        styleAdapter.notifyDataSetChanged();

        // Orientation 0 is horizontal, not reversed.
        final LinearLayoutManager manager = new LinearLayoutManager(listener, 0, false);
        styleRecyclerView.setLayoutManager(manager);
        // Tells RecyclerView that adapter changes never change its own size, so it can skip
        // relayout on updates.
        styleRecyclerView.setHasFixedSize(true);
        styleRecyclerView.setAdapter(styleAdapter);
        styleRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (layoutManager == null) return;

                int firstVisible = layoutManager.findFirstVisibleItemPosition();
                // State 1 is SCROLL_STATE_DRAGGING, so the tab syncs once when a drag starts, not
                // while the list settles.
                if (newState == 1) {
                    BackgroundItem firstItem = backgroundItems.get(firstVisible);
                    // When the first visible entry has the placeholder flag set, the tab is left
                    // unchanged.
                    if (firstItem.placeholder) return;

                    // select the tab of the group the first visible item belongs to
                    int index = INITIAL_TAB;
                    for (int i = 0; i < styles.size(); i++) {
                        // Matches by group name; with duplicate names the first group wins.
                        if (styles.get(i).getName().equals(firstItem.groupName)) {
                            index = i;
                            break;
                        }
                    }
                    // setScrollPosition moves the indicator without selecting the tab.
                    // onTabSelected therefore does not fire, and the list is not scrolled back.
                    styleTabLayout.setScrollPosition(index, 0, true, true);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

            }
        });

        styleTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tab position indexes styles directly because the tabs were added in styles
                // order.
                int position = tab.getPosition();
                ResourceModel model = styles.get(position);
                int itemPosition = styleAdapter.findPositionOf(model.getName());
                // An offset of one item width, e.g. 154 px, leaves the group's first item one slot
                // in from the left edge.
                manager.scrollToPositionWithOffset(itemPosition, itemWidth);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    /**
     * The style list's listener; the picker callable reaches this screen through owner.
     */
    public abstract class SkyListener implements BackgroundListener {
        /**
         * The permission callable is given the listener, and this field lets it reach back to this
         * fragment.
         */
        public final SegmentFragment owner = SegmentFragment.this;
    }

    public final void setLoading(boolean loading) {
        // Posts through the host's runOnUiThread, so callbacks on other threads, such as Glide
        // listeners, can call it.
        listener.runOnUiThread(new VisibilityRunnable3(0, this, loading));
    }

    public final void showNotDetected() {
        // Shows a short toast, then closes the dialog.
        Toast.makeText(this.listener, R.string.txt_not_detect_sky, Toast.LENGTH_SHORT).show();
        this.dismissSafely();
    }

    public final android.view.View.OnClickListener toolClickListener
            = new android.view.View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Repeated taps that the host reports as rapid are dropped.
            if (SegmentFragment.this.listener.isRapidClick()) {
                return;
            }
            int id = view.getId();
            // The two tool buttons swap state. 0 is VISIBLE and 4 is INVISIBLE, so the hidden
            // panel keeps its layout space. Views with any other id are ignored.
            if (id != R.id.imageViewAdjust) {
                if (id == R.id.imageViewToolSky) {
                    SegmentFragment.this.imageViewToolSky
                            .setBackgroundResource(R.drawable.background_item_selected);
                    SegmentFragment.this.imageViewAdjust
                            .setBackgroundResource(R.drawable.background_item_unselected);
                    SegmentFragment.this.llViewSky.setVisibility(0);
                    SegmentFragment.this.llAdjust.setVisibility(4);
                }
            } else {
                SegmentFragment.this.imageViewAdjust
                        .setBackgroundResource(R.drawable.background_item_selected);
                SegmentFragment.this.imageViewToolSky
                        .setBackgroundResource(R.drawable.background_item_unselected);
                SegmentFragment.this.llAdjust.setVisibility(0);
                SegmentFragment.this.llViewSky.setVisibility(4);
            }
        }
    };
    public final android.widget.SeekBar.OnSeekBarChangeListener seekBarListener
            = new android.widget.SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        @SuppressLint("WrongConstant")
        public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Alpha is 255 - progress, so progress 0 is opaque and progress 55 gives alpha 200;
            // user and code changes both apply.
            if (seekBar == SegmentFragment.this.seekbar_adjust) {
                SegmentFragment.this.ivTmp.setImageAlpha(0xFF - progress);
            }
            if (seekBar == SegmentFragment.this.sbObject) {
                // The second bar fades backEndImage the same way, independent of the overlay.
                SegmentFragment.this.backEndImage.setImageAlpha(0xFF - progress);
            }
        }
    };


}
