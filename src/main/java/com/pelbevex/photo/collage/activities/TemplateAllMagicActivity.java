/*
 * Shows the magic frame templates as a horizontal title strip above a ViewPager that has one
 * MagicPickerFragment per category. onCreate first reads cached frame-art text from PrefsStore
 * under "key_Frame_Art" and turns a usable response into category items. With no cache and a
 * working network, it runs a WindowFlagRunnable on the UI thread and requests the data through
 * ResourceService with TemplateFrameArtCallback. setupTemplates chooses the starting category,
 * then wires up the title adapter, the pager fragments and the page and layout listeners.
 */
package com.pelbevex.photo.collage.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.v0_2;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import ads.nativead.CallbackWrapper;
import ads.nativead.NativeAdManager;
import app.callbacks.BaseCollageActivity;
import app.callbacks.PurchaseAndBitmapListener;
import app.callbacks.ScrollToPositionTask;
import app.callbacks.TemplateFrameArtCallback;
import app.callbacks.TemplatePageChangeListener;
import app.callbacks.ViewPagerLayoutListener;
import app.callbacks.WindowFlagRunnable;
import app.collage2.FrameData;
import app.magic.MagicPickerFragment;
import templates.MagicFrameItem;
import magic.MagicTitleAdapter;
import network.NetworkUtil;
import app.resource.PrefsStore;
import app.resource.ResourceService;
import templatepager.MagicPagerAdapter;

import com.pelbevex.libs.resource.api.models.frameart.FrameArtResponse;
import com.pelbevex.libs.resource.api.models.frameart.ListFrameArt;
import com.pelbevex.photo.collage.R;

import java.util.ArrayList;

public class TemplateAllMagicActivity extends BaseCollageActivity {
    public static final int DEFAULT_POSITION = 0;
    public PrefsStore localCache;

