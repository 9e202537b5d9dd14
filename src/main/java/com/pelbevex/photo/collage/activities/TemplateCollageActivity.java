/*
 * Lists collage templates as a horizontal title strip over a ViewPager2 that has one
 * TemplateAdapter fragment per template. onCreate inflates a native ad container and loads a large
 * ad into it. It then reads the template list cached under "key_Template_Frame", or, with no cache
 * and a working network, enqueues the photo-frame request wrapped in PhotoFrameCallback with a
 * FrameListListener. showTemplates takes the selected index from the intent, scrolls the title
 * strip, binds the first page directly and registers TemplatePageChangeCallback for page changes.
 */
package com.pelbevex.photo.collage.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import ads.nativead.NativeAdManager;
import app.callbacks.BaseCollageActivity;
import app.callbacks.ActivityCallback;
import app.callbacks.FrameListListener;
import app.callbacks.ScrollAndRefreshRunnable;
import app.callbacks.ScrollToItemListener;
import compat.ColorResourceUtils;
import retrofit2.Call;
import json.GsonParser;
import network.NetworkUtil;
import app.resource.PhotoFrameCallback;
import app.resource.PrefsStore;
import app.resource.ResourceService;
import model.TemplateData;
import template.TemplateTitleAdapter;
import template.TemplateAdapter;
import templatepager.TemplatePagerAdapter;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.pelbevex.libs.resource.api.models.frame.PhotoFrameResponse;
import com.pelbevex.photo.collage.R;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class TemplateCollageActivity extends BaseCollageActivity {
    public static final int DEFAULT_POSITION = 0;

    public int selectedPosition = DEFAULT_POSITION;
    public LinearLayout nativeAdContainer;
    public ViewPager2 pager;
    public RecyclerView titleRecyclerView;
    public PrefsStore localCache;
    public TemplateTitleAdapter titleAdapter;
    /**
     * One ActivityCallback instance is shared by the title adapter and the first page's binding.
     */
    public final ActivityCallback callbacks = new ActivityCallback(this);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        localCache = new PrefsStore(this);
        String title = getString(R.string.tittle_template);
        if (titleView != null) {
            titleView.setText(title);
        }
        pager = findViewById(R.id.viewpager);
        titleRecyclerView = findViewById(R.id.rcViewTitle);
        RelativeLayout loadingView = findViewById(R.id.loadingView);
        // The ad layout is inflated without a parent, so its container exists early and can be
        // handed to the first page in showTemplates.
        View nativeViewTemp = View.inflate(this, R.layout.layout_native_ads_view, null);
        nativeAdContainer = nativeViewTemp.findViewById(R.id.viewNative);
        nativeAdContainer.setBackgroundColor(ColorResourceUtils.getColor(this, R.color.background_card_color));
        NativeAdManager.loadNativeAd(nativeAdContainer, NativeAdManager.AdSize.LARGE, Integer.valueOf(R.layout.loading_ads_large), Integer.valueOf(R.layout.native_admob_large));
        String templates = localCache.get("key_Template_Frame");
        if (templates != null) {
            // The parameterized List<TemplateData> type tells the parser the element class, so
            // entries come back as TemplateData.
            Type type = TypeToken.getParameterized(List.class, TemplateData.class).getType();
            List<TemplateData> templateList = (ArrayList) new GsonParser().fromJson(templates, type);
            // A null or empty parsed list leaves the screen without pages, and no network request
            // is made in that case.
            if (templateList != null && templateList.size() > 0) {
                showTemplates((ArrayList<TemplateData>) templateList);
            }
        } else if (NetworkUtil.isNetworkAvailable(this)) {
            ResourceService resourceService = new ResourceService();
            FrameListListener callback = new FrameListListener(TemplateCollageActivity.this);
            Call<PhotoFrameResponse> call = resourceService.api.getPhotoFrames();
            // A null call is skipped, so no request is sent and FrameListListener is never
            // reached.
            if (call != null) {
                call.enqueue(new PhotoFrameCallback(callback, resourceService));
            }
        }
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_all_template;
    }

    @Override
    public final void onResume() {
        super.onResume();

    }

    public final void showTemplates(ArrayList<TemplateData> mList) {
        if (mList.size() == 0) return;
        Intent intent = getIntent();

        // Without a launching intent nothing is shown. With one, a missing "POS_DATA_COLLAGE"
        // extra selects position 0.
        if (intent == null) {
            return;
        }

        int pos = intent.getIntExtra("POS_DATA_COLLAGE", DEFAULT_POSITION);
        selectedPosition = pos;
        titleAdapter = new TemplateTitleAdapter(mList, callbacks);
        titleRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        titleRecyclerView.setAdapter(titleAdapter);
        final int selectedPos = pos;
        titleRecyclerView.post(new ScrollAndRefreshRunnable(this, pos));

        var fragments = new ArrayList<androidx.fragment.app.Fragment>();
        // One fragment per template keeps page indices equal to list indices.
        for (int i = 0; i < mList.size(); i++) {
            TemplateAdapter adapter = new TemplateAdapter();
            fragments.add(adapter);
        }

        TemplatePagerAdapter pageAdapter = new TemplatePagerAdapter(getSupportFragmentManager(), this, fragments);
        pager.setAdapter(pageAdapter);

        // Only page 0 receives its template and the ad container here, whatever the selected
        // position is.
        TemplateData data = mList.get(0);
        var itemAtIndex = (androidx.fragment.app.Fragment) pageAdapter.fragments.get(0);
        if (itemAtIndex != null) {
            TemplateAdapter adapter = (TemplateAdapter) itemAtIndex;
            var nativeContainer = this.nativeAdContainer;
            if (nativeContainer != null) {
                // The ad container is attached only when the first page already has an adHolder.
                if (adapter.adHolder != null) adapter.adHolder.adContainer = nativeContainer;
            }
            if (data != null) {
                adapter.bindTemplate(data, this.callbacks);
            }
        }

        pager.registerOnPageChangeCallback(new TemplatePageChangeCallback(this, mList, pageAdapter));
        // selectedPos is handed to a layout listener, which applies it after the pager has been
        // laid out.
        pager.getViewTreeObserver().addOnGlobalLayoutListener(new ScrollToItemListener(this, selectedPos));
    }


}
