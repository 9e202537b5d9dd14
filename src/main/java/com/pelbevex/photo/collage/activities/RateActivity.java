/*
 * Asks the user to rate the app. Submit stores is_rated_2 in the APP_EDITOR preferences, which
 * PreviewAndShareActivity checks before showing its RateDialog, then opens the app's store page
 * through rateLauncher. Later is handled by ShortcutClickListener. A native ad fills bannerAdView.
 */
package com.pelbevex.photo.collage.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.pelbevex.photo.collage.R;

import ads.nativead.AppOpenAdManager;
import ads.nativead.NativeAdManager;
import app.callbacks.BaseCollageActivity;
import app.callbacks.CallbackAdapter;
import app.callbacks.ShortcutClickListener;

public class RateActivity extends BaseCollageActivity implements View.OnClickListener {
    public static final int REQUEST_NONE = 0;
    public final ActivityResultLauncher<Intent> rateLauncher;

    /**
     * The launcher is registered in the constructor because registerForActivityResult must run
     * before the activity is STARTED; the result returned from the store page goes to
     * CallbackAdapter.
     */
    public RateActivity() {
        ActivityResultContracts.StartActivityForResult contract = new ActivityResultContracts.StartActivityForResult();
        CallbackAdapter callback = new CallbackAdapter(this);
        this.rateLauncher = registerForActivityResult(contract, callback);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_rate;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        ViewGroup bannerAdView = (ViewGroup) this.findViewById(R.id.bannerAdView);
        // Uses AdSize.LARGE together with the small loading layout and the bottom native layout.
        NativeAdManager.loadNativeAd(bannerAdView, NativeAdManager.AdSize.LARGE, Integer.valueOf(R.layout.loading_ads_small), Integer.valueOf(R.layout.native_admob_small_bottom));

        ((TextView)findViewById(R.id.textViewSubmit)).setOnClickListener(this);
        ((TextView)findViewById(R.id.textViewLater)).setOnClickListener(new ShortcutClickListener(this, 0));
    }

    @Override
    public void onClick(View view) {
        // Only the submit button is routed to this listener, since Later has its own.
        int id = view.getId();
        if (id == R.id.textViewSubmit) {
            AppOpenAdManager.enabled = false;
            SharedPreferences prefs = this.getSharedPreferences("APP_EDITOR", 0);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean("is_rated_2", true);
            // apply() writes to disk in the background, but the new value is visible at once to
            // later reads of the same preferences in this process.
            editor.apply();
            // The store link names a fixed package instead of calling getPackageName(), so it
            // always opens this one listing.
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=com.pelbevex.photo.collage"));
            intent.addCategory("android.intent.category.BROWSABLE");
            rateLauncher.launch(intent);
        }
    }
}
