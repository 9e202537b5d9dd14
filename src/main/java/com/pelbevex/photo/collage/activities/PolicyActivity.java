/*
 * Shows the privacy policy page in a WebView with JavaScript enabled and a transparent background,
 * and goes back when the toolbar home button is pressed.
 */
package com.pelbevex.photo.collage.activities;

import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.WebView;

import app.callbacks.BaseCollageActivity;

import com.pelbevex.photo.collage.R;

public class PolicyActivity extends BaseCollageActivity {

    @Override
    public final int getLayoutId() {
        return R.layout.activity_privacy_policy;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        WebView webview = (WebView) findViewById(R.id.webview);

        // transparent background
        webview.setBackgroundColor(0);

        // enable javascript
        webview.getSettings().setJavaScriptEnabled(true);
        // Loads a fixed remote page, so content appears only with network access.
        webview.loadUrl("https://policy.example/privacy");
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Rapid repeated taps are reported as handled without acting.
        if(isRapidClick()){
            return true;
        }
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
