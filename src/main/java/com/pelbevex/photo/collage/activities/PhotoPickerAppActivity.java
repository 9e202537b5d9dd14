/*
 * Lets the user pick photos from device folders or the camera: in single mode one photo is passed
 * on at once, and in multiple mode up to maxCount photos are gathered into a strip of thumbnails.
 * onCreate reads the launch extras, builds the grid and folder adapters over the shared folders
 * list, and starts loader 0, whose callbacks fill that list; a ListPopupWindow switches between
 * folders. Grid taps arrive in onPhotoSelected and camera captures in the pickImageLauncher
 * callback, and both feed addSelectedPhoto, which appends to photoAdapter.selectedPhotos and adds
 * a thumbnail view. The next button hands the selection to PhotoResultCallback behind an
 * interstitial ad, and finishWithPhotos routes a serialized photo string according to sourceType.
 */
package com.pelbevex.photo.collage.activities;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.ListPopupWindow;
import androidx.loader.app.LoaderManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import adapter.FolderListAdapter;
import adapter.PhotoGridAdapter;

import app.ads.EnumHelper;
import app.callbacks.ActionCallable;
import app.callbacks.ActivityBridge;
import app.callbacks.BaseCollageActivity;
import app.callbacks.PhotoResultCallback;
import app.callbacks.PhotoSelectedCallback;
import app.callbacks.PickerItemClickListener;
import app.callbacks.PickerPopupDismissListener;
import app.callbacks.PickerRemoveClickListener;
import app.collage.ShareUtils;

import ads.nativead.InterstitialAdManager;
import ads.nativead.NativeAdManager;
import ads.nativead.AppOpenAdManager;

import com.pelbevex.photo.collage.R;
import com.google.gson.reflect.TypeToken;

import json.GsonParser;

import listener.OnPhotoSelectListener;

import media.ImageCaptureManager;
import media.PhotoDirLoaderCallbacks;
import media.PhotoDirectoryLoader;

import model.Photo;
import model.PhotoDirectory;

import screen.ScreenInfo;

