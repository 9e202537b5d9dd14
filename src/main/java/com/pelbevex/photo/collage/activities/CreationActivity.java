/*
 * Lists the image files saved under Pictures/FrameArtCollage in a two-column staggered grid,
 * newest first. The list and adapter are rebuilt on every onResume so newly saved images appear.
 * onCreate finds the views that loadCreations uses, so it must run first, which the activity
 * lifecycle guarantees. A non-empty list hides the placeholder and loads a banner ad, while an
 * empty one hides the banner and shows the placeholder.
 */
package com.pelbevex.photo.collage.activities;

import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.collage.ui.ImageAdapter;
import ads.nativead.NativeAdManager;
import app.listeners.ActionClickListener;
import creation.CreationItem;
import app.callbacks.BaseCollageActivity;
import app.callbacks.MultiActionClickListener;
import app.callbacks.MultiCallback;

import com.pelbevex.photo.collage.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class CreationActivity extends BaseCollageActivity {

    public static final int DEFAULT_VALUE = 0;
    public RecyclerView recyclerView;
    public ImageAdapter adapter;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_creation;
    }

    public SwipeRefreshLayout swipeRefreshLayout;
    public LinearLayout placeholderLayout;

    public final void loadCreations() {
        List<CreationItem> listImagePath = new ArrayList<>();
        // The same list object goes to the adapter and the holder before it is filled.
        // notifyDataSetChanged below tells the adapter once filling and sorting are done.
        adapter = new ImageAdapter(this, (ArrayList) listImagePath, new CreationItemHolder(this, listImagePath));

        // There are two spans, and orientation 1 is StaggeredGridLayoutManager.VERTICAL.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, 1));
        recyclerView.setAdapter(adapter);
        String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath();
        File mediaStorageDir = new File(path, "FrameArtCollage");
        String outPutPath = "";
        // If the folder neither exists nor can be created, the path stays empty and listFiles()
        // returns null. The whole block is then skipped, leaving the placeholder and banner as
        // they were.
        if (mediaStorageDir.exists() || mediaStorageDir.mkdirs()) {
            outPutPath = mediaStorageDir.getAbsolutePath();
        }
        File file = new File(outPutPath);
        File[] files = file.listFiles();
        if (files != null) {
            for (File file1 : files) {
                // && binds tighter than ||, so the over-100-byte rule applies only to .png: a
                // 50-byte .png is skipped but a 50-byte .jpg is listed. The suffix checks are
                // case-sensitive.
                if (file1.length() > 100 && Uri.fromFile(file1).toString().endsWith(".png")
                        || Uri.fromFile(file1).toString().endsWith(".jpg")) {
                    CreationItem item = new CreationItem(file1.getAbsolutePath(), file1.lastModified());
                    listImagePath.add(item);
                }
            }
            if (listImagePath.size() > 0) {
                // Bubble sort, newest first
                if (listImagePath.size() >= 2) {
                    // Each pass moves the oldest remaining item to the end, and swapping only when
                    // strictly older keeps equal timestamps in order. Times 1, 3, 2 become 3, 1, 2
                    // and then 3, 2, 1 within the first pass.
                    for (int i = 0; i < listImagePath.size(); i++) {
                        for (int j = 1; j < (listImagePath.size() - i); j++) {
                            CreationItem previous = listImagePath.get(j - 1);
                            CreationItem current = listImagePath.get(j);
                            if (previous.lastModified < current.lastModified) {
                                listImagePath.set(j - 1, current);
                                listImagePath.set(j, previous);
                            }
                        }
                    }
                }
                placeholderLayout.setVisibility(View.GONE);
                adapter.notifyDataSetChanged();
                NativeAdManager.showAdBanner((ViewGroup) findViewById(R.id.bannerAdView), NativeAdManager.AdSize.BANNER, R.layout.loading_ads_banner, R.layout.native_admob_banner);
            } else {
                findViewById(R.id.bannerAdView).setVisibility(View.GONE);
                placeholderLayout.setVisibility(View.VISIBLE);
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        findViewById(R.id.image_view_exit).setOnClickListener(new ActionClickListener(this, 1));
        recyclerView = findViewById(R.id.recyclerViewStory);
        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        placeholderLayout = findViewById(R.id.linearLayoutPlaceHold);
        swipeRefreshLayout.setOnRefreshListener(new MultiCallback(this));
        findViewById(R.id.tvEditNow).setOnClickListener(new MultiActionClickListener(this, DEFAULT_VALUE));
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Reloading here picks up files saved while another screen was in front.
        loadCreations();
    }

    /**
     * What a tapped creation needs: this screen and the list the grid shows.
     */
    public static final class CreationItemHolder implements ImageAdapter.ItemActionListener {
        public final CreationActivity activity;
        public final List<CreationItem> items;

        public CreationItemHolder(CreationActivity activity, List<CreationItem> items) {
            this.activity = activity;
            this.items = items;
        }
    }
}
