/*
 * Shows a finished collage, read from the file path passed in the intent, and lets the user view
 * it full screen, set it as wallpaper, copy it to the gallery or send it to other apps. onCreate
 * wires every button to onClick and loads the ads. Unless the shared rated flag is set, it also
 * shows a RateDialog. Below the preview it lists up to six frame-art collections, which
 * showFrameArtTemplates builds from cached JSON or, when nothing is cached and the device is
 * online, from a ResourceService fetch. SaveToGalleryTask copies imageFile to savedFile off the
 * main thread, then marks the screen saved and hides the save button. When opened read-only, the
 * source file counts as already saved.
 */
package com.pelbevex.photo.collage.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.FileProvider;
import androidx.fragment.app.v0_2;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelbevex.libs.resource.api.models.frameart.FrameArtResponse;
import com.pelbevex.libs.resource.api.models.frameart.ListFrameArt;
import com.bumptech.glide.Glide;
import com.pelbevex.photo.collage.R;

import actions.ActionCallback;
import ads.nativead.AppOpenAdManager;
import ads.nativead.InterstitialAdManager;
import ads.nativead.NativeAdManager;
import app.callbacks.ActivityBridge;
import app.callbacks.BaseCollageActivity;
import app.callbacks.CallbackDispatcher;
import app.callbacks.FrameArtListener;
import callbacks.ResultCallback;
import app.callbacks.ToolbarActionClickListener;
import app.collage.AppConstants;
import app.collage.ImageFiles;
import app.collage.ShareUtils;
import dimens.DimensionUtils;
import dialogs.RateDialog;
import kotlin.io.CloseableKt;
import kotlin.io.FileAlreadyExistsException;
import kotlin.io.FileSystemException;
import kotlin.io.NoSuchFileException;
import app.collage2.FrameData;
import app.listeners.BackClickListener;
import network.NetworkUtil;
import app.resource.PrefsStore;
import app.resource.ResourceService;
import templates.MagicFrameItem;
import templates.ProfileFragment;
import views.LayoutTask;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;

import timber.log.Timber;

public class PreviewAndShareActivity extends BaseCollageActivity implements View.OnClickListener {
    public TextView saveButton;
    public ImageView homeImage;
    public static final int REQUEST_NONE = 0;
    public ImageView previewImage;
    public TextView removeWatermarkButton;
    /**
     * Becomes true after a successful copy, or at once in read-only mode; while true the save
     * button starts no task.
     */
    public boolean saved = false;
    /**
     * The image the user came with; viewing, wallpaper and every share path read this file, never
     * savedFile.
     */
    public File imageFile;
    /**
     * Target for the gallery copy, created by ImageFiles.createImageFile; in read-only mode it is
     * replaced by imageFile itself.
     */
    public File savedFile;

    /**
     * Replaced on each showFrameArtTemplates call; after trimming it holds at most six items and
     * is the same list handed to the adapter.
     */
    public ArrayList<MagicFrameItem> templates = new ArrayList<>();
    public LinearLayout templateContainer;
    /**
     * Cache read under key_Frame_Art; created at the start of onCreate because the template code
     * below depends on it.
     */
    public PrefsStore frameArtCache;
    /**
     * Comes from the isMyCreationKey extra; it hides the home and watermark controls and lets back
     * close the screen without the interstitial path.
     */
    public boolean readOnly = false;
    /**
     * One launcher serves the rate dialog, the full-screen viewer and the wallpaper chooser, so
     * all their results reach ResultCallback(0).
     */
    public final ActivityResultLauncher<Intent> activityLauncher;

