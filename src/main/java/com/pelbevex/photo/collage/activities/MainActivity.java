/*
 * Runs the home screen of the collage app. onCreate wires the menu tiles, reads the stored premium
 * flag, picks a splash delay from flags and network state, and starts a remote config fetch whose
 * completion listener gets a DelegatingCallbacks wrapping this activity. navigateNext ends the
 * loading state: it clears isLoading and posts loading of frame-art templates, which come from a
 * cached JSON string or from the network. It then opens the purchase screen, shows a progress
 * dialog, or handles the notification-permission flag. populateTemplates turns a frame-art
 * response into at most six template rows, and openPhotoPicker builds the extras for the picker
 * screen.
 */
package com.pelbevex.photo.collage.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.v0_2;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.EnumHelper;
import ads.nativead.InterstitialAdManager;
import app.billing.PremiumPrefs;
import app.billing.SubscriptionUtils;
import app.callbacks.BaseCollageActivity;
import app.callbacks.ClickDispatcher;
import app.callbacks.ClickRouter;
import app.callbacks.DelegatingCallbacks;
import app.callbacks.MainCreationCallback;
import app.callbacks.MainFrameArtCallback;
import app.callbacks.MainSplashTimer;
import app.callbacks.MainTemplateOpenCallback;
import app.callbacks.UiEventHandler;
import app.collage.AppConstants;
import app.collage.ShareUtils;
import compat.ColorResourceUtils;
import contracts.PermissionContract;
import helpers.ConfigListener;
import helpers.ConsentHelper;
import helpers.ProgressDialog;
import kotlin.jvm.internal.Intrinsics;
import json.GsonParser;
import app.listeners.ActionClickListener;
import app.collage2.FrameData;
import network.NetworkUtil;
import permissions.PermissionChecker;
import photos.PhotoItem;
import prefs.SharedPrefs;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import app.resource.PrefsStore;
import app.resource.ResourceService;
import dimens.DimensionUtils;
import templates.ProfileFragment;
import templates.MagicFrameItem;
import app.callbacks2.CallbackAdapter;