    public ViewPager viewPager;
    public RecyclerView titleRecyclerView;
    public RelativeLayout loadingView;
    public MagicTitleAdapter titleAdapter;
    /**
     * One listener instance is created with the activity and set as the callback of every picker
     * fragment.
     */
    public final PurchaseAndBitmapListener fragmentListener = new PurchaseAndBitmapListener(this);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        localCache = new PrefsStore(this);
        NativeAdManager.showNativeAd((ViewGroup) findViewById(R.id.bannerAdView), NativeAdManager.AdSize.BANNER, Integer.valueOf(R.layout.loading_ads_banner), Integer.valueOf(R.layout.native_admob_banner));
        String title = getString(R.string.tittle_template);
        if (titleView != null) {
            titleView.setText(title);
        }
        this.viewPager = this.findViewById(R.id.viewpager);
        this.titleRecyclerView = this.findViewById(R.id.rcViewTitle);
        this.loadingView = this.findViewById(R.id.loadingView);
        // When cached text exists, no network request is made, even if it yields no categories;
        // the screen then has no pages.
        String frameDataJson = localCache.get("key_Frame_Art");
        if (frameDataJson != null) {
            FrameArtResponse response = (FrameArtResponse) v0_2.e(FrameArtResponse.class, frameDataJson);
            if (response != null) {
                // everything is fine, we have a list
                ArrayList<MagicFrameItem> templateList = this.buildTemplateList(response);
                if (templateList.size() > 0) {
                    this.setupTemplates(templateList);
                }
            }
        } else if (NetworkUtil.isNetworkAvailable(this)) {
            this.runOnUiThread(new WindowFlagRunnable(this, true, 1));
            new ResourceService().fetchFrameArt(new TemplateFrameArtCallback(this));
        }
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_all_magic_template;
    }

    /**
     * Builds one MagicFrameItem per ListFrameArt, each holding totalImage FrameData entries
     * numbered from 1. For example, linkStart "L/", rootFolder "r", folder "f", thumbFolder "t"
     * and dataFolder "d" at index 2 give the thumbnail "L/r/f/t/Theme_2.jpg" and the data file
     * "L/r/f/d/2.zip".
     */
    public final ArrayList<MagicFrameItem> buildTemplateList(FrameArtResponse value) {
        ArrayList<ListFrameArt> listFrameArts = value.getListData();
        // A null or empty source list returns an empty list, so onCreate skips setupTemplates.
        if (listFrameArts == null || listFrameArts.size() < 1) {
            return new ArrayList<>();
        }
        ArrayList<MagicFrameItem> frameItems = new ArrayList<>();
        String linkStart = value.getLinkStart() + value.getRootFolder() + "/";
        String dataFolder = value.getDataFolder() + "/";
        String thumbFolder = value.getThumbFolder() + "/";
        for (int i = 0; i < listFrameArts.size(); i++) {
            ListFrameArt frameData = listFrameArts.get(i);
            int totalFrame = frameData.getTotalImage();
            String itemTitle = frameData.getName();
            String itemFolder = frameData.getFolder();

            ArrayList<FrameData> listFrameItem = new ArrayList<>();
            // A totalImage of zero or less adds the category with no frames.
            for (int index = 1; index <= totalFrame; index++) {
                String urlThumbImage = new StringBuilder(linkStart).append(frameData.getFolder()).append("/").append(thumbFolder).append("Theme_").append(index).append(".jpg").toString();
                String urlDataFile = new StringBuilder(linkStart).append(frameData.getFolder()).append("/").append(dataFolder).append(index).append(".zip").toString();
                listFrameItem.add(new FrameData(frameData.getName(), index, urlDataFile, urlThumbImage));
            }
            frameItems.add(new MagicFrameItem(itemTitle, totalFrame, itemFolder, listFrameItem));
        }
        return frameItems;
    }

    public final void setupTemplates(ArrayList<MagicFrameItem> mList) {
        if (mList.size() == 0) {
            return;
        }
        Intent intent = getIntent();
        String frameData = intent != null ? intent.getStringExtra("DATA_FRAME_MAGIC") : null;
        MagicFrameItem magicFrameItem = frameData != null ? (MagicFrameItem) v0_2.e(MagicFrameItem.class, frameData) : null;
        // The starting category is matched by folder. It is the folder of the item read from the
        // "DATA_FRAME_MAGIC" extra when that yields an item, otherwise the first category's
        // folder.
        String title = magicFrameItem != null ? magicFrameItem.folder : mList.get(0).folder;

        int position = 0;
        // The first equal folder wins, and with no match the position stays 0. Example: folders
        // [a, b, c] with "c" requested give position 2.
        for (int i = 0; i < mList.size(); i++) {
            if (mList.get(i).folder.equals(title)) {
                position = i;
                break;
            }
        }

        titleAdapter = new MagicTitleAdapter(mList, new CallbackWrapper(this));
        titleRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        titleRecyclerView.setAdapter(titleAdapter);
        final int selectedPos = position;
        // The scroll is posted so that it runs after the title strip has its layout manager and
        // adapter.
        titleRecyclerView.post(new ScrollToPositionTask(this, position));

        ArrayList<androidx.fragment.app.Fragment> fragments = new ArrayList<>();

        for (int i = 0; i < mList.size(); i++) {
            // Null entries get no page. buildTemplateList never adds nulls, so for its lists the
            // page indices match the title indices.
            if (mList.get(i) != null) {
                MagicFrameItem item = mList.get(i);
                MagicPickerFragment frameItemFragment = new MagicPickerFragment();

                Bundle args = new Bundle();
                args.putParcelable("listData", item);
                frameItemFragment.callback = this.fragmentListener;
                frameItemFragment.setArguments(args);
                fragments.add(frameItemFragment);
            }
        }
        MagicPagerAdapter pageAdapterFrame = new MagicPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(pageAdapterFrame);
        viewPager.addOnPageChangeListener(new TemplatePageChangeListener(this));
        // The starting page selectedPos is handed to a layout listener, which applies it once the
        // pager has been laid out.
        viewPager.getViewTreeObserver().addOnGlobalLayoutListener(new ViewPagerLayoutListener(this, selectedPos));
    }
}
