/*
 * A photo picker that lists media-store albums in a three-column grid. The user opens an album,
 * adds up to nine photos to a footer strip, then continues to CollageActivity with their ids and
 * orientations. loadAlbums builds the albums from one query and appends a last Album whose items
 * are the album cover tiles. The adapter's items are switched between that listing and one album's
 * photos, and isAlbumList records which is shown. selectedPhotoIds, selectedOrientations and the
 * footer's child views stay in the same order and length, so one footer index identifies the
 * entries to remove.
 */
package com.pelbevex.photo.collage;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import base.BaseActivity;

import com.pelbevex.adscontrol.AdsManager;
import com.pelbevex.photo.collage.activities.MainActivity;

import common.ScreenUtils;
import config.AdConfig;

import java.util.ArrayList;
import java.util.List;

import gallery.Album;
import gallery.GalleryAdapter;
import gallery.GalleryItem;
import gallery.ThumbnailLoader;

public class GalleryActivity extends BaseActivity implements AdapterView.OnItemClickListener, View.OnClickListener {

    private Toolbar toolbar;
    private GridView photoGrid;
    private HorizontalScrollView footerScroll;
    private LinearLayout selectedContainer;
    private TextView countText;
    private GalleryAdapter gridAdapter;
    /**
     * Holds the real albums in query order, followed by one last entry whose items are the cover
     * tiles. setupGrid and navigateBack rely on that last entry.
     */
    private List<Album> albums;
    /**
     * Only meaningful while isAlbumList is false; it indexes both albums and the positions of the
     * grid's current items.
     */
    private int currentAlbumIndex;
    private boolean submitWhenReady = false;
    private boolean isAlbumList = true;
    /**
     * Read from the launching intent and passed through unchanged to the collage screen.
     */
    public boolean isScrapBook = false;

    /**
     * The two lists are indexed like the footer children; index i in each describes the same
     * picked photo.
     */
    private List<Integer> selectedPhotoIds = new ArrayList<>();
    private List<Integer> selectedOrientations = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ScreenUtils must be initialised before setupGrid reads screenWidth.
        ScreenUtils.init(this);

        // Window features must be requested before setContentView, so these calls come before the
        // layout is inflated.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);


        super.onCreate(savedInstanceState);
        Log.e("GalleryActivity", "onCreate");
        setContentView(R.layout.gallery_activity);

