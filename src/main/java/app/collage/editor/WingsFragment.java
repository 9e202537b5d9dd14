/*
 * Full-screen dialog that places back and front wing layers around a cut-out subject and saves the
 * composed result. The wing catalogue comes from a cached response under "key_Spiral", or from a
 * network fetch when no cache exists. populateWings turns it into per-folder tabs and a horizontal
 * thumbnail list, and keeps the tabs and list in step while the user scrolls. The subject bitmap
 * reaches objectView through ForwardingCallback's default branch or from the eraser screen via
 * request 1024. WingsSaveTask renders rootLayout into a bitmap and hands it to resultListener.
 */
package app.collage.editor;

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
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ads.nativead.InterstitialAdManager;
import ads.nativead.NativeAdManager;
import async.BackgroundTask;
import app.callbacks.ClickDispatcher;
import app.callbacks.EditorBitmapCallback;
import com.pelbevex.libs.resource.api.models.spiral.ListFolderSpiral;
import com.pelbevex.libs.resource.api.models.spiral.SpiralResponse;
import com.pelbevex.photo.collage.R;
import com.pelbevex.photo.collage.activities.EraseActivity;
import com.pelbevex.photo.collage.activities.PhotoEditorActivityApp;
import com.google.android.material.tabs.TabLayout;
import screen.ScreenInfo;
import app.collage.listener.BitmapCallback;
import app.model2.ItemListener;
import app.model2.PhotoItem;
import app.model2.PhotoMeta;
import network.NetworkUtil;
import app.resource.PrefsStore;
import app.resource.ResourceService;
import app.resource.SpiralCallback;
import tasks.SwitchRunnable;
import app.collage.ui.BackgroundChangeAdapter;

import java.util.ArrayList;

public class WingsFragment extends BaseDialogFragment implements ItemListener {
    /**
     * Static hand-off slot read in onActivityResult after the eraser returns; being static, it
     * outlives any single dialog instance.
     */
    public static Bitmap erasedBitmap;

    public BackgroundChangeAdapter wingsAdapter;
    /**
     * Divides the screen width into thumbnail width, e.g. 1080 px / 6 = 180 px per item.
     */
    public final int columnCount = 6;

    public TabLayout styleTabs;
    public RecyclerView wingsRecycler;
    public ConstraintLayout loadingLayout;
    public RelativeLayout rootLayout;

    public ImageView backgroundView;
    public ImageView objectView;
    public ImageView backEndView;
    public ImageView frontEndView;
    public Bitmap sourceBitmap;

    public String title = "Wings";
    public BitmapCallback resultListener;
    public final ArrayList<PhotoItem> wingItems = new ArrayList<>();
    public PrefsStore spiralConfig;
    public Bitmap tempBitmap = null;
    public Bitmap resultBitmap;
    public Bitmap tempBitmap2 = null;

    // Shows the back and front wing layers once both bitmaps are available
    public static void showWingLayers(WingsFragment fragment, Bitmap backBitmap, Bitmap frontBitmap) {
        // Both layers are needed; if either bitmap is null, the views keep their current state and
        // visibility.
        if (frontBitmap != null && backBitmap != null) {
            fragment.frontEndView.setVisibility(View.VISIBLE);
            fragment.backEndView.setVisibility(View.VISIBLE);
            fragment.frontEndView.setImageBitmap(frontBitmap);
            fragment.backEndView.setImageBitmap(backBitmap);
        }
    }

