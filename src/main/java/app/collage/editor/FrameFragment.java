/*
 * Shows a full-screen dialog that lays frame styles over the supplied photo and saves the composed
 * result. onCreateView takes the frame list from the PrefsStore cache under key_Frame or, when
 * that is absent and the network is up, fetches it through ResourceService. setupResources then
 * fills a horizontal tile strip and one tab per frame group, and keeps tabs and strip in step in
 * both directions. Picking a tile calls loadPreview, which loads that frame's data into
 * styleDripView through Glide, and the gallery tile lets the user load a photo of their own
 * instead. Saving snapshots backgroundLayout into a bitmap, hands it to saveListener, then shows
 * an interstitial.
 */
package app.collage.editor;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.collage.ui.BackgroundAdapter;
import ads.nativead.InterstitialAdManager;
import ads.nativead.NativeAdManager;
import app.callbacks.BaseCollageActivity;
import app.collage.listener.BitmapCallback;
import com.pelbevex.libs.resource.api.models.ResourceModel;
import com.pelbevex.libs.resource.api.models.ResourceStyle;
import com.pelbevex.photo.collage.R;
import com.pelbevex.photo.collage.module.editor.PDripView;
import com.pelbevex.photo.collage.utils.DripFrameLayout;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.reflect.TypeToken;