        Intent intent = getIntent();
        if (intent != null) {
            isScrapBook = intent.getBooleanExtra(MainActivity.EXTRA_SCRAP_BOOK, false);
        }

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // configure the action bar and its up button
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_chevron_left_black_50dp);
        }
        // The title is set on the toolbar after it becomes the action bar, and the album and
        // listing changes update it later.
        toolbar.setTitle(getResources().getString(R.string.strAlbumSelect));


        initViews();
    }

    /**
     * Open Collage Activity with given photos
     */
    private void openCollage(long[] ids, int[] orientations, boolean isScrapBook) {
        // Passes the ids as a long array and the orientations as an int array under these keys.
        // The same index in both refers to the same photo.
        Intent intent = new Intent(GalleryActivity.this, CollageActivity.class);
        intent.putExtra("photo_id_list", ids);
        intent.putExtra("photo_orientation_list", orientations);
        intent.putExtra("is_scrap_book", isScrapBook);
        startActivity(intent);

    }

    /**
     * Handles both the toolbar's up arrow and the back button:
     * - finishes this Activity when the Album listing is shown
     * - otherwise returns to the Album listing
     * This function return:
     * - true, if already in Album listing
     * - false, if back to Album listing
     */
    private boolean navigateBack() {
        if (isAlbumList) {
            finish();
            return true;
        } else {
            // The last Album holds the cover tiles, so pointing the adapter back at its items
            // restores the listing. The current selections are kept.
            gridAdapter.items = albums.get(albums.size() - 1).items;
            gridAdapter.notifyDataSetChanged();
            photoGrid.smoothScrollToPosition(0);
            isAlbumList = true;
            toolbar.setTitle(getString(R.string.strAlbumSelect));
            return false;
        }
    }

    /**
     * Pairs each id with the orientation at the same index, so both lists of the album must be the
     * same length. Empty strings and false mark these as photo tiles rather than album tiles.
     */
    private List<GalleryItem> buildAlbumPhotos(int index) {
        List<GalleryItem> result = new ArrayList<>();
        Album album = albums.get(index);

        List<Integer> ids = album.photoIds;
        List<Integer> orientations = album.orientations;

        for (int i = 0; i < ids.size(); i++) {
            result.add(new GalleryItem(this, "", "", false, ids.get(i), orientations.get(i)));
        }

        return result;
    }

    /** Find a photo's position (album_index,photo_index) by its id */
    private Point findPhotoPosition(long photoId) {
        // Scans the real albums only, skipping the last listing entry. It returns the first match
        // as (album index, item index).
        for (int i = 0; i < albums.size() - 1; i++) {
            List<GalleryItem> photos = albums.get(i).items;
            for (int i1 = 0; i1 < photos.size(); i1++) {
                if (photos.get(i1).id == photoId)
                    return new Point(i, i1);
            }
        }
        // Null means the id is in no album, and the caller then skips the count update.
        return null;
    }

    private void initViews() {
        selectedContainer = (LinearLayout) findViewById(R.id.llListImageSelect);
        LinearLayout nextButton = (LinearLayout) findViewById(R.id.llBtnNext);
        nextButton.setOnClickListener(this);
        countText = (TextView) findViewById(R.id.txtCount);
        countText.setText("(0/9)");
        footerScroll = (HorizontalScrollView) findViewById(R.id.hzFooter);
        // The banner is requested before the albums are queried and the grid is set up.
        AdsManager.getInstance().loadBanner(this, AdConfig.AD_BANNER);

        loadAlbums();
        setupGrid();
    }

    private void loadAlbums() {
        albums = new ArrayList<>();
        List<Integer> buckets = new ArrayList<>();

        doLoadAlbumsLegacy(buckets);
    }

    private void doLoadAlbumsLegacy(List<Integer> buckets) {
        Cursor cursor;

        Uri uri = android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        // Rows come back newest first, so each album's first row gives its cover photo and album
        // order follows each album's newest photo.
        String[] projection = new String[]{
                MediaStore.Images.Media._ID,
                MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
                MediaStore.Images.Media.BUCKET_ID,
                MediaStore.Images.Media._ID,
                MediaStore.Images.Media.ORIENTATION};

        cursor = this.getContentResolver()
                .query(uri, projection, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");

        // With a null cursor nothing is added, not even the listing entry.
        if (cursor != null) {
            int column_index_folder_name = cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME);
            int column_index_bucket_id = cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_ID);
            int column_index_photo_id = cursor.getColumnIndex(MediaStore.Images.Media._ID);
            int column_index_orientation = cursor.getColumnIndex(MediaStore.Images.Media.ORIENTATION);

            while (cursor.moveToNext()) {
                // A fresh Album is built for every row; when its bucket is already known it is
                // dropped in favour of the existing one.
                Album album = new Album();
                // put correct initial value
                album.bucketId = cursor.getInt(column_index_bucket_id);

                // buckets and albums grow together, so a bucket's index in buckets is its album's
                // index. For example, rows with buckets A, B, A give albums [A with 2 photos, B
                // with 1].
                if (buckets.contains(album.bucketId)) {
                    // album already known -> add the photo to it
                    album = albums.get(buckets.indexOf(album.bucketId));
                    album.photoIds.add(cursor.getInt(column_index_photo_id));
                } else {
                    // add new album's folder
                    String bucket_name = cursor.getString(column_index_folder_name);
                    buckets.add(album.bucketId);

                    album.name = bucket_name;
                    int id = cursor.getInt(column_index_photo_id);
                    album.coverPhotoId = id;
                    album.photoIds.add(id);

                    albums.add(album);
                }

                // Runs in both branches, so photoIds and orientations stay the same length.
                album.orientations.add(cursor.getInt(column_index_orientation));

            }

            // Each cover tile shows the album name and photo count, is flagged true as an album,
            // and uses the first, newest photo and its orientation.
            List<GalleryItem> repFolders = new ArrayList<>();
            for (int i = 0; i < albums.size(); i++) {
                // add new photo representing album i
                repFolders.add(new GalleryItem(
                        this,
                        albums.get(i).name,
                        "" + albums.get(i).photoIds.size(),
                        true,
                        albums.get(i).coverPhotoId,
                        albums.get(i).orientations.get(0)
                ));

            }

            // Appended after all the real albums, so listing tile i matches albums[i], which
            // onItemClick relies on.
            albums.add(new Album());
            albums.get(albums.size() - 1).items = repFolders;

            // Stops before the listing entry, which already has its items.
            for (int i = 0; i < albums.size() - 1; i++) {
                albums.get(i).items = buildAlbumPhotos(i);
            }

            cursor.close();
        }
    }

    /** Callback function from continue button at the end of selected items */
    private void proceedToNext() {
        // With nothing picked, a toast is shown; otherwise the parallel lists are copied into
        // arrays in picking order.
        int count = selectedPhotoIds.size();
        if (count == 0) {
            Toast.makeText(GalleryActivity.this, getString(R.string.strMinPhotoCount), Toast.LENGTH_SHORT).show();
        } else {
            long[] ids = new long[count];
            for (int i = 0; i < count; i++) {
                ids[i] = selectedPhotoIds.get(i);
            }

            int[] orientations = new int[count];
            for (int i = 0; i < count; i++) {
                orientations[i] = selectedOrientations.get(i);
            }

            openCollage(ids, orientations, isScrapBook);
        }
    }

    private void setupGrid() {
        // Bind Adaptor to GridView
        photoGrid = (GridView) findViewById(R.id.gridView);
        // Subtracts four 1 dp gaps and splits the rest into three columns. For example, on a 1080
        // px screen where dpToPx(1.0f) is 3, this gives 1068, and each column is 356 px.
        int grid_width = ScreenUtils.screenWidth - 4 * dpToPx(1.0f);
        int imageWidth = grid_width / 3;
        photoGrid.setNumColumns(3);
        photoGrid.setColumnWidth(imageWidth); //set Column Width of GridView
        // The grid opens on the album listing, which matches isAlbumList starting as true.
        gridAdapter = new GalleryAdapter(this, albums.get(albums.size() - 1).items, imageWidth); //start with the album listing
        photoGrid.setAdapter(gridAdapter); //Set gridAdapter to GridView
        photoGrid.setOnItemClickListener(this);
    }

    /**
     * Implementation for OnItemClickListener interface
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, final int position, long l) {
        if (isAlbumList) {
            // In the listing, position equals the album index, because tile order matches the
            // albums list.
            gridAdapter.items = albums.get(position).items;
            gridAdapter.notifyDataSetChanged();
            photoGrid.smoothScrollToPosition(0);
            isAlbumList = false;
            currentAlbumIndex = position;
            toolbar.setTitle((albums.get(position).name));
            // Setting the same adapter again resets the grid to the new item list.
            photoGrid.setAdapter(gridAdapter);
        }
        else {

            // The footer's child count is the number of photos picked; the ninth is the last one
            // allowed.
            if (selectedContainer.getChildCount() >= 9) {
                Toast.makeText(this, String.format(getString(R.string.strMaxPhotoCount), 9), Toast.LENGTH_SHORT).show();
                return;
            }

            View view1=  View.inflate(this, R.layout.gallery_footer_item, null);
            ImageView imageView = (ImageView) view1.findViewById(R.id.imgeDel);
            imageView.setOnClickListener(this);

            ImageView selectImage = (ImageView) view1.findViewById(R.id.imgSelect);
            // Grid position equals the photo's index in the album, since items were built from
            // photoIds in order.
            int id = albums.get(currentAlbumIndex).photoIds.get(position);
            Bitmap bitmap  = ThumbnailLoader.load(this, id, albums.get(currentAlbumIndex).orientations.get(position));

            // If the thumbnail cannot be loaded, the photo is not added and the count stays the
            // same.
            if (bitmap == null) {
                showMessage(getString(R.string.strImageNotAvailable));
            } else {
                selectedPhotoIds.add(id);
                selectedOrientations.add(albums.get(currentAlbumIndex).orientations.get(position));
                selectImage.setImageBitmap(bitmap);
                selectedContainer.addView(view1);
                // Delayed so the footer scrolls right after the new child has been laid out.
                footerScroll.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        footerScroll.fullScroll(HorizontalScrollView.FOCUS_RIGHT);
                    }
                }, 100);

                String s = "(" + selectedContainer.getChildCount() + "/9" + ")";
                countText.setText(s);

                // The same photo may be picked more than once, so selectedCount counts how many
                // picks it has.
                gridAdapter.items.get(position).selectedCount++;
                TextView textView = (TextView) view.findViewById(R.id.tvSelectedItemCount);
                textView.setText(gridAdapter.items.get(position).selectedCount + "");
                if (textView.getVisibility() == View.INVISIBLE)
                    textView.setVisibility(View.VISIBLE);

                if (submitWhenReady) {
                    proceedToNext();
                    submitWhenReady = false;
                }
            }
        }

    }

    /**
     * Implementation for OnClickListener interface
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.llBtnNext) {
            proceedToNext();
        } else if (view.getId() == R.id.imgeDel) {
            // The delete icon sits two levels below the footer item's root, so the root's index in
            // the footer is also the index into both lists.
            final View parent = (View) view.getParent().getParent();
            int index = ((ViewGroup)parent.getParent()).indexOfChild(parent);
            selectedContainer.removeView(parent);
            countText.setText("(" + selectedContainer.getChildCount() + "/9)");

            // With an int argument, remove deletes by position, and the removed Integer is unboxed
            // to the photo id.
            int id = selectedPhotoIds.remove(index);
            selectedOrientations.remove(index);

            Point pos = findPhotoPosition(id);
            if (pos != null) {
                GalleryItem p = albums.get(pos.x).items.get(pos.y);
                p.selectedCount--;
                int c = p.selectedCount;
                // The cell label is updated only if that album is showing, checked by list
                // identity.
                if (albums.get(pos.x).items == gridAdapter.items) {
                    int firstVisible = photoGrid.getFirstVisiblePosition();
                    // grid children are indexed relative to the first visible position
                    if (firstVisible <= pos.y && pos.y <= photoGrid.getLastVisiblePosition()
                            && photoGrid.getChildAt(pos.y - firstVisible) != null) {
                        TextView textView = photoGrid.getChildAt(pos.y - firstVisible).findViewById(R.id.tvSelectedItemCount);
                        textView.setText(String.valueOf(c));
                        if (c <= 0 && textView.getVisibility() == View.VISIBLE) {
                            textView.setVisibility(View.INVISIBLE);
                        }
                    }
                }
            }
        }
    }
    @Override
    public void onBackPressed() {
        // Back either finishes from the listing or returns to it from an album.
        navigateBack();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                // The Up arrow behaves like Back, and the event is reported as handled.
                navigateBack();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