import tasks.HandlerRunnable;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class PhotoPickerAppActivity extends BaseCollageActivity implements View.OnClickListener, OnPhotoSelectListener {
    /**
     * Raw list of PhotoDirectory objects shared by both adapters and filled through the loader
     * callbacks; the camera path inserts into index 0, and onDestroy empties it and sets it to
     * null.
     */
    public ArrayList folders;
    public PhotoGridAdapter photoAdapter;
    public RecyclerView photoRecyclerView;
    public FolderListAdapter folderAdapter;
    public boolean multipleSelect = false;
    public ListPopupWindow folderPopup;
    public TextView totalImageText;
    public TextView nextButton;
    /**
     * Upper bound on the selection; 9 unless the MAX_COUNT extra overrides it in onCreate.
     */
    public int maxCount = 9;

    public final int minCount = 1;

    /**
     * Chosen in onCreate from the MAIN_ACTIVITY extra or the selection mode, and read only by
     * finishWithPhotos to pick where the result goes.
     */
    public int sourceType = 14;

    public static final int DEFAULT_ZERO = 0;
    /**
     * Holds currentPhotoPath, which the capture callback reads after the camera returns.
     */
    public ImageCaptureManager mediaScanner;
    /**
     * Photos already chosen before the screen opened, parsed from JSON in onCreate and cut to at
     * most maxCount.
     */
    public List<Photo> originalPhotos;
    public LinearLayout selectedLayout;
    /**
     * Final and assigned in the constructor, because the AndroidX Activity Result API requires
     * registration before the activity reaches STARTED.
     */
    public final ActivityResultLauncher pickImageLauncher;
    public HorizontalScrollView selectedScrollView;

    /**
     * Registers the camera result callback; it runs later on the main thread once the launched
     * capture activity returns.
     */
    public PhotoPickerAppActivity() {
        ActivityResultContracts.StartActivityForResult contract = new ActivityResultContracts.StartActivityForResult();
        pickImageLauncher = registerForActivityResult(contract, new ActivityResultCallback() {
            @Override
            public final void onActivityResult(Object result) {
                ActivityResult activityResult = (ActivityResult) result;
                // Set back to true on every result, whether or not a photo was taken.
                AppOpenAdManager.enabled = true;
                // -1 is Activity.RESULT_OK; a cancelled capture changes nothing else.
                if (activityResult.getResultCode() == -1) {
                    // Recreated lazily in case the field was cleared; a fresh instance has no
                    // path, so the code below then does nothing.
                    if (mediaScanner == null) {
                        mediaScanner = new ImageCaptureManager(PhotoPickerAppActivity.this);
                    }

                    // let the media scanner pick up the captured photo
                    ImageCaptureManager scanner = mediaScanner;
                    Intent scanIntent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
                    // The scan broadcast is sent only for a non-empty path, so the gallery picks
                    // up the new file.
                    if (!TextUtils.isEmpty(scanner.currentPhotoPath) && scanner.currentPhotoPath != null) {
                        scanIntent.setData(Uri.fromFile(new File(scanner.currentPhotoPath)));
                        scanner.context.sendBroadcast(scanIntent);
                    }
                    String imagePath = mediaScanner.currentPhotoPath;
                    if (imagePath != null) {
                        // Single mode passes the path straight on after an interstitial ad,
                        // through CapturedPhotoCallback.
                        if (!multipleSelect) {
                            InterstitialAdManager.showAdWithRetry(new CapturedPhotoCallback(PhotoPickerAppActivity.this, imagePath), 60000);
                        } else {
                            // Multiple mode assumes folders already holds at least one directory;
                            // the new photo goes to the top of the first folder and becomes its
                            // cover, and the grid is told about position 0.
                            PhotoDirectory FolderChoose = (PhotoDirectory) folders.get(0);
                            FolderChoose.photos.add(0, new Photo(imagePath.hashCode(), imagePath));
                            FolderChoose.coverPath = imagePath;
                            photoAdapter.notifyItemInserted(0);
                            // At the limit the photo still shows in the grid but is not selected;
                            // for example, with maxCount 9 and 9 selected, only the toast appears.
                            if (photoAdapter.selectedPhotos.size() >= maxCount) {
                                ShareUtils.showToast(getApplicationContext(), getString(R.string.pickimage_cout_images_tips, new Object[]{maxCount}));
                            } else {
                                // The id given here is replaced by addSelectedPhoto, which sets it
                                // to the same list size before appending.
                                addSelectedPhoto(new Photo(photoAdapter.selectedPhotos.size(), imagePath), true);
                            }
                        }
                    }
                }
            }
        });
    }

    @Override
    public final int getLayoutId() {
        return R.layout.photo_picker_activity_photo_picker_new;
    }

    /**
     * Inflates a thumbnail for item, wires its delete button to PickerRemoveClickListener with
     * both the photo and this view, and appends it to the strip; with isAddToList the photo also
     * joins selectedPhotos with id equal to its index, so adding to two selected photos gives id
     * 2. onCreate passes false for preselected photos, which went to PhotoGridAdapter's
     * constructor instead.
     */
    public final void addSelectedPhoto(final Photo item, boolean isAddToList) {
        View layout;
        layout = View.inflate(this, R.layout.pickimage_item_selected, null);

        final ImageView imageView = (ImageView) layout.findViewById(R.id.pickimageItemSelected);
        final ImageView imgRemove = (ImageView) layout.findViewById(R.id.pickimageBtnDelete);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imgRemove.setOnClickListener(new PickerRemoveClickListener(this, item, layout));

        // Glide loads the file asynchronously and shows the placeholder until the bitmap is ready.
        com.bumptech.glide.Glide.with(this).load(item.path)
                .placeholder(R.drawable.pickimage_ic_adapter_noimage).into(imageView);

        if (isAddToList) {
            item.id = photoAdapter.selectedPhotos.size();
            photoAdapter.selectedPhotos.add(item);
        }
        // The count label is refreshed before the view is attached, so it already includes the new
        // photo.
        updateCountText();

        //add images to container
        final Handler handler = new Handler();
        // Runs HandlerRunnable with code 3 on a worker thread, passing a Handler bound to the main
        // looper so results can be posted back.
        new Thread(new HandlerRunnable(this, 3, handler)).start();
        selectedLayout.addView(layout);
        layout.startAnimation(AnimationUtils.loadAnimation(this, R.anim.abc_fade_in));

    }

    /**
     * Makes the folder dropdown as tall as the photo grid; it returns early when onCreate stopped
     * before the adapters were built. Before the grid has been laid out its height is 0.
     */
    public final void updatePopupHeight() {
        if (folderAdapter == null) {
            return;
        }
        final ListPopupWindow popup = folderPopup;
        if (popup != null) {
            int newHeight = photoRecyclerView.getHeight();
            // Accepts the same values as ListPopupWindow.setHeight: a non-negative size, -1
            // (MATCH_PARENT) or -2 (WRAP_CONTENT).
            if (newHeight < 0 && -2 != newHeight && -1 != newHeight) {
                throw new IllegalArgumentException("Invalid height. Must be a positive value, MATCH_PARENT, or WRAP_CONTENT.");
            }
            popup.setHeight(newHeight);
        }
    }

    /**
     * Called by the grid adapter for each tap; the result is false only when multiple mode is at
     * its limit, which tells the caller to reject the tap. In single mode the tap either shows an
     * error toast, disables next for a null item, or hands the photo on after an ad.
     */
    public final boolean onPhotoSelected(Photo item, int selectedSize, boolean needDefaultImage) {
        if (!multipleSelect) {
            if (needDefaultImage) {
                ShareUtils.showToast(getApplicationContext(), getString(R.string.edit_str_image_error));
            } else if (item == null) {
                nextButton.setClickable(false);
            } else {
                InterstitialAdManager.showAdWithRetry(new PhotoSelectedCallback(this, item), 60000);
            }
        } else if (selectedSize >= maxCount) {
            ShareUtils.showToast(getApplicationContext(), getString(R.string.pickimage_cout_images_tips, new Object[]{maxCount}));
            return false;
        } else {
            addSelectedPhoto(item, true);
        }
        return true;
    }

    /**
     * Uses the plural string for 2 or more and the singular one for 0 or 1; for example, 3
     * selected with maxCount 9 formats the plural string with 3 and 9.
     */
    public final void updateCountText() {
        if (photoAdapter.selectedPhotos.size() > 1) {
            totalImageText.setText(String.format(getResources().getString(R.string.pickimage_count_image_s), new Object[]{photoAdapter.selectedPhotos.size(), maxCount}));
            return;
        }
        totalImageText.setText(String.format(getResources().getString(R.string.pickimage_count_image), new Object[]{photoAdapter.selectedPhotos.size(), maxCount}));
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        // isRapidClick filters out repeated taps; the ids are checked one after another, not as
        // exclusive cases.
        if (!isRapidClick()) {
            if (v.getId() == R.id.btnDeleteAll) {
                // Clearing removes both the thumbnail views and the backing list so the strip and
                // the count stay in step.
                if (selectedLayout != null && selectedLayout.getChildCount() > 0) {
                    selectedLayout.removeAllViews();
                }
                photoAdapter.selectedPhotos.clear();
                updateCountText();
                new Thread(new HandlerRunnable(this, 3, new Handler())).start();
            }
            if(v.getId() == R.id.btn_next_photo){
                int size = photoAdapter.selectedPhotos.size();
                // minCount is fixed at 1, so any non-empty selection proceeds and an empty one
                // gets the singular toast.
                if (size >= this.minCount) {
                    showLoadingDialog();
                    // The loading dialog is shown first so that it covers the wait for the ad
                    // before PhotoResultCallback receives the live selectedPhotos list.
                    InterstitialAdManager.showAdWithRetry(new PhotoResultCallback(this, photoAdapter.selectedPhotos), 30000);
                } else if (this.minCount > 1) {
                    ShareUtils.showToast(getApplicationContext(), getString(R.string.pickimage_min_cout_images_tips_s, new Object[]{this.minCount}));
                } else {
                    ShareUtils.showToast(getApplicationContext(), getString(R.string.pickimage_min_cout_images_tips, new Object[]{this.minCount}));
                }
            }

            if(v.getId() == R.id.btnCameraPicker){
                ActionCallable cameraAction = new ActionCallable(this, 1);
                getString(R.string.dialog_request_permission_camera);
                // On Android 13 (TIRAMISU) and later the media and camera permission set is
                // requested, and below that the storage and camera set; ActionCallable with code 1
                // is passed to runWithPermissions.
                runWithPermissions(cameraAction, android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? mediaCameraPermissions : storageCameraPermissions);
            }
        }
    }

    /**
     * Builds the whole screen from the launch intent; the steps that create the adapters must run
     * before the loader, popup and preselected thumbnails, which all use them.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate; screenWidth is read further down to size the thumbnail
        // strip.
        ScreenInfo.init(this);
        super.onCreate(savedInstanceState);
        nextButton = (TextView) this.findViewById(R.id.btn_next_photo);
        nextButton.setVisibility(View.VISIBLE);
        nextButton.setOnClickListener(this);
        this.findViewById(R.id.btnCameraPicker).setOnClickListener(this);
        NativeAdManager.showNativeAd((ViewGroup) findViewById(R.id.bannerAdView), NativeAdManager.AdSize.SMALL, R.layout.loading_ads_small, R.layout.native_admob_small_bottom);
        mediaScanner = new ImageCaptureManager(this);

        Intent intent = getIntent();
        // A null intent ends setup here, leaving the adapters, lists and strip unset.
        if (null == intent) {
            return;
        } else {
            final boolean isShowCamera = intent.getBooleanExtra("SHOW_CAMERA", true);
            final boolean isShowGif = intent.getBooleanExtra("SHOW_GIF", false);
            final String mainActivity = intent.getStringExtra("MAIN_ACTIVITY");
            // Defaults apply when an extra is absent: 9 photos at most and a 3-column grid.
            maxCount = intent.getIntExtra("MAX_COUNT", 9);
            final int colNum = intent.getIntExtra("column", 3);
            String originalPhotosEx = intent.getStringExtra("ORIGINAL_PHOTOS");
            if (originalPhotosEx != null) {
                // ORIGINAL_PHOTOS is a JSON array of Photo objects, parsed with a runtime
                // List<Photo> type.
                final Type typeToken = TypeToken.getParameterized(List.class, Photo.class).getType();
                this.originalPhotos = (ArrayList) new GsonParser().fromJson(originalPhotosEx, typeToken);
            }
            if (this.originalPhotos == null) {
                this.originalPhotos = new ArrayList();
            }
            // Keeps only the first maxCount entries, so 12 originals with maxCount 9 leave 9;
            // subList returns a view of the parsed list.
            if (this.originalPhotos.size() > maxCount) {
                this.originalPhotos = this.originalPhotos.subList(0, maxCount);
            }
            this.multipleSelect = intent.getBooleanExtra("MULTIPLE_SELECT", false);
            // A MAIN_ACTIVITY name is mapped through EnumHelper; without one, multiple mode uses
            // 15 and single mode 14.
            if (mainActivity != null) {
                sourceType = EnumHelper.actionToDoValue(mainActivity);
            } else {
                if (this.multipleSelect) {
                    sourceType = 15;
                } else {
                    sourceType = 14;
                }
            }
            // Strip height is 25% of the screen width, then 80% of that in integer steps: a 1080
            // px width gives 270, then 270 / 100 * 80 = 160.
            int maxHeight = (int) (ScreenInfo.screenWidth / 100.0F * 25.0F);
            selectedLayout = (LinearLayout) this.findViewById(R.id.layoutListItemSelect);
            selectedScrollView = (HorizontalScrollView) findViewById(R.id.horizontalScrollView);
            selectedScrollView.getLayoutParams().height = maxHeight / 100 * 80;

            View btnCancel = this.findViewById(R.id.btnDeleteAll);
            btnCancel.setOnClickListener(this);

            totalImageText = (TextView) findViewById(R.id.txtTotalImage);
            LinearLayout bottomYellowProPanel = (LinearLayout) findViewById(R.id.layoutBottom);
            // The bottom panel holding the strip, count and next button is shown only in multiple
            // mode.
            if (this.multipleSelect) {
                bottomYellowProPanel.setVisibility(View.VISIBLE);
            }
            this.folders = new ArrayList();
            // The last argument is true only in single mode.
            photoAdapter = new PhotoGridAdapter(this, this.folders, this.originalPhotos, !this.multipleSelect);
            photoAdapter.showCamera = isShowCamera;

            this.folderAdapter = new FolderListAdapter(this, this.folders);

            final Bundle bundle = new Bundle();
            bundle.putBoolean("SHOW_GIF", isShowGif);

            // start the photo directory loader with id 0
            ActivityBridge bridgeThis = new ActivityBridge(this);
            // The directory loader has id 0 (PhotoDirLoaderCallbacks.onCreateLoader). An existing
            // loader with id 0 is kept and only gets the new callbacks, so its data survives
            // recreation.
            PhotoDirLoaderCallbacks loaderCallbacks = new PhotoDirLoaderCallbacks(this, bridgeThis);
            LoaderManager.getInstance(this).initLoader(0, bundle, loaderCallbacks);
            // Set after the adapter exists and before the grid is shown, so every tap reaches
            // onPhotoSelected.
            this.photoAdapter.photoSelectListener = this;
            this.photoRecyclerView = (RecyclerView) this.findViewById(R.id.rv_photos);
            StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(colNum, StaggeredGridLayoutManager.VERTICAL);
            // Throws if a layout or scroll pass is in progress; none is during onCreate.
            manager.assertNotInLayoutOrScroll(null);
            // Gap strategy 2 is GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS, which lets items shift
            // across columns to fill gaps; requestLayout applies the change.
            if (2 != manager.getGapStrategy()) {
                manager.setGapStrategy(2);
                manager.requestLayout();
            }

            this.photoRecyclerView.setLayoutManager(manager);
            this.photoRecyclerView.setAdapter(this.photoAdapter);
            this.photoRecyclerView.setItemAnimator(new DefaultItemAnimator());
            LinearLayout wrapFolder = (LinearLayout) this.findViewById(R.id.wrap_folder);
            ImageView directIcon = (ImageView) this.findViewById(R.id.directIcon);
            TextView folderName = (TextView) this.findViewById(R.id.folder);
            View viewBg = this.findViewById(R.id.viewBg);
            this.folderPopup = new ListPopupWindow(this);
            PickerPopupDismissListener onDismissListener = new PickerPopupDismissListener(directIcon, viewBg);
            this.folderPopup.setOnDismissListener(onDismissListener);
            // -1 is MATCH_PARENT, so the dropdown spans the anchor's full width.
            this.folderPopup.setWidth(-1);
            this.folderPopup.setAnchorView(this.findViewById(R.id.viewDrop));
            this.folderPopup.setBackgroundDrawable(androidx.core.content.ContextCompat.getDrawable(this, R.drawable.bg_item_puzzle_tranparent));
            this.folderPopup.setAdapter(this.folderAdapter);
            final ListPopupWindow listPopup = this.folderPopup;
            // A modal popup takes all touches while open, so a tap outside only closes it.
            listPopup.setModal(true);
            // 80 is Gravity.BOTTOM.
            this.folderPopup.setDropDownGravity(80);
            this.folderPopup.setOnItemClickListener(new PickerItemClickListener(this, folderName));
            // Toggles the folder dropdown; the arrow icon and dimming background follow the state,
            // and the popup is never shown while the activity is finishing.
            wrapFolder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (folderPopup.isShowing()) {
                        folderPopup.dismiss();
                        directIcon.setImageResource(R.drawable.photo_picker_arrow_down);
                        viewBg.setVisibility(View.GONE);
                    } else if (!PhotoPickerAppActivity.this.isFinishing()) {
                        viewBg.setVisibility(View.VISIBLE);
                        // Height is updated on each opening because the grid may have been resized
                        // since the last one.
                        PhotoPickerAppActivity.this.updatePopupHeight();
                        directIcon.setImageResource(R.drawable.photo_picker_arrow_up);

                        folderPopup.show();
                    }
                }
            });
            this.updateCountText();
            // Preselected photos get thumbnails without being added to selectedPhotos again.
            if (null != originalPhotos && originalPhotos.size() > 0) {
                for (Photo photo : this.originalPhotos) {
                    this.addSelectedPhoto(photo, false);
                }
            }
        }

    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Returns true so the options menu is shown, though nothing is added to it.
        return true;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (null == this.folders) {
            return;
        } else {
            for (PhotoDirectory folderChoose : (ArrayList<PhotoDirectory>) this.folders) {
                folderChoose.getPhotoPaths().clear();
                folderChoose.photos.clear();
            }
            this.folders.clear();
            this.folders = null;
            return;
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home button goes back, but execution still continues to the superclass
        // handler.
        if (item.getItemId() == android.R.id.home) {
            super.onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Sends the serialized selection on according to sourceType and finishes; 14, 21 and 1 to 8
     * open PhotoEditorActivityApp, while 9 to 13, 16, 18, 19 and 22 return it as the activity
     * result through the launching intent. Any other value, 15 included, matches no branch, so
     * nothing is started and the activity stays open.
     */
    public static void finishWithPhotos(PhotoPickerAppActivity PhotoPickerAppActivity, String photos) {
        // Only SELECTED_PHOTOS is sent, with no MAIN_ACTIVITY extra.
        if (PhotoPickerAppActivity.sourceType == 14) {
            Intent intent = new Intent(PhotoPickerAppActivity.getApplicationContext(), PhotoEditorActivityApp.class);
            intent.putExtra("SELECTED_PHOTOS", photos);
            PhotoPickerAppActivity.startActivity(intent);
            PhotoPickerAppActivity.finish();
        } else if (PhotoPickerAppActivity.sourceType == 21) {
            Intent intent2 = PhotoPickerAppActivity.getIntent();
            String vmagic = intent2.getStringExtra("DATA_FRAME_MAGIC");
            int pos = intent2.getIntExtra("DATA_FRAME_MAGIC_POS", 0);

            intent2 = new Intent(PhotoPickerAppActivity.getApplicationContext(), PhotoEditorActivityApp.class);
            if (vmagic != null) {
                intent2.putExtra("DATA_FRAME_MAGIC", vmagic);
            }
            // The position defaults to 0 when missing, so it is forwarded unless the caller passed
            // -1.
            if (pos != -1) {
                intent2.putExtra("DATA_FRAME_MAGIC_POS", pos);
            }
            intent2.putExtra("SELECTED_PHOTOS", photos);
            intent2.putExtra("MAIN_ACTIVITY", EnumHelper.actionToDoName(PhotoPickerAppActivity.sourceType));
            PhotoPickerAppActivity.startActivity(intent2);
            PhotoPickerAppActivity.finish();
        } else if (PhotoPickerAppActivity.sourceType == 1) {
            Intent intent = new Intent(PhotoPickerAppActivity.getApplicationContext(), PhotoEditorActivityApp.class);
            intent.putExtra("SELECTED_PHOTOS", photos);
            intent.putExtra("MAIN_ACTIVITY", EnumHelper.actionToDoName(PhotoPickerAppActivity.sourceType));
            PhotoPickerAppActivity.startActivity(intent);
            PhotoPickerAppActivity.finish();
        } else if (PhotoPickerAppActivity.sourceType == 2) {
            Intent intent = new Intent(PhotoPickerAppActivity.getApplicationContext(), PhotoEditorActivityApp.class);
            intent.putExtra("SELECTED_PHOTOS", photos);
            intent.putExtra("MAIN_ACTIVITY", EnumHelper.actionToDoName(PhotoPickerAppActivity.sourceType));
            PhotoPickerAppActivity.startActivity(intent);
            PhotoPickerAppActivity.finish();
        } else if (PhotoPickerAppActivity.sourceType == 3) {
            Intent intent = new Intent(PhotoPickerAppActivity.getApplicationContext(), PhotoEditorActivityApp.class);
            intent.putExtra("SELECTED_PHOTOS", photos);
            intent.putExtra("MAIN_ACTIVITY", EnumHelper.actionToDoName(PhotoPickerAppActivity.sourceType));
            PhotoPickerAppActivity.startActivity(intent);
            PhotoPickerAppActivity.finish();
        } else if (PhotoPickerAppActivity.sourceType == 8) {
            Intent intent = new Intent(PhotoPickerAppActivity.getApplicationContext(), PhotoEditorActivityApp.class);
            intent.putExtra("SELECTED_PHOTOS", photos);
            intent.putExtra("MAIN_ACTIVITY", EnumHelper.actionToDoName(PhotoPickerAppActivity.sourceType));
            PhotoPickerAppActivity.startActivity(intent);
            PhotoPickerAppActivity.finish();
        } else if (PhotoPickerAppActivity.sourceType == 4) {
            Intent intent = new Intent(PhotoPickerAppActivity.getApplicationContext(), PhotoEditorActivityApp.class);
            intent.putExtra("SELECTED_PHOTOS", photos);
            intent.putExtra("MAIN_ACTIVITY", EnumHelper.actionToDoName(PhotoPickerAppActivity.sourceType));
            PhotoPickerAppActivity.startActivity(intent);
            PhotoPickerAppActivity.finish();
        } else if (PhotoPickerAppActivity.sourceType == 7) {
            Intent intent = new Intent(PhotoPickerAppActivity.getApplicationContext(), PhotoEditorActivityApp.class);
            intent.putExtra("SELECTED_PHOTOS", photos);
            intent.putExtra("MAIN_ACTIVITY", EnumHelper.actionToDoName(PhotoPickerAppActivity.sourceType));
            PhotoPickerAppActivity.startActivity(intent);
            PhotoPickerAppActivity.finish();
        } else if (PhotoPickerAppActivity.sourceType == 6) {
            Intent intent = new Intent(PhotoPickerAppActivity.getApplicationContext(), PhotoEditorActivityApp.class);
            intent.putExtra("SELECTED_PHOTOS", photos);
            intent.putExtra("MAIN_ACTIVITY", EnumHelper.actionToDoName(PhotoPickerAppActivity.sourceType));
            PhotoPickerAppActivity.startActivity(intent);
            PhotoPickerAppActivity.finish();
        } else if (PhotoPickerAppActivity.sourceType == 5) {
            Intent intent = new Intent(PhotoPickerAppActivity.getApplicationContext(), PhotoEditorActivityApp.class);
            intent.putExtra("SELECTED_PHOTOS", photos);
            intent.putExtra("MAIN_ACTIVITY", EnumHelper.actionToDoName(PhotoPickerAppActivity.sourceType));
            PhotoPickerAppActivity.startActivity(intent);
            PhotoPickerAppActivity.finish();
        } else if (PhotoPickerAppActivity.sourceType == 9) {
            // Type 9 reuses the launching intent for the result and adds the MAIN_ACTIVITY name as
            // well.
            Intent intent = PhotoPickerAppActivity.getIntent();
            intent.putExtra("SELECTED_PHOTOS", photos);
            intent.putExtra("MAIN_ACTIVITY", EnumHelper.actionToDoName(PhotoPickerAppActivity.sourceType));
            PhotoPickerAppActivity.setResult(Activity.RESULT_OK, intent);
            PhotoPickerAppActivity.finish();
        } else if (PhotoPickerAppActivity.sourceType == 10) {
            // From here on, the result intent carries only SELECTED_PHOTOS on top of whatever
            // extras launched the picker.
            Intent intent = PhotoPickerAppActivity.getIntent();
            intent.putExtra("SELECTED_PHOTOS", photos);
            PhotoPickerAppActivity.setResult(Activity.RESULT_OK, intent);
            PhotoPickerAppActivity.finish();
        } else if (PhotoPickerAppActivity.sourceType == 11) {
            Intent intent = PhotoPickerAppActivity.getIntent();
            intent.putExtra("SELECTED_PHOTOS", photos);
            PhotoPickerAppActivity.setResult(Activity.RESULT_OK, intent);
            PhotoPickerAppActivity.finish();
        } else if (PhotoPickerAppActivity.sourceType == 12) {
            Intent intent = PhotoPickerAppActivity.getIntent();
            intent.putExtra("SELECTED_PHOTOS", photos);
            PhotoPickerAppActivity.setResult(Activity.RESULT_OK, intent);
            PhotoPickerAppActivity.finish();
        } else if (PhotoPickerAppActivity.sourceType == 13) {
            Intent intent = PhotoPickerAppActivity.getIntent();
            intent.putExtra("SELECTED_PHOTOS", photos);
            PhotoPickerAppActivity.setResult(Activity.RESULT_OK, intent);
            PhotoPickerAppActivity.finish();
        } else if (PhotoPickerAppActivity.sourceType == 22) {
            Intent intent = PhotoPickerAppActivity.getIntent();
            intent.putExtra("SELECTED_PHOTOS", photos);
            PhotoPickerAppActivity.setResult(Activity.RESULT_OK, intent);
            PhotoPickerAppActivity.finish();
        } else if (PhotoPickerAppActivity.sourceType == 16) {
            Intent intent = PhotoPickerAppActivity.getIntent();
            intent.putExtra("SELECTED_PHOTOS", photos);
            PhotoPickerAppActivity.setResult(Activity.RESULT_OK, intent);
            PhotoPickerAppActivity.finish();
        } else if (PhotoPickerAppActivity.sourceType == 18) {
            Intent intent = PhotoPickerAppActivity.getIntent();
            intent.putExtra("SELECTED_PHOTOS", photos);
            PhotoPickerAppActivity.setResult(Activity.RESULT_OK, intent);
            PhotoPickerAppActivity.finish();
        } else if (PhotoPickerAppActivity.sourceType == 19) {
            Intent intent = PhotoPickerAppActivity.getIntent();
            intent.putExtra("SELECTED_PHOTOS", photos);
            PhotoPickerAppActivity.setResult(Activity.RESULT_OK, intent);
            PhotoPickerAppActivity.finish();
        }
    }

}