    /**
     * Registration happens in the constructor because androidx accepts registerForActivityResult
     * only before the activity is STARTED; registering later, for example inside onClick, would
     * throw.
     */
    public PreviewAndShareActivity() {
        ActivityResultContracts.StartActivityForResult contract = new ActivityResultContracts.StartActivityForResult();
        activityLauncher = registerForActivityResult(contract, new ResultCallback(0));
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_share;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        frameArtCache = new PrefsStore(this);

        this.removeWatermarkButton = (TextView) findViewById(R.id.btnRemoveWaterMark);
        this.removeWatermarkButton.setOnClickListener(this);
        // Hidden in every mode; onClick has no branch for this id, so a click on it would fall
        // through the switch and do nothing.
        removeWatermarkButton.setVisibility(View.GONE);
        this.previewImage = (ImageView) findViewById(R.id.image_view_preview);
        findViewById(R.id.imageViewBack).setOnClickListener(new BackClickListener(this, 2));
        this.homeImage = (ImageView) findViewById(R.id.imageViewHome);

        this.saveButton = (TextView) findViewById(R.id.btn_save_to_photo);
        this.saveButton.setOnClickListener(this);
        findViewById(R.id.btn_set_wallpaper).setOnClickListener(this);
        Bundle extras = getIntent().getExtras();
        String stringExtra = extras.getString(AppConstants.uriMainKey);
        // Without a uriMainKey path there is nothing to preview, so the screen closes before ads,
        // files or listeners that use the path are set up.
        if (stringExtra == null) {
            finish();
            return;
        }
        LinearLayout bannerAdView = (LinearLayout) findViewById(R.id.bannerAdView);
        if(DimensionUtils.adjustBanner) {
            // The banner adjustment is posted to the view's queue, so it runs after the current
            // setup code has finished rather than during onCreate.
            bannerAdView.post(new LayoutTask(this, 2, bannerAdView));
        }
        NativeAdManager.loadNativeAd(bannerAdView, NativeAdManager.AdSize.LARGE, Integer.valueOf(R.layout.loading_ads_large), Integer.valueOf(R.layout.native_admob_large));

        imageFile = new File(stringExtra);
        // A new target file is created even in read-only mode; a few lines below it is swapped for
        // imageFile.
        savedFile = ImageFiles.createImageFile(this, true);
        this.readOnly = extras.getBoolean(AppConstants.isMyCreationKey, false);
        if (readOnly) {
            removeWatermarkButton.setVisibility(View.GONE);
            homeImage.setVisibility(View.INVISIBLE);
            // Marking the screen saved and pointing savedFile at the source keeps the save action
            // from copying the file onto itself.
            saved = true;
            savedFile = imageFile;
        }
        Glide.with(this).load(stringExtra).into(previewImage);
        this.previewImage.setOnClickListener(this);
        findViewById(R.id.linear_layout_facebook).setOnClickListener(this);
        findViewById(R.id.linear_layout_instagram).setOnClickListener(this);
        findViewById(R.id.linear_layout_share_more).setOnClickListener(this);
        findViewById(R.id.linear_layout_twitter).setOnClickListener(this);
        findViewById(R.id.linear_layout_whatsapp).setOnClickListener(this);
        findViewById(R.id.linear_layout_messenger).setOnClickListener(this);

        this.homeImage.setOnClickListener(new ToolbarActionClickListener(this, 1));
        saveButton.post(
                new androidx.appcompat.widget.c2_2(this, 8));

        // RateActivity writes this same preference file and key on submit; until then the dialog
        // appears on every visit to this screen.
        SharedPreferences preferences = getSharedPreferences("APP_EDITOR", 0);
        boolean is_rated = preferences.getBoolean("is_rated_2", false);
        if(!is_rated){
            RateDialog dialog = new RateDialog(this, activityLauncher);
            dialog.show();
        }
        templateContainer = (LinearLayout) findViewById(R.id.layoutMoreTemplate);

        // A cached entry takes priority, and no fetch is made once one exists, so the shown
        // collections change only when the cache entry is replaced.
        String listJsonFrame = frameArtCache.get("key_Frame_Art");
        if (listJsonFrame != null) {
            FrameArtResponse response = (FrameArtResponse) v0_2.e(FrameArtResponse.class, listJsonFrame);
            // If the cached text does not convert to a response, no template section is added and
            // nothing is fetched.
            if (response != null)
                showFrameArtTemplates(response);

        } else {
            // With no cache and no connection the template area stays empty; with a connection,
            // the fetch result goes to FrameArtListener.
            if (NetworkUtil.isConnected(this)) {
                ResourceService resourceService = new ResourceService();
                resourceService.fetchFrameArt(new FrameArtListener(this));
            }
        }


    }
    /**
     * Builds one MagicFrameItem per collection, each with FrameData entries numbered from 1, then
     * trims the list and shuffles it. The result is inflated into a vertical list and appended to
     * templateContainer, so each call adds a further view rather than replacing an earlier one.
     */
    public final void showFrameArtTemplates(FrameArtResponse data) {
        ArrayList<ListFrameArt> list = data.getListData();
        if (list != null && list.size() >= 1) {
            templates = new ArrayList<>();
            // Paths are plain concatenation. For example, if linkStart plus rootFolder gives base,
            // folder is love, thumbFolder is thumb, dataFolder is data and j is 2, the thumbnail
            // is base/love/thumb/Theme_2.jpg and the zip is base/love/data/2.zip.
            String linkRoot = data.getLinkStart() + data.getRootFolder() + "/";
            String dataFolder = data.getDataFolder() + "/";
            String thumbFolder = data.getThumbFolder() + "/";

            // Shuffling before building makes the later cut to the first few collections a random
            // pick across all of them.
            Collections.shuffle(list);
            for (int i = 0; i < list.size(); i ++) {
                ListFrameArt item = list.get(i);
                int total = item.getTotalImage();
                String collectionName = item.getName();
                String folderName = item.getFolder();
                ArrayList<FrameData> data2 = new ArrayList<>();
                // j runs from 1 up to getTotalImage() inclusive; a total of zero or less gives a
                // collection with an empty frame list.
                for (int j = 1; j <= total; j++) {
                    String thumbPath = linkRoot + item.getFolder() + "/" + thumbFolder + "Theme_" + j + ".jpg";
                    String zipPath = linkRoot + item.getFolder() + "/" + dataFolder + j + ".zip";
                    data2.add(new FrameData(item.getName(),j,zipPath,thumbPath));
                }
                MagicFrameItem magicFrameItem = new MagicFrameItem(collectionName,total,folderName, data2);
                templates.add(magicFrameItem);

            }

        } else {
            templates = new ArrayList<>();
        }

        if (templates.size() == 0) return;
        int itemCount;
        // Lists of six or fewer lose their last item, and longer lists are cut to six. For
        // example, 4 collections show 3, 6 show 5, 7 or more show 6, and a single collection
        // leaves an empty list.
        if (6 >= templates.size()) {
            itemCount = templates.size() - 1;
        } else {
            itemCount = 6;
        }
        // subList is only a view onto the old list, so it is copied into a new ArrayList before
        // being shuffled and kept in templates.
        templates = new ArrayList<>(templates.subList(0, itemCount));
        Collections.shuffle(templates);
        ArrayList<MagicFrameItem> list2 = templates;

        View inflate = LayoutInflater.from(this).inflate(R.layout.main_template_magic_layout, templateContainer, false);
        ((RelativeLayout) inflate.findViewById(R.id.llTittle)).setVisibility(View.GONE);
        RecyclerView recyclerView = (RecyclerView) inflate.findViewById(R.id.recycleViewTemplate);
        // ProfileFragment is used here as the RecyclerView adapter. It starts with an empty list
        // and then gets list2 assigned directly to items, which is why notifyDataSetChanged must
        // follow for the rows to appear.
        ProfileFragment sliderFilterAdapter = new ProfileFragment(this, new ArrayList<>(), new ActivityBridge(this));
        recyclerView.setLayoutManager(new LinearLayoutManager(this, 1, false));
        recyclerView.setAdapter(sliderFilterAdapter);
        sliderFilterAdapter.items = list2;
        sliderFilterAdapter.notifyDataSetChanged();
        templateContainer.addView(inflate);
    }