import com.pelbevex.libs.resource.api.models.frameart.FrameArtResponse;
import com.pelbevex.libs.resource.api.models.frameart.ListFrameArt;
import com.pelbevex.photo.collage.R;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.ProductDetails;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class MainActivity extends BaseCollageActivity {
    public static final String EXTRA_SCRAP_BOOK = "is_scrap_book";
    /**
     * Created in onCreate; loadCachedFrameArt reads the "key_Frame_Art" string from it, so
     * onCreate must have run before that method.
     */
    public PrefsStore remoteCache;
    public SharedPrefs prefs;
    /**
     * Starts at 10. onCreate sets 0 when skipDelay is set, and 4 when offline or when online with
     * pro or ads disabled. navigateNext sets 4.
     */
    public long splashDelay = 10;
    /**
     * Stays true until navigateNext runs; while true, onBackPressed does nothing.
     */
    public boolean isLoading = true;
    public boolean showExitDialog;
    public LinearLayout moreTemplateLayout;
    public ArrayList<MagicFrameItem> templateList = new ArrayList<>();
    /**
     * Holds the "premiumPurchaseDone" value read in onCreate and is not changed by setProVersion,
     * so that method compares the new state against this starting value.
     */
    public boolean isPremium = false;
    /**
     * Set by setProVersion when premium was on at onCreate and is now off; navigateNext then opens
     * PurchaseActivity instead of the dialog or permission steps.
     */
    public boolean openPurchaseScreen = false;
    public BillingClient billingClient;
    public MainSplashTimer splashTimer;
    public MainSplashTimer frameAdapter;
    /**
     * Static, so it is shared by every instance; when true, onCreate uses a delay of 0.
     */
    public static boolean skipDelay = false;
    public boolean showProgressDialog = false;
    /**
     * Registered as a field initializer because the Activity Result API needs registration before
     * the activity reaches the started state; navigateNext launches it for POST_NOTIFICATIONS.
     */
    public final ActivityResultLauncher<String> permissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(),
            new PermissionContract());

    @Override
    public final int getLayoutId() {
        return R.layout.activity_main;
    }


    /**
     * One listener instance serves all six menu views set up in onCreate.
     */
    public final ActionClickListener clickListener = new ActionClickListener(this, 2);

    public final AtomicBoolean loadingFlag = new AtomicBoolean(false);

    /**
     * A cached string wins: if it parses to null, nothing more happens and no network fetch is
     * made. The network is tried only when no string is cached and a connection is available, and
     * MainFrameArtCallback gets this activity for the result.
     */
    public static void loadCachedFrameArt(MainActivity activity) {
        String cps = activity.remoteCache.get("key_Frame_Art");
        if (cps != null) {
            FrameArtResponse apiResponse = (FrameArtResponse) v0_2.e(FrameArtResponse.class, cps);
            if (apiResponse != null) {
                activity.populateTemplates(apiResponse);
            }
        } else if (NetworkUtil.isNetworkAvailable(activity)) {
            new ResourceService().fetchFrameArt(new MainFrameArtCallback(activity));
        }
    }

    public static void navigateNext(MainActivity activity) {
        activity.splashDelay = 4;
        activity.isLoading = false;
        // Posted rather than called, so template loading runs on a later turn of the current
        // thread's looper, after the navigation below.
        new Handler().post(() -> loadCachedFrameArt(activity));
        if (activity.openPurchaseScreen) {
            Intent intent = new Intent(activity, PurchaseActivity.class);
            intent.putExtra("PREMIUM_END", true);
            activity.startActivity(intent);
        } else {
            // Checked only when the purchase screen is not opened; the dialog is skipped if the
            // activity is already going away.
            if (activity.showProgressDialog) {
                if (!activity.isDestroyed() && !activity.isFinishing()) {
                    ProgressDialog dialog = new ProgressDialog(activity);
                    if (dialog.getWindow() != null) {
                        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    }
                    dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                    dialog.show();
                }
            } else {
                try {
                    // On the first run the flag is false, so it is only stored as true and no
                    // permission is asked. From the next run on, API 33+ devices without the
                    // permission get the request. Example: first launch stores true; second launch
                    // without the grant launches the request.
                    if (!activity.prefs.prefs.getBoolean(AppConstants.notifyCationKey, false)) {
                        SharedPrefs prefs = activity.prefs;
                        if (prefs != null) {
                            SharedPreferences.Editor editor = prefs.editor;
                            editor.putBoolean(AppConstants.notifyCationKey, true);
                            editor.commit();
                        }
                    } else {
                        boolean notificationPermissionGranted = true;
                        // POST_NOTIFICATIONS is a runtime permission only from API 33, so older
                        // devices skip the request.
                        if (Build.VERSION.SDK_INT >= 33) {
                            if (Build.VERSION.SDK_INT < 33 || ColorResourceUtils.checkSelfPermission(activity, "android.permission.POST_NOTIFICATIONS") != PackageManager.PERMISSION_GRANTED)
                                notificationPermissionGranted = false;

                            if (!notificationPermissionGranted && !activity.isDestroyed() && !activity.isFinishing()) {
                                if (activity.permissionLauncher != null)
                                    activity.permissionLauncher.launch("android.permission.POST_NOTIFICATIONS");
                            }

                        }
                    }
                } catch (Exception ignored) {
                }
            }
        }
    }

    /**
     * Rebuilds templateList on every call and appends one inflated section to moreTemplateLayout
     * when the list is not empty, so two calls add two sections.
     */
    public final void populateTemplates(FrameArtResponse apiResponse) {
        templateList = new ArrayList<>();

        ArrayList<ListFrameArt> listData = apiResponse.getListData();
        // Safety check
        boolean maybe = listData != null && listData.size() >= 1;
        // A null or empty list leaves templateList empty, and no view is added below.
        if (maybe) {

            // Link start and root folder are joined with no separator, so the link start must end
            // with its own. Example: link start "L", root "R", data "D", thumb "T", folder "F",
            // item 2 give thumb "LR/F/T/Theme_2.jpg" and data "LR/F/D/2.zip".
            String baseUrl = apiResponse.getLinkStart() + apiResponse.getRootFolder() + "/";
            String dataFolder = apiResponse.getDataFolder() + "/";
            String thumbFolder = apiResponse.getThumbFolder() + "/";

            // Shuffle the list to get a different set each time
            Collections.shuffle(listData);

            // Limit the number of templates we process to 6.
            int limit = 6;
            int size = listData.size();
            // limit = min(6, size): a list of 4 entries gives 4 templates, a list of 9 gives 6.
            if (limit > size) limit = listData.size();
            for (int i = 0; i < limit; i++) {
                ListFrameArt renderData = listData.get(i);
                int totalImage = renderData.getTotalImage();
                String frameArtName = renderData.getName();
                String frameArtFolder = renderData.getFolder();
                ArrayList<FrameData> frameDataList = new ArrayList<>();
                // Items are numbered from 1 through totalImage inclusive; a totalImage of 0 still
                // adds a template, but its frame list is empty.
                for (int item = 1; item <= totalImage; item++) {
                    String thumbTemp = new StringBuilder(baseUrl).append(renderData.getFolder()).append("/").append(thumbFolder).append("Theme_").append(item).append(".jpg").toString();
                    String dataTemp = new StringBuilder(baseUrl).append(renderData.getFolder()).append("/").append(dataFolder).append(item).append(".zip").toString();
                    FrameData frameData = new FrameData(renderData.getName(), item, dataTemp, thumbTemp);
                    frameDataList.add(frameData);
                }
                MagicFrameItem magicFrame = new MagicFrameItem(frameArtName, totalImage, frameArtFolder, frameDataList);
                templateList.add(magicFrame);
            }
        }

        // Update the UI with the prepared list
        if (templateList.size() != 0) {
            ArrayList<MagicFrameItem> frameList = templateList;
            View templateView = LayoutInflater.from(this).inflate(R.layout.main_template_magic_layout, moreTemplateLayout, false);
            RecyclerView moreTemplate = templateView.findViewById(R.id.recycleViewTemplate);
            // This local adapter hides the frameAdapter field. It starts with an empty list, and
            // its items are then replaced by frameList and refreshed.
            ProfileFragment frameAdapter = new ProfileFragment(this, new ArrayList<>(), new UiEventHandler(this));
            moreTemplate.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            moreTemplate.setAdapter(frameAdapter);
            frameAdapter.items = frameList;
            frameAdapter.notifyDataSetChanged();
            TextView tvMoreTemplate = templateView.findViewById(R.id.tvMoreTemplate);
            tvMoreTemplate.setOnClickListener(new ClickRouter(this, 0));
            moreTemplateLayout.addView(templateView);
        }
    }

    /**
     * Updates the dialog helper and the static DimensionUtils.isPro flag, which onCreate reads
     * when it picks the splash delay.
     */
    public final void setProVersion(boolean isPremium) {
        dialogHelper.setPremium(isPremium);
        DimensionUtils.isPro = isPremium;
        if (isPremium) {
            findViewById(R.id.llViewProVersion).setVisibility(View.GONE);
        } else {
            findViewById(R.id.llViewProVersion).setVisibility(View.VISIBLE);
            // Non-premium users get the upgrade banner with a click handler; premium users have it
            // hidden.
            findViewById(R.id.llViewProVersion).setOnClickListener(new app.callbacks.ActionClickListener(this, 1));
            // premium was active before and is gone now
            if (this.isPremium) {
                openPurchaseScreen = true;
            }
        }
    }

    /**
     * The splash has run out (or an ad is ready): its loading dialog goes before the next screen.
     */
    public static void stopLoading(MainActivity activity) {
        activity.dismissLoadingDialog();
    }

    /** Opens the photo picker for the job with this code (17 collage, 20 scrapbook). */
    public final void startJob(int code) {
        openPhotoPicker(code);
    }

    /** My creations: after the interstitial (or at once without one). */
    public final void continueAction() {
        InterstitialAdManager.showAd(new MainCreationCallback(this), 30000);
    }

    /**
     * Checks connectivity first: offline shows a toast, and online shows the interstitial before
     * MainTemplateOpenCallback runs.
     */
    public final void retryConnection() {
        if (NetworkUtil.isNetworkAvailable(this)) {
            InterstitialAdManager.showAd(new MainTemplateOpenCallback(this), 30000);
        } else {
            ShareUtils.showToast(this, getString(R.string.can_not_connect_internet));
        }
    }

    @Override
    public final void onBackPressed() {
        // Back presses are ignored until navigateNext clears isLoading.
        if (!isLoading) {
            showExitDialog(false);
        }
    }

    /**
     * Serializes an empty photo list as ORIGINAL_PHOTOS, so the picker starts with nothing
     * selected; it allows up to 9 photos in 4 columns with camera and preview off. The job is
     * passed as the name EnumHelper maps from requestCode, while the result always comes back
     * under request code 2335. Without the permission the method returns without starting
     * anything.
     */
    public final void openPhotoPicker(int requestCode) {
        ArrayList<PhotoItem> photoList = new ArrayList<>();
        Type type = com.google.gson.reflect.TypeToken.getParameterized(List.class, PhotoItem.class).getType();
        // Throws if the Gson type is null, so the serializer never gets a null type.
        Intrinsics.checkNotNullExpressionValue(type, "getParameterized(Mutable\u2026::class.java, clazz).type");
        GsonParser moshi = new GsonParser();
        String jsonString = moshi.toJson(photoList, type);
        Bundle bundle = new Bundle();
        Intent intent = new Intent();
        bundle.putInt("MAX_COUNT", 9);
        bundle.putString("ORIGINAL_PHOTOS", jsonString);
        bundle.putBoolean("MULTIPLE_SELECT", true);
        bundle.putInt("column", 4);
        bundle.putBoolean("PREVIEW_ENABLED", false);
        bundle.putString("MAIN_ACTIVITY", EnumHelper.actionToDoName(requestCode));
        bundle.putBoolean("SHOW_CAMERA", false);
        if (PermissionChecker.hasPermission(this)) {
            intent.setClass(this, PhotoPickerAppActivity.class);
            intent.putExtras(bundle);
            startActivityForResult(intent, 2335);
        }
    }


    /**
     * Wires click handlers and premium state, decides the splash delay, then starts the remote
     * config fetch.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        remoteCache = new PrefsStore(this);
        prefs = new SharedPrefs(this);
        findViewById(R.id.imageViewSettings).setOnClickListener(clickListener);
        findViewById(R.id.viewTemplate).setOnClickListener(clickListener);
        findViewById(R.id.viewMyGallery).setOnClickListener(clickListener);
        findViewById(R.id.viewMainEditor).setOnClickListener(clickListener);
        findViewById(R.id.viewMainCollage).setOnClickListener(clickListener);
        findViewById(R.id.viewMyScrapbook).setOnClickListener(clickListener);
        moreTemplateLayout = findViewById(R.id.layoutMoreTemplate);
        ConstraintLayout myButton = findViewById(R.id.constraintBtnAds);
        PremiumPrefs premiumPrefs = dialogHelper;
        List<ProductDetails> productDetails = SubscriptionUtils.cachedProducts;
        // dialogHelper comes from the base class; a missing "premiumPurchaseDone" value counts as
        // not premium, which keeps the ads button clickable.
        isPremium = premiumPrefs.preferences.getBoolean("premiumPurchaseDone", false);
        if (isPremium) {
            myButton.setVisibility(View.GONE);
        } else {
            myButton.setOnClickListener(new ClickDispatcher(this,0));
        }

        try {
            // Same first-run pattern as the notification flag: the first launch only stores true,
            // and from the second launch on the consent request is made.
            if (!prefs.prefs.getBoolean(AppConstants.checkUpdateSecondTimeKey, false)) {
                SharedPrefs sharedPrefs = prefs;
                if (sharedPrefs != null) {
                    SharedPreferences.Editor editor = sharedPrefs.editor;
                    editor.putBoolean(AppConstants.checkUpdateSecondTimeKey, true);
                    editor.commit();
                }
            } else {
                ConsentHelper.request(new CallbackAdapter(this));
            }
        } catch (Exception ignored) {

        }
        // Delay choices: skipDelay gives 0; online with pro or ads disabled gives 4; online
        // otherwise keeps 10; offline gives 4.
        if (skipDelay) {
            splashDelay = 0;
        } else if (NetworkUtil.isNetworkAvailable(this)) {

            if (DimensionUtils.isPro || DimensionUtils.adsDisabled) {
                splashDelay = 4;
            }

        } else {
            splashDelay = 4;
        }


        DelegatingCallbacks delegating = new DelegatingCallbacks(this);
        FirebaseRemoteConfig session = FirebaseRemoteConfig.getInstance();
        HashMap<String, Object> defaults = new HashMap<>();
        // Until fetched values are activated, this key reads as false.
        defaults.put("frame_art_collage_ads_check_dis_show", Boolean.FALSE);
        FirebaseRemoteConfigSettings.Builder builder = new FirebaseRemoteConfigSettings.Builder();
        // 1800 seconds is 30 minutes; fetches within that window are served from the cached config
        // rather than a new network request.
        builder.setMinimumFetchIntervalInSeconds(1800L);
        FirebaseRemoteConfigSettings codeConfigSetting = builder.build();
        session.getClass();
        // The settings are applied first. Defaults and fetchAndActivate are issued after them.
        session.setConfigSettingsAsync(codeConfigSetting);
        session.setDefaultsAsync(defaults);
        // When fetch-and-activate completes, ConfigListener gets the session and the delegating
        // wrapper.
        session.fetchAndActivate().addOnCompleteListener(new ConfigListener(session, delegating));
      }
}