import json.GsonParser;
import app.collage.background.BackgroundItem;
import listeners.BackgroundListener;
import model.ItemInfo;
import network.NetworkUtil;
import app.resource.PrefsStore;
import app.resource.ResourceService;
import screen.ScreenInfo;
import async.BackgroundTask;
import touch.DripTouchListener;
import app.collage.AppConstants;
import app.collage.ShareUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class FrameFragment extends BaseDialogFragment {

    public static final int DEFAULT_POSITION = 0;
    /**
     * Tiles per screen width: each tile is ScreenInfo.screenWidth / 5 pixels wide, e.g. 216 px on
     * a 1080 px screen.
     */
    public final int spanCount = 5;

    /**
     * Receives the saved bitmap; when null, saving still shows the ad but delivers the bitmap
     * nowhere.
     */
    public BitmapCallback saveListener;

    public PrefsStore cacheStore;

    public DripFrameLayout backgroundLayout;
    public PDripView styleDripView;
    public PDripView backDripView;
    public TabLayout styleTabLayout;
    public RecyclerView styleRecyclerView;
    public ConstraintLayout loadingView;
    /**
     * Must be set and not recycled before the view is created, or the dialog dismisses itself
     * straight away.
     */
    public Bitmap photoBitmap;

    public BackgroundAdapter styleAdapter;

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result of the photo picker
        if (resultCode == Activity.RESULT_OK && requestCode == 2335) {
            // Without extras there is no selected path, so the user only gets an error toast.
            if (data.getExtras() != null) {
                String imagePath = data.getExtras().getString("SELECTED_PHOTOS");
                Glide.with(listener).load(imagePath).into(styleDripView);
            } else {
                ShareUtils.showToast(listener, listener.getResources().getString(R.string.edit_str_image_error));
            }
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The dialog window is configured before inflation; when there is no dialog this step is
        // skipped.
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.getWindow().requestFeature(1);
            dialog.getWindow().setFlags(1024, 1024);
        }
        View root = inflater.inflate(R.layout.fragment_frame, container, false);

        // Returns the inflated but unwired view so the framework still gets a root while the
        // dismissal is carried out.
        if (photoBitmap == null || photoBitmap.isRecycled()) {
            dismissSafely();
            return root;
        }

        NativeAdManager.showFunctionBanner((ViewGroup) root.findViewById(R.id.bannerAdView), R.layout.loading_ads_banner, R.layout.native_admob_banner);

        cacheStore = new PrefsStore(listener);
        loadingView = root.findViewById(R.id.loadingView);
        styleDripView = root.findViewById(R.id.dripViewStyle);
        backDripView = root.findViewById(R.id.dripViewBack);
        styleRecyclerView = root.findViewById(R.id.recyclerViewStyle);
        styleTabLayout = root.findViewById(R.id.tabLayoutStyle);
        backgroundLayout = root.findViewById(R.id.frameLayoutBackground);

        backDripView.setOnTouchListenerCustom(new DripTouchListener());

        root.findViewById(R.id.imageViewCloseSplash).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissSafely();
            }
        });
        root.findViewById(R.id.imageViewSaveSplash).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap flagged by isDoubleClick is dropped so a quick repeat does not start a
                // second save.
                if (isDoubleClick()) {
                    return;
                }
                new SaveTask().execute(null);
            }
        });

        styleRecyclerView.setLayoutManager(new LinearLayoutManager(listener, 0, false));

        // Posted to backDripView's queue, so the runnable runs on a later pass of the UI loop,
        // after this method has returned.
        backDripView.post(new androidx.activity.g_2(this, 4));

        // A list cached by an earlier fetch is reused; only a missing entry takes the network
        // path, and with no network the dialog closes.
        String stickerRes = cacheStore.get("key_Frame");
        if (stickerRes == null) {
            if (!NetworkUtil.isNetworkAvailable(listener)) {
                ShareUtils.showToast(listener, getResources().getString(R.string.can_not_connect_internet));
                dismissSafely();
            } else {
                setLoading(true);
                // The loading overlay is shown while ResourceListCallback waits for the fetch
                // result.
                new ResourceService().fetchResource(new ResourceListCallback(this), ResourceStyle.FRAME);
            }
        } else {
            Type listType = TypeToken.getParameterized(List.class, ResourceModel.class).getType();
            // Parsed as List<ResourceModel> and cast; a null parse result leaves the strip without
            // tiles or tabs.
            ArrayList<ResourceModel> stickers = (ArrayList) new GsonParser().fromJson(stickerRes, listType);
            if (stickers != null) {
                setupResources(stickers);
            }
        }

        return root;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        // Cancelling the dialog clears the loading overlay so it is not left showing.
        setLoading(false);
    }

    /**
     * An empty list returns before any tab or adapter is created.
     */
    public final void setupResources(ArrayList<ResourceModel> items) {
        if (items.size() < 1) {
            return;
        }
        List<BackgroundItem> backgroundItems = new ArrayList<>();
        ItemInfo firstItem = new ItemInfo("", "", "");
        // Position 0 is a blank entry with empty name, thumb and data ahead of all frames, so the
        // first real frame sits at position 1.
        backgroundItems.add(new BackgroundItem("", firstItem, false));
        for (int i = 0; i < items.size(); ++i) {
            ResourceModel resourceModel = items.get(i);
            for (int j = 0; j < resourceModel.getItems().size(); ++j) {
                String title = resourceModel.getName();
                String imageUrl = resourceModel.getItems().get(j).getThumb();
                String dataUrl = resourceModel.getItems().get(j).getData();

                ItemInfo itemInfo = new ItemInfo(resourceModel.getItems().get(j).getName(), imageUrl, dataUrl);
                resourceModel.getItems().get(j).getFolder();
                // Entries are flattened group by group, and the third argument is true only for
                // each group's first entry. Example: groups of 3 and 2 items give 6 entries, with
                // that flag true at positions 1 and 4.
                backgroundItems.add(new BackgroundItem(title, itemInfo, j == 0));
            }
        }
        for (int i = 0; i < items.size(); i++) {
            // One tab per resource group in list order, so a tab's index equals its group's index
            // in items.
            TabLayout.Tab tab = styleTabLayout.newTab();
            tab.setText(items.get(i).getName());
            styleTabLayout.addTab(tab);
        }

        int itemSize = ScreenInfo.screenWidth / spanCount;
        styleAdapter = new BackgroundAdapter(listener, itemSize, new FramePickListener());
        styleAdapter.items.clear();
        styleAdapter.items.addAll(backgroundItems);
        styleAdapter.notifyDataSetChanged();
        // -1 starts the strip with no tile marked selected.
        styleAdapter.setSelectedPosition(-1);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(listener, 0, false);
        styleRecyclerView.setLayoutManager(linearLayoutManager);
        styleRecyclerView.setHasFixedSize(true);
        styleRecyclerView.setAdapter(styleAdapter);
        // When the scroll state becomes 1, the tabs jump to the group of the first visible tile. A
        // tile with its placeholder flag set leaves the tabs unchanged, and a groupName that
        // matches no resource name selects tab 0.
        styleRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (layoutManager == null) {
                    return;
                }

                int position = layoutManager.findFirstVisibleItemPosition();

                if (newState == 1) {
                    BackgroundItem item = backgroundItems.get(position);
                    if (item.placeholder != true) {
                        int i = DEFAULT_POSITION;
                        int index = 0;
                        for (int i2 = 0; i2 < items.size(); i2++) {
                            if (items.get(i2).getName().equals(item.groupName)) {
                                index = i2;
                                break;
                            }
                        }
                        styleTabLayout.setScrollPosition(index, 0.0f, true, true);
                    }
                }
            }

            @Override
            public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            }
        });

        styleTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public final void onTabReselected(TabLayout.Tab tab) {
            }

            @Override
            public final void onTabSelected(TabLayout.Tab eventData) {
                int position = eventData.getPosition();
                ResourceModel foundSticker = items.get(position);

                // findPositionOf maps the group name to a tile position; an offset of one tile
                // width leaves that tile one slot in from the left edge, e.g. 216 px on a 1080 px
                // screen.
                int newPosition = styleAdapter.findPositionOf(foundSticker.getName());
                linearLayoutManager.scrollToPositionWithOffset(newPosition, itemSize);
            }

            @Override
            public final void onTabUnselected(TabLayout.Tab tab) {
            }
        });

        // Loads the first real frame at position 1 without the overlay, since false marks it as
        // not a user pick. The size check skips this when every group was empty and only the blank
        // entry exists.
        if (styleAdapter != null && styleAdapter.items.size() > 1) {
            loadPreview(1, (String) styleAdapter.items.get(1).info.data, false);
        }
    }

    /**
     * The frame list's listener: the gallery tile picks a custom frame image, a tile loads its
     * frame.
     */
    public final class FramePickListener implements BackgroundListener {
        public final FrameFragment frame = FrameFragment.this;

        @Override
        public final void onPickPhoto() {
            // The picker only starts through runWithPermissions, with the permissions that
            // BaseCollageActivity reports as required.
            PickerLaunchTask task = new PickerLaunchTask(this, 0);
            listener.getResources().getString(R.string.dialog_permission_storage);
            listener.runWithPermissions(task, BaseCollageActivity.getRequiredPermissions());
        }

        @Override
        public final void onItemClick(int action, String uri) {
            // A tile that is not selectable, or that is already selected, is ignored, so the
            // current frame is not reloaded.
            if (styleAdapter.items.get(action).selectable && action != styleAdapter.selectedPosition) {
                loadPreview(action, (String) styleAdapter.items.get(action).info.data, true);
            }
        }
    }

    /**
     * setSelectedPosition marks a user pick: only then is the overlay shown here, and the flag
     * goes with position to ImageLoadCallback2.
     */
    public final void loadPreview(int position, String dataPath, boolean setSelectedPosition) {
        if (setSelectedPosition) {
            setLoading(true);
        }
        RequestOptions options = new RequestOptions().centerCrop().priority(Priority.IMMEDIATE);
        // Glide needs a live activity; when it is destroyed or finishing, nothing is loaded and
        // the overlay is cleared instead. Otherwise the frame is requested at a square
        // AppConstants.defaultSize, center-cropped, at immediate priority.
        if (listener != null && !listener.isDestroyed() && !listener.isFinishing()) {
            ((RequestBuilder) Glide.with(listener).load(dataPath).override(AppConstants.defaultSize, AppConstants.defaultSize)).apply(options).listener(new ImageLoadCallback2(this, setSelectedPosition, position)).into(styleDripView);
            return;
        }
        setLoading(false);
    }

    public final void setLoading(boolean isLoading) {
        // Posted to the UI thread so callers on any thread can switch the overlay.
        listener.runOnUiThread(new FullscreenToggleTask(this, isLoading));
    }

    /**
     * Saves by drawing backgroundLayout into a bitmap in onPreExecute; doInBackground only passes
     * that capture on to onPostExecute.
     */
    public final class SaveTask extends BackgroundTask {
        public final FrameFragment owner = FrameFragment.this;
        private Bitmap captured;

        public SaveTask() {
        }

        @Override
        public final Object doInBackground(Object objects) {
            return captured;
        }

        @Override
        public final void onPostExecute(Object result) {
            Bitmap bitmap = (Bitmap) result;
            // A failed capture closes the dialog without calling saveListener or showing the ad.
            if (bitmap == null) {
                FrameFragment.this.dismissSafely();
                return;
            }

            if (FrameFragment.this.saveListener != null) {
                FrameFragment.this.saveListener.onBitmap(bitmap);
            }
            // The ad comes only after the bitmap has been delivered, and ConfirmCallback is given
            // this task.
            InterstitialAdManager.showAdWithRetry(new ConfirmCallback(this), 60000);
        }

        @Override
        public final void onPreExecute() {
            FrameFragment.this.setLoading(true);
            Bitmap img;
            FrameFragment.this.backgroundLayout.setDrawingCacheEnabled(true);
            try {
                View v = FrameFragment.this.backgroundLayout;
                // The bitmap takes the view's current size; a zero width or height makes
                // createBitmap throw, which is caught below and leaves captured null.
                img = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
                v.draw(new Canvas(img));
            } catch (Exception e) {
                img = null;
            } finally {
                // The drawing cache flag is reset in finally so a failed capture does not leave it
                // enabled.
                FrameFragment.this.backgroundLayout.setDrawingCacheEnabled(false);
            }
            captured = img;
        }
    }
}
