/*
 * Settings screen. On create it loads a banner native ad, sets the back button and six option
 * buttons to their listeners, and fills in the version and save-location labels. Clicks arriving
 * while isRapidClick reports true are ignored. Otherwise each button id opens something: the rate
 * dialog, a plain-text share of the app's store page, the feedback dialog, the policy screen, the
 * developer's store listing, or subscription management for users with a stored premium purchase.
 */
package com.pelbevex.photo.collage.activities;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import ads.nativead.NativeAdManager;
import app.billing.SubscriptionUtils;
import app.callbacks.BaseCollageActivity;
import app.listeners.BackClickListener;
import app.listeners.FeedBackDialog;
import dialogs.RateDialog;

import com.pelbevex.photo.collage.R;

public class SettingsActivity extends BaseCollageActivity implements View.OnClickListener {
    public static final int DEFAULT_FLAG = 0;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_settings;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NativeAdManager.loadNativeAd((ViewGroup) findViewById(R.id.bannerAdView), NativeAdManager.AdSize.BANNER, Integer.valueOf(R.layout.loading_ads_banner), Integer.valueOf(R.layout.native_admob_banner));

        findViewById(R.id.imageViewBack).setOnClickListener(new BackClickListener(this, 3));
        findViewById(R.id.settingBtnRate).setOnClickListener(this);
        findViewById(R.id.settingBtnShare).setOnClickListener(this);
        findViewById(R.id.settingBtnFeedback).setOnClickListener(this);
        findViewById(R.id.settingBtnPolicy).setOnClickListener(this);
        findViewById(R.id.settingBtnMoreApp).setOnClickListener(this);
        findViewById(R.id.settingBtnRestoreVip).setOnClickListener(this);

        TextView txtVersion = findViewById(R.id.tv_setting_version);
        // The version shown is a fixed string passed into the setting_version_name format, not a
        // value read from the package.
        txtVersion.setText(String.format(getString(R.string.setting_version_name), "116.4.4.2024"));
        TextView txtSaveLocation = findViewById(R.id.tv_setting_save_location);
        // Posting defers the update until the current message has finished, so
        // AppConstants.outputDirectory is read then rather than during onCreate.
        txtSaveLocation.post(new SaveLocationUpdater(txtSaveLocation));
    }

    @Override
    public void onClick(View v) {
        // Returning early on a rapid repeat keeps a double tap from opening two dialogs or two
        // activities.
        if (isRapidClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.settingBtnRate:
                new RateDialog(SettingsActivity.this, null).show();
                break;
            case R.id.settingBtnShare:
                Intent shareIntent = new Intent();
                shareIntent.setAction("android.intent.action.SEND");
                // The shared text is built from getPackageName, so it always points at the
                // installed application id.
                shareIntent.putExtra("android.intent.extra.TEXT",
                        "https://play.google.com/store/apps/details?id=" + getPackageName());
                shareIntent.setType("text/plain");
                startActivity(shareIntent);
                break;
            case R.id.settingBtnFeedback:
                Dialog feedbackDialog = new FeedBackDialog(this, getString(R.string.title_email));
                // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the feedback dialog spans the
                // full width and its height fits its content.
                feedbackDialog.getWindow().setLayout(-1, -2);
                feedbackDialog.show();
                break;
            case R.id.settingBtnPolicy:
                startActivity(new Intent(this, PolicyActivity.class));
                break;
            case R.id.settingBtnMoreApp:
                try {
                    // Starting a VIEW intent throws when no app can handle it. The exception is
                    // logged here, so the settings screen keeps running.
                    startActivity(new Intent("android.intent.action.VIEW",
                            Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Developer")));
                } catch (Exception e) {
                    Log.e("h3.e", "showStoreApp : " + e.getMessage());
                }
                break;
            case R.id.settingBtnRestoreVip:
                // The premiumPurchaseDone preference defaults to false. Users without it stored as
                // true get the vip_warning toast instead of the management page.
                if (dialogHelper.prefs.getBoolean("premiumPurchaseDone", false)) {
                    String sku = "";
                    String packageName = "com.pelbevex.photo.collage";
                    // The URL template is filled with the sku first and the package name second,
                    // so its placeholders must follow that order.
                    String manageUrl = String.format(SubscriptionUtils.MANAGE_SUBSCRIPTIONS_URL, sku, packageName);
                    try {
                        startActivity(new Intent("android.intent.action.VIEW").setData(Uri.parse(manageUrl)));
                    } catch (Exception ignored) {
                    }
                } else {
                    String warning = getString(R.string.vip_warning);
                    Toast.makeText(this, warning, Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
    }
}
