/*
 * Full-screen dialog that layers three drip views over a background layout, with a color list and
 * a style list. The static sourceBitmap must be set and not recycled before the view is created,
 * otherwise the dialog dismisses itself. The style list comes from the JSON cached under
 * key_Pixlab when present, and otherwise from a network request whose PixlabListener writes that
 * cache and calls loadItems. Picking a color tints the views, picking a style loads its image into
 * styleDrip, and saving captures the background layout for resultListener.
 */
package app.collage.editor;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.LightingColorFilter;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ads.config.AdConfig;
import ads.nativead.InterstitialAdManager;
import ads.nativead.NativeAdManager;
import app.collage.listener.BitmapCallback;
import app.collage.ui.ColorAdapter;
import app.collage.ui.PixlabAdapter;
import app.resource.PixlabCallback;
import app.resource.PrefsStore;
import app.resource.ResourceService;
import app.collage.callback.ArtFragmentListener;
import com.pelbevex.libs.resource.api.models.pixlab.PixlabItem;
import com.pelbevex.libs.resource.api.models.pixlab.PixlabResponse;
import com.pelbevex.photo.collage.R;
import com.pelbevex.photo.collage.module.editor.PDripView;
import com.pelbevex.photo.collage.utils.DripFrameLayout;
import dispatch.DispatchAction;
import model.StyleItem;
import network.NetworkUtil;
import async.BackgroundTask;
import touch.DripTouchListener;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;

public class PixlabFragment extends BaseDialogFragment implements ArtFragmentListener, ColorAdapter.ColorSelectListener {
   /**
    * Static, so it is shared by every instance; onCreateView reads it, so it must be set before
    * the fragment is shown.
    */
   public static Bitmap sourceBitmap;
   /**
    * Source for color tinting. It starts null, and each color pick works on a copy of it.
    */
   public Bitmap bitmap = null;
   public BitmapCallback resultListener;
   public ConstraintLayout loadingView;
   public DripFrameLayout backgroundLayout;
   public PDripView colorDrip, styleDrip, backDrip;
   /**
    * Store for the style list JSON, read and written under key_Pixlab. It is created in
    * onCreateView from the listener activity.
    */
   public PrefsStore pixlabCache;
   public RecyclerView styleRecycler;
   public PixlabAdapter styleAdapter;
   /**
    * Holds every style built by loadItems. Its contents are copied into the adapter's list, so an
    * adapter position indexes the same item here.
    */
   public final ArrayList<StyleItem> items = new ArrayList<>();