    @Override
    public final void onBackPressed() {
        // Read-only visits close at once; otherwise an interstitial is shown first if one is
        // already loaded.
        if (readOnly) {
            finish();
        } else {
            if (InterstitialAdManager.interstitialAd != null) {
                // The activity closes from onFinish, after the ad flow ends, not at the moment
                // back is pressed; 5000 is passed through to showAdWithRetry.
                InterstitialAdManager.showAdWithRetry(new ActionCallback() {
                    @Override
                    public final void onFinish() {
                        finish();
                    }

                }, 5000);
            } else {
                // With no ad loaded, it asks the manager to preload one and leaves immediately
                // without waiting for it.
                InterstitialAdManager.preloadAdIfNeeded();
                finish();
            }
        }

    }

    @Override
    public void onClick(View view) {
        int id;

        // Null views and clicks that isRapidClick reports as too quick are ignored; every branch
        // returns, so one click runs exactly one action.
        if (view != null) {
            if (isRapidClick()) return;
            id =  view.getId();
            switch (id){
                case R.id.image_view_preview: {
                    // AppOpenAdManager.enabled is cleared before handing off to another app; the
                    // wallpaper branch and RateActivity do the same.
                    AppOpenAdManager.enabled = false;
                    ActivityResultLauncher<Intent> launcher = this.activityLauncher;
                    String absolutePath = this.imageFile.getAbsolutePath();
                    try {
                        Intent intent = new Intent();
                        File file = new File(absolutePath);
                        Uri uri;
                        // This check and the later checks against 24 pick the same branch. From
                        // SDK 24 the file is exposed through a FileProvider content URI, and
                        // earlier as a file URI. Here the authority is built from getPackageName()
                        // plus .provider, while the wallpaper and share branches use a fixed
                        // authority string.
                        if (Build.VERSION.SDK_INT > 23) {
                            uri = FileProvider.getUriForFile(this, getPackageName() + ".provider", file);
                        } else {
                            uri = Uri.fromFile(file);
                        }
                        intent.setAction("android.intent.action.VIEW").addFlags(1)
                                .setDataAndType(uri, getContentResolver().getType(uri));
                        launcher.launch(intent);
                    } catch (Exception e) {
                        // Timber.tag applies only to the next log call, which is the error line
                        // that follows.
                        Timber.tag("h3.e");
                        Timber.e("viewImage error = %s", e.toString());
                    }
                    return;
                }
                case R.id.btn_set_wallpaper: {
                    File file = this.imageFile;
                    AppOpenAdManager.enabled = false;
                    // An ATTACH_DATA request declared as image/jpeg is wrapped in a chooser so the
                    // user picks the app that sets the wallpaper.
                    Intent intent = new Intent("android.intent.action.ATTACH_DATA");
                    intent.addCategory("android.intent.category.DEFAULT");
                    intent.addFlags(1);
                    intent.setDataAndType(Build.VERSION.SDK_INT >= 24
                            ? FileProvider.getUriForFile(this, "com.pelbevex.photo.collage.provider", file) : Uri.fromFile(file),
                            "image/jpeg");
                    intent.putExtra("mimeType", "image/jpeg");
                    activityLauncher.launch(Intent.createChooser(intent, "Set as:"));
                    return;
                }
                case R.id.btn_save_to_photo:
                    // Once saved is true, the click does nothing.
                    if(!saved){
                        // CallbackDispatcher(this, 2) is stored as the task's callback;
                        // onPostExecute casts it back and uses its target as this activity.
                        SaveToGalleryTask task = new SaveToGalleryTask(imageFile, savedFile, new CallbackDispatcher(this, 2));

                        task.execute();
                    }

                    return;

                case R.id.linear_layout_facebook:
                    // Each direct-share branch passes the image path, the app name, a
                    // store-listing link and the package of one target app from AppConstants to
                    // ShareUtils.shareImage.
                    ShareUtils.shareImage(this, imageFile.getAbsolutePath(), getString(R.string.app_name),"https://play.google.com/store/apps/details?id=" + getPackageName(), AppConstants.facebookPackage);


                    return;
                case R.id.linear_layout_instagram:
                    ShareUtils.shareImage(this, imageFile.getAbsolutePath(), getString(R.string.app_name),"https://play.google.com/store/apps/details?id=" + getPackageName(), AppConstants.instagramPackage);


                    return;
                case R.id.linear_layout_whatsapp:
                    ShareUtils.shareImage(this, imageFile.getAbsolutePath(), getString(R.string.app_name), "https://play.google.com/store/apps/details?id=" + getPackageName(), AppConstants.whatsappPackage);

                    return;
                case R.id.linear_layout_twitter:
                    ShareUtils.shareImage(this, imageFile.getAbsolutePath(), getString(R.string.app_name), "https://play.google.com/store/apps/details?id=" + getPackageName(), AppConstants.twitterPackage);

                    return;
                case R.id.linear_layout_messenger:
                    ShareUtils.shareImage(this, imageFile.getAbsolutePath(), getString(R.string.app_name), "https://play.google.com/store/apps/details?id=" + getPackageName(), AppConstants.facebookMessengerPackage);

                    return;
                case R.id.linear_layout_share_more: {
                    String absolutePath = this.imageFile.getAbsolutePath();
                    String appName = getString(R.string.app_name);
                    String text = "Photo create by https://play.google.com/store/apps/details?id=" + getPackageName();
                    try {
                        File file = new File(absolutePath);
                        // The MIME type is looked up from the text after the last dot: photo.jpg
                        // gives jpg and so image/jpeg. A name with no dot gives index -1 + 1 = 0,
                        // so the whole name is looked up, which yields no known type.
                        String mimeType = MimeTypeMap.getSingleton()
                                .getMimeTypeFromExtension(file.getName()
                                .substring(file.getName().lastIndexOf(".") + 1));
                        Intent intent = new Intent("android.intent.action.SEND");
                        int sdkInt = Build.VERSION.SDK_INT;
                        Uri uri;
                        if (sdkInt >= 24) {
                            uri = FileProvider.getUriForFile(this, "com.pelbevex.photo.collage.provider", file);
                        } else {
                            uri = Uri.fromFile(file);
                        }
                        // On SDK 24 and up the intent carries the URI as data plus type with flag
                        // 1 added; older versions set only the type. Both then attach the URI as
                        // the stream extra.
                        if (sdkInt >= 24) {
                            intent.addFlags(1);
                            intent.setDataAndType(uri, mimeType);
                            intent.putExtra("android.intent.extra.STREAM", uri);
                        } else {
                            intent.setType(mimeType);
                        }
                        intent.putExtra("android.intent.extra.STREAM", uri);
                        intent.putExtra("android.intent.extra.SUBJECT", appName);
                        intent.putExtra("android.intent.extra.TEXT", text);
                        // This goes through startActivity rather than activityLauncher, so no
                        // result reaches ResultCallback.
                        startActivity(Intent.createChooser(intent, "Share using"));
                    } catch (Exception e) {
                        Object[] args = {e.toString()};
                        Timber.e("shareImageAndText error = %s", args);
                    }
                    return;
                }

            }

        }
    }



