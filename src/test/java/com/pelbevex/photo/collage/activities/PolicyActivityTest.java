/*
 * Checks under Robolectric that starting PolicyActivity makes its WebView load the fixed
 * privacy-policy address. The shadow only records the URL handed to the view, so no page is
 * fetched.
 */
package com.pelbevex.photo.collage.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.pelbevex.photo.collage.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PolicyActivityTest {

    @Test
    public void webViewLoadsThePolicyPage() {
        PolicyActivity activity = Robolectric.buildActivity(PolicyActivity.class).setup().get();

        WebView webView = activity.findViewById(R.id.webview);
        // getLastLoadedUrl reports only the most recent load, so this holds only while the
        // activity loads nothing after the policy page.
        assertEquals("https://policy.example/privacy", shadowOf(webView).getLastLoadedUrl());
    }
}