   @Override
   public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      if (getDialog() != null) {
         getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
         getDialog().getWindow().setFlags(
                 WindowManager.LayoutParams.FLAG_FULLSCREEN,
                 WindowManager.LayoutParams.FLAG_FULLSCREEN
         );
      }
      View rootView = inflater.inflate(R.layout.fragment_pixlab, container, false);
      // Without a usable source bitmap the view is still inflated and returned, but the dialog is
      // dismissed right away.
      if (sourceBitmap != null && !sourceBitmap.isRecycled()) {
         AdConfig adConfig = NativeAdManager.timerObserver;
         NativeAdManager.showFunctionBanner((ViewGroup) rootView.findViewById(R.id.bannerAdView), R.layout.loading_ads_banner, R.layout.native_admob_banner);

         pixlabCache = new PrefsStore(listener);
         loadingView = (ConstraintLayout) rootView.findViewById(R.id.loadingView);
         colorDrip = (PDripView) rootView.findViewById(R.id.dripViewColor);
         styleDrip = (PDripView) rootView.findViewById(R.id.dripViewStyle);
         backDrip = (PDripView) rootView.findViewById(R.id.dripViewBack);
         backgroundLayout = (DripFrameLayout) rootView.findViewById(R.id.frameLayoutBackground);

         backDrip.setOnTouchListenerCustom(new DripTouchListener());
         rootView.findViewById(R.id.imageViewCloseSplash).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               dismissSafely();
            }
         });

         rootView.findViewById(R.id.imageViewSaveSplash).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               new CaptureTask().execute(null);
            }
         });

         RecyclerView colorRecycler = (RecyclerView) rootView.findViewById(R.id.recyclerViewColor);
         colorRecycler.setLayoutManager(new LinearLayoutManager(listener, RecyclerView.HORIZONTAL, false));
         colorRecycler.setAdapter(new ColorAdapter(this));
         colorRecycler.setVisibility(View.VISIBLE);

         styleRecycler = (RecyclerView) rootView.findViewById(R.id.recyclerViewStyle);
         styleRecycler.setLayoutManager(new LinearLayoutManager(listener, RecyclerView.HORIZONTAL, false));

         // Posted through backDrip, so it runs on the UI thread after the current work, once the
         // view is attached.
         backDrip.post(new DispatchAction(this, 3));

         // A cached value wins, and the network is not contacted when key_Pixlab holds data. With
         // no cache and no network, the list stays empty and no loading view appears.
         String cachedData = pixlabCache.get("key_Pixlab");
         if (cachedData != null) {
            // A null result from parsing leaves the style list empty.
            PixlabResponse response = (PixlabResponse) androidx.fragment.app.v0_2.e(PixlabResponse.class, cachedData);
            if (response != null) {
               loadItems(response);
            }
         } else if (NetworkUtil.isNetworkAvailable(listener)) {
            // The loading view stays up until PixlabListener reports success or an error.
            setLoading(true);
            ResourceService service = new ResourceService();
            PixlabListener pListener = new PixlabListener(this);
            service.api.getPixlab().enqueue(new PixlabCallback(pListener, service));
         }

         return rootView;
      } else {
         dismissSafely();
         return rootView;
      }
   }

   /**
    * Captures the background layout into a bitmap and delivers it. The drawing happens in
    * onPreExecute; doInBackground only passes the stored bitmap on to onPostExecute.
    */
   public final class CaptureTask extends BackgroundTask {
      public final PixlabFragment owner = PixlabFragment.this;
      private Bitmap captured;

      public CaptureTask() {
      }

      @Override
      public final void onPreExecute() {
         setLoading(false);
         backgroundLayout.setDrawingCacheEnabled(true);
         Bitmap finalBitmap;

         try {
            // The bitmap matches the layout's current size. A zero width or height makes
            // createBitmap throw, which is caught here and turns into a null result.
            finalBitmap = Bitmap.createBitmap(backgroundLayout.getWidth(), backgroundLayout.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(finalBitmap);
            backgroundLayout.draw(canvas);
         } catch (Exception ignored) {
            finalBitmap = null;
         } finally {
            // Drawing cache is switched off again whether or not the capture succeeded.
            backgroundLayout.setDrawingCacheEnabled(false);
         }

         captured = finalBitmap;
      }

      @Override
      public final Object doInBackground(Object filePath) {
         return captured;
      }

      @Override
      public final void onPostExecute(Object result) {
         Bitmap capturedBitmap = (Bitmap) result;
         // A failed capture hides the loading view and closes the dialog without calling
         // resultListener.
         if (capturedBitmap == null) {
            setLoading(false);
            dismissSafely();
         } else {
            if (resultListener != null) {
               resultListener.onBitmap(capturedBitmap);
            }

            // The interstitial is shown only after the bitmap has been delivered, and it is given
            // a DismissCallback2 built from this task.
            InterstitialAdManager.showAdWithRetry(new DismissCallback2(this), 60000);
         }
      }
   }

   @Override
   public final void onColorSelected(ColorAdapter.ColorItem colorItem) {
      int colorValue = colorItem.color;
      // A mutable copy is made so the canvas can draw into it, and this.bitmap itself is never
      // changed.
      Bitmap coloredBitmap = this.bitmap.copy(this.bitmap.getConfig(), true);
      Paint paint = new Paint();
      // The lighting filter scales each pixel's channels by the chosen color's channels, which
      // tints the copy toward that color.
      paint.setColorFilter(new LightingColorFilter(colorValue, 1));
      new Canvas(coloredBitmap).drawBitmap(coloredBitmap, 0.0F, 0.0F, paint);
      this.colorDrip.setImageBitmap(coloredBitmap);
      // The same color goes to the background layout, the color drip's background, and the style
      // drip's color filter.
      this.backgroundLayout.setBackgroundColor(colorItem.color);
      this.colorDrip.setBackgroundColor(colorItem.color);
      this.styleDrip.setColorFilter(colorItem.color);
   }

   @Override
   public final void onCancel(DialogInterface dialog) {
      // Cancelling the dialog hides any loading view that is still showing.
      setLoading(false);
   }

   @Override
   public final void onStyleSelected(int position) {
      // position must be inside items, otherwise get throws IndexOutOfBoundsException.
      String imageUrl = items.get(position).imageUrl;
      // Loading stays on until ImageLoadCallback3 reports. The image goes straight into styleDrip,
      // center-cropped and at immediate priority.
      setLoading(true);
      RequestOptions requestOptions = new RequestOptions().centerCrop()
         .priority(Priority.IMMEDIATE);

      Glide.with(listener)
         .asBitmap()
         .load(imageUrl)
         .apply(requestOptions)
         .listener(new ImageLoadCallback3(this, position))
         .into(this.styleDrip);
   }

   /**
    * Builds one StyleItem for each file number from 1 to getTotalFile, then installs a new adapter
    * filled from items. A null pixlab returns before any adapter is set, while a total of 0
    * installs an empty adapter.
    */
   public final void loadItems(PixlabResponse pixlabResponse) {
      PixlabItem pixlabItem = pixlabResponse.getPixlab();
      if (pixlabItem == null) {
         return;
      }

      for (int i = 1; i <= pixlabItem.getTotalFile(); ++i) {
         // The two URLs share startLink, rootFolder and typePhoto and differ only in their folder.
         // For i = 2 they end in thumbFolder and nameFolder respectively, each followed by "/2."
         // and typePhoto. startLink is joined to rootFolder with no separator.
         String thumbnailUrl = pixlabResponse.getStartLink() + pixlabResponse.getRootFolder() + "/" +
                 pixlabItem.getThumbFolder() + "/" + i + "." + pixlabResponse.getTypePhoto();
         String stickerUrl = pixlabResponse.getStartLink() + pixlabResponse.getRootFolder() + "/" +
                 pixlabItem.getNameFolder() + "/" + i + "." + pixlabResponse.getTypePhoto();
         pixlabItem.getNameEn();

         StyleItem item = new StyleItem(thumbnailUrl, stickerUrl);
         // items is not cleared first, so each call appends after whatever earlier calls added.
         items.add(item);
      }

      this.styleAdapter = new PixlabAdapter(listener);
      // The listener is set before the adapter is attached, so the adapter reports back to this
      // fragment.
      this.styleAdapter.listener = this;
      this.styleRecycler.setAdapter(this.styleAdapter);

      PixlabAdapter adapter = this.styleAdapter;
      ArrayList<StyleItem> itemList = adapter.items;
      // The adapter's own list is emptied and refilled from items, and then notifyDataSetChanged
      // rebinds every row.
      itemList.clear();
      itemList.addAll(items);
      adapter.notifyDataSetChanged();
   }

   public final void setLoading(boolean isLoading) {
      // Goes through runOnUiThread so that network and background callbacks can call this from any
      // thread; VisibilityRunnable applies the actual change.
      listener.runOnUiThread(new VisibilityRunnable(this, isLoading, 1));
   }
}