    public static void newInstance(PhotoEditorActivityApp mainActivity, String title, Bitmap sourceBitmap, EditorBitmapCallback resultListener) {
        final WingsFragment fragment = new WingsFragment();
        // Fields are set before showSafely so that onCreateView can read them when the dialog is
        // created.
        fragment.sourceBitmap = sourceBitmap;
        fragment.title = title;
        fragment.resultListener = resultListener;
        fragment.showSafely(mainActivity.getSupportFragmentManager(), WingsFragment.class.getName());
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // −1 is Activity.RESULT_OK, so a cancelled eraser screen leaves the current cut-out in
        // place.
        if (resultCode != -1) {
            return;
        }
        Bitmap bitmap = EraseActivity.sourceBitmap;
        // Accepts only request 1024, the eraser launch below, and only when erasedBitmap has been
        // set.
        if (requestCode != 1024 || (bitmap = erasedBitmap) == null) {
            return;
        }
        this.resultBitmap = bitmap;
        objectView.setImageBitmap(bitmap);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getDialog() != null) {
            // Window features must be requested before the dialog's content is set, which is why
            // this runs here at view creation.
            getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            getDialog().getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        final View view = inflater.inflate(R.layout.fragment_spiral, container, false);
        // Without a usable source bitmap nothing is wired, and the dialog dismisses itself after
        // inflating.
        if (sourceBitmap != null && !sourceBitmap.isRecycled()) {
            ((TextView) view.findViewById(R.id.textViewTitle)).setText(title);
            NativeAdManager.showFunctionBanner((ViewGroup) view.findViewById(R.id.bannerAdView), R.layout.loading_ads_banner, R.layout.native_admob_banner);
            // Created before the lookup of "key_Spiral" below, which depends on it.
            spiralConfig = new PrefsStore(listener);
            loadingLayout = view.findViewById(R.id.loadingView);
            rootLayout = view.findViewById(R.id.relativeLayoutRootView);
            backgroundView = view.findViewById(R.id.imageViewBackGround);
            objectView = view.findViewById(R.id.imageViewObject);
            backEndView = view.findViewById(R.id.imageViewBackEnd);
            frontEndView = view.findViewById(R.id.imageViewFrontEnd);
            styleTabs = view.findViewById(R.id.tabLayoutStyle);
            wingsRecycler = view.findViewById(R.id.recyclerViewWings);

            view.findViewById(R.id.imageViewCloseWings).setOnClickListener(new ClickDispatcher(this, 3));

            SeekBar opacitySeekBar = (SeekBar) view.findViewById(R.id.seekbarOpacity);

            opacitySeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    if (backEndView != null && frontEndView != null) {
                        // Both wing layers share one alpha; for example, progress 40 gives 0.4.
                        backEndView.setAlpha(progress * 0.01f);
                        frontEndView.setAlpha(progress * 0.01f);
                    }
                }

                @Override
                public final void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public final void onStopTrackingTouch(SeekBar seekBar) {

                }
            });

            view.findViewById(R.id.imageViewSaveWings).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Guards against repeat taps starting a second save task.
                    if (!isDoubleClick()) {
                        new WingsSaveTask().execute(null);
                    }
                }
            });
            view.findViewById(R.id.image_view_eraser).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!isDoubleClick() && sourceBitmap != null) {
                        // The source is handed to the eraser through static fields before launch,
                        // and ML segmentation is switched off for this entry point.
                        EraseActivity.sourceBitmap = sourceBitmap;
                        EraseActivity.useMlSegmentation = false;
                        Intent intent = new Intent(listener, EraseActivity.class);
                        intent.putExtra("openFrom", "openFromWing");
                        // Request code 1024 is the one onActivityResult matches.
                        startActivityForResult(intent, 1024);
                    }
                }
            });
            objectView.post(new SwitchRunnable(this, 3));
            String spiralConfigStr = spiralConfig.get("key_Spiral");
            // A cached response takes priority and is reused without a network call; a null parse
            // result leaves the list empty.
            if (spiralConfigStr != null) {
                SpiralResponse spiralResponse = (SpiralResponse) androidx.fragment.app.v0_2.e(SpiralResponse.class, spiralConfigStr);
                if (spiralResponse != null) {
                    populateWings(spiralResponse);
                }
            } else if (NetworkUtil.isNetworkAvailable(listener)) {
                // Loading is shown before the request is queued.
                setLoading(true);
                ResourceService resourceService = new ResourceService();
                SpiralFetchListener fetchListener = new SpiralFetchListener(this);
                resourceService.api.getSpiral().enqueue(new SpiralCallback(fetchListener, resourceService));
            }
            return view;
        }
        dismissSafely();
        return view;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        // Clears the loading overlay when the dialog is cancelled by back or an outside tap.
        setLoading(false);
    }

    public final void populateWings(SpiralResponse spiralResponse) {
        final ArrayList<ListFolderSpiral> listDrip = spiralResponse.getListFolder();
        // An empty folder list returns before any tab or adapter is created.
        if (listDrip.size() == 0) {
            return;
        }

        for (ListFolderSpiral folder : listDrip) {
            // A null folder stops the whole build at that point, so no tabs or adapter are set up.
            if (folder == null) {
                return;
            }

            // Files are numbered from 1 to getTotalFile. Thumbnails use the thumb folder, while
            // back and front share the image folder and differ by prefix; file 3 with type "png"
            // ends in "/3.png" or "<prefix>3.png". The last PhotoItem argument is true only for
            // each folder's first file.
            for (int i = 1; i <= folder.getTotalFile(); i++) {
                String thumb = spiralResponse.getStartLink() + spiralResponse.getRootFolder() + "/" + folder.getNameFolder() + "/" + folder.getThumbFolder() + "/" + i + "." + spiralResponse.getTypePhoto();
                String back = spiralResponse.getStartLink() + spiralResponse.getRootFolder() + "/" + folder.getNameFolder() + "/" + folder.getImageFolder() + "/" + spiralResponse.getBackend() + i + "." + spiralResponse.getTypePhoto();
                String front = spiralResponse.getStartLink() + spiralResponse.getRootFolder() + "/" + folder.getNameFolder() + "/" + folder.getImageFolder() + "/" + spiralResponse.getFrontend() + i + "." + spiralResponse.getTypePhoto();

                wingItems.add(new PhotoItem(folder.getNameFolder(), new PhotoMeta(thumb, back, front), folder.getNameFolder(), i == 1));
            }
        }
        // One tab per folder in listDrip order, so a tab's position indexes listDrip directly in
        // onTabSelected.
        for (int i = 0; i < listDrip.size(); i++) {
            TabLayout.Tab tab = styleTabs.newTab();
            tab.setText(listDrip.get(i).getNameEn());
            styleTabs.addTab(tab);
        }

        final int imageWidth = ScreenInfo.screenWidth / this.columnCount;

        final LinearLayoutManager mLayoutManager = new LinearLayoutManager(listener, RecyclerView.HORIZONTAL, false);

        wingsRecycler.setLayoutManager(mLayoutManager);
        wingsAdapter = new BackgroundChangeAdapter(listener, imageWidth, this);
        wingsRecycler.setAdapter(wingsAdapter);

        final BackgroundChangeAdapter adapter = wingsAdapter;

        ArrayList<PhotoItem> adapterItems = adapter.items;
        // The adapter's list is refilled in place from wingItems, so adapter positions equal
        // wingItems positions, which the scroll listener relies on.
        adapterItems.clear();
        adapterItems.addAll(wingItems);
        adapter.notifyDataSetChanged();
        // −1 starts with no thumbnail selected.
        wingsAdapter.setSelectedPosition(-1);

        styleTabs.post(new DeferredAction(this, 0, listDrip));
        wingsRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (layoutManager == null) {
                    return;
                }

                final int firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
                // Syncs the tab only when a drag starts, using the first visible item. Items
                // flagged pro leave the tab unchanged, and a hint matching no folder falls back to
                // tab 0.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    final PhotoItem item = wingItems.get(firstVisiblePosition);
                    if (item.pro) {
                        return;
                    }

                    int position = 0;
                    for (int x = 0; x < listDrip.size(); x++) {
                        if (listDrip.get(x).getNameFolder().equals(item.hint)) {
                            position = x;
                            break;
                        }
                    }
                    styleTabs.setScrollPosition(position, 0, true, true);
                }
            }

            @Override
            public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            }
        });

        styleTabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public final void onTabSelected(TabLayout.Tab tab) {
                ListFolderSpiral folderSpiral = listDrip.get(tab.getPosition());
                String nameFolder = folderSpiral.getNameFolder();
                ArrayList<PhotoItem> items = wingsAdapter.items;
                // Stays −1 if no item has this folder's name.
                int position = -1;
                for (int x = 0; x < items.size(); x++) {
                    if (items.get(x).name.equals(nameFolder)) {
                        position = x;
                        break;
                    }
                }
                // Scrolls the folder's first item to one thumbnail width from the start edge,
                // leaving one item of the previous folder in view.
                mLayoutManager.scrollToPositionWithOffset(position, imageWidth);
            }

            @Override
            public final void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public final void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    public final void setLoading(boolean beshow) {
        // Posted to the UI thread, so it can be called from background callbacks such as the save
        // task.
        listener.runOnUiThread(new WindowFlagTask(this, beshow, 1));
    }

    /**
     * Shows loading, renders rootLayout into a new ARGB_8888 bitmap on the UI thread, then hands
     * it to resultListener.
     */
    public final class WingsSaveTask extends BackgroundTask {
        public final WingsFragment wingsFragment = WingsFragment.this;
        private Bitmap renderedBitmap;

        @Override
        public final void onPreExecute() {
            WingsFragment.this.setLoading(true);
            // The drawing cache is toggled on only for the capture and reset in finally even if
            // drawing fails.
            rootLayout.setDrawingCacheEnabled(true);
            try {
                View view = rootLayout;
                // A layout that has not been measured has zero width or height, which makes
                // createBitmap throw. That is caught here, and the null result makes onPostExecute
                // dismiss the dialog.
                Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                view.draw(canvas);
                renderedBitmap = bitmap;
            } catch (Exception ex) {
                renderedBitmap = null;
            } finally {
                rootLayout.setDrawingCacheEnabled(false);
            }
        }

        @Override
        public final Object doInBackground(Object param) {
            // No background work is done here: the view must be drawn on the UI thread, so the
            // bitmap captured in onPreExecute is simply passed through.
            return renderedBitmap;
        }

        @Override
        public final void onPostExecute(Object result) {
            Bitmap resultBmp = (Bitmap) result;
            // A failed capture clears loading and closes the dialog without calling
            // resultListener.
            if (resultBmp == null) {
                WingsFragment.this.setLoading(false);
                WingsFragment.this.dismissSafely();
                return;
            }

            if (resultListener != null) {
                // A null resultListener skips the hand-off, but the ad step below still runs.
                resultListener.onBitmap(resultBmp);
            }

            InterstitialAdManager.showAdWithRetry(new DialogCancelListener(this), 60000);
        }
    }
}