    /**
     * An inner task, so it reaches the outer activity directly. onPreExecute shows the loading
     * dialog, doInBackground copies inFile to outFile, and onPostExecute closes the dialog and
     * reports the outcome.
     */
    public final class SaveToGalleryTask extends AsyncTask<Void, Void, Boolean> {
        public final File inFile;
        public final File outFile;

        /**
         * Declared as ActivityCallback but filled from a CallbackDispatcher; onPostExecute casts
         * it back and treats its target as a PreviewAndShareActivity, so any other object here
         * would fail with a ClassCastException.
         */
        public final ActivityCallback callback;

        public SaveToGalleryTask(File inFile, File outFile, CallbackDispatcher callback) {
            this.inFile = inFile;
            this.outFile = outFile;
            this.callback = callback;
        }

        @Override
        public final Boolean doInBackground(Void... voids) {
            try {
                // Any Throwable from the copy, including the kotlin.io file exceptions thrown by
                // forceSave, becomes false and leads to the failure toast.
                return forceSave();
            } catch (Throwable error) {
                Timber.e(error, "saveToGallery error");
                return false;
            }
        }

        @Override
        public final void onPostExecute(Boolean isSuccess) {
            super.onPostExecute(isSuccess);
            PreviewAndShareActivity activity = PreviewAndShareActivity.this;
            // The dialog is dismissed before branching so it closes on both success and failure.
            activity.dismissLoadingDialog();
            if (isSuccess) {
                String filepath = outFile.getAbsolutePath();
                // Media scanning makes the new file visible to gallery apps.
                MediaScannerConnection.scanFile(activity, new String[]{filepath}, null, null);

                PreviewAndShareActivity newInstance = (PreviewAndShareActivity) ((CallbackDispatcher) callback).target;
                newInstance.saveButton.setVisibility(View.GONE);
                newInstance.saved = true;
                String savedFilePath = newInstance.savedFile.getAbsolutePath();
                MediaScannerConnection.scanFile(newInstance, new String[]{savedFilePath}, null, null);

                // The success toast also shows AppConstants.outputDirectory so the user knows
                // where the file went.
                Toast.makeText(newInstance, newInstance.getString(R.string.share_save_photo_success) + ":\n" + AppConstants.outputDirectory, Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(activity, activity.getString(R.string.share_save_photo_failed), Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public final void onPreExecute() {
            super.onPreExecute();
            PreviewAndShareActivity.this.showLoadingDialog();
        }


        /**
         * Replaces outFile with a copy of inFile and returns whether outFile exists afterwards; a
         * failed step throws instead of returning false. A directory source only recreates the
         * empty directory and copies none of its contents.
         */
        private boolean forceSave() throws IOException {
            if (outFile.exists()) {
                // Any existing target is removed first so the new copy never mixes with old data.
                ImageFiles.deleteRecursively(outFile);
            }
            if (!inFile.exists()) {
                throw new NoSuchFileException((File) inFile, null, "The source file doesn't exist.");
            } else if (outFile.exists() && !outFile.delete()) {
                throw new FileAlreadyExistsException((File) inFile, (File) outFile, "Tried to overwrite the destination, but failed to delete it.");
            } else if (inFile.isDirectory()) {
                if (!outFile.mkdirs()) {
                    throw new FileSystemException((File) inFile, (File) outFile, "Failed to create target directory.");
                }
                return outFile.exists();
            } else {
                File parentFile = outFile.getParentFile();
                // getParentFile returns null for a bare relative name; the result of mkdirs is not
                // checked, so a parent that cannot be created shows up as an exception when the
                // output stream opens.
                if (parentFile != null) {
                    parentFile.mkdirs();
                }
                FileInputStream input = new FileInputStream(inFile);
                try {
                    FileOutputStream output = new FileOutputStream(outFile);
                    try {
                        byte[] buffer = new byte[8192];
                        // read returns -1 at end of stream and otherwise the count to write. For
                        // example, a 20000-byte file is written as 8192, 8192 and 3616 bytes
                        // before the loop stops.
                        for (int read = input.read(buffer); read >= 0; read = input.read(buffer)) {
                            output.write(buffer, 0, read);
                        }
                    } catch (Throwable error) {
                        // closeFinally closes the stream while keeping the original error as the
                        // one that is rethrown, and the outer handler then closes the input in the
                        // same way.
                        CloseableKt.closeFinally(output, error);
                        throw error;
                    }
                    // On the normal path the output is closed before the input, so all bytes are
                    // written out before the method checks that outFile exists.
                    CloseableKt.closeFinally(output, null);
                } catch (Throwable error) {
                    CloseableKt.closeFinally(input, error);
                    throw error;
                }
                CloseableKt.closeFinally(input, null);
                return outFile.exists();
            }
        }
    }


    /**
     * A marker interface with no methods; it serves only as the declared type of the task's
     * callback field.
     */
    public static interface ActivityCallback {

    }
}
