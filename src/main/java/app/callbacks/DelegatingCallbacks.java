/*
 * Adapts one delegate object to many callback interfaces, and each method casts delegate to the
 * one type it expects, so an instance works only for the callbacks whose cast matches. The
 * handlers cover collage editing (rotating the selected piece, recoloring a pattern, replacing a
 * photo), billing state, grouping cursor rows into a map, and ad and consent setup for the main
 * screen. They also handle task completion and failure, and turn a messaging response bundle into
 * a token or an IOException. No state is kept besides the delegate, and every effect lands on the
 * objects it points to.
 */
package app.callbacks;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.BaseBundle;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.pelbevex.photo.collage.R;
import com.pelbevex.photo.collage.activities.CollageActivity;
import com.pelbevex.photo.collage.activities.EraseActivity;
import com.pelbevex.photo.collage.activities.MainActivity;
import com.pelbevex.photo.collage.activities.PurchaseActivity;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.ump.ConsentDebugSettings;
import com.google.android.ump.ConsentRequestParameters;

import ads.banner.BannerRunnable;
import ads.consent.ActionHandler;
import ads.consent.ConsentAdapter;
import ads.consent.ConsentGatherer;
import ads.nativead.NativeAdManager;
import app.collage.gesture.RotationGestureDetector;
import app.runnables.DispatchRunnable;
import app.collage.grid.GridCollageView;
import app.collage.listener.BitmapCallback;
import tasks.ErrorListener;
import tasks.FailureListener;
import store.CursorProcessor;
import collage.layout.PieceGroup;
import collage.picker.SelectionListener;

import java.io.IOException;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class DelegatingCallbacks
    implements
        SelectionListener,
        BitmapCallback,
        PurchasesResponseListener,
        ErrorListener,
        com.applovin.exoplayer2.c.i_2.a_2,
        CursorProcessor.CursorCallback,
        nb.a_2,
        OnCompleteListener,
        com.huawei.hmf.tasks.OnFailureListener,
        com.huawei.hmf.tasks.OnCompleteListener,
        RotationGestureDetector.OnRotationGestureListener,
        Continuation {
  public final Object delegate;

  public DelegatingCallbacks(Object delegate) {
    this.delegate = delegate;
  }

  /** Rotates the selected piece, snapping to right angles when close to one. */
  @Override
  public void onRotation(RotationGestureDetector detector) {
    GridCollageView collageView = (GridCollageView) delegate;
    // A negative selected index means nothing is selected, so the gesture is ignored.
    if (collageView.selectedPieceIndex >= 0) {
      float rotation = detector.angle;
      collageView.selectedPiece =
          ((PieceGroup) collageView.pieceGroups.get(collageView.currentGroupIndex))
              .pieces[collageView.selectedPieceIndex];
      // degrees is the piece's current rotation read from its matrix, and lastAngle holds the
      // detector angle from the previous event, so lastAngle - rotation is the step applied below.
      float degrees = collageView.getRotationDegrees(collageView.selectedPiece.matrix);
      // When the piece already sits on a right angle and the gesture has moved less than 4 degrees
      // since the last event, the piece is held still and only marked as snapped.
      if (degrees != 0.0f
              && degrees != 90.0f
              && degrees != 180.0f
              && degrees != -180.0f
              && degrees != -90.0f
          || !(Math.abs(collageView.lastAngle - rotation) < 4.0f)) {
        // Each check adds the gesture angle to degrees - lastAngle, and when that sum is within 4
        // of a right angle it replaces rotation with lastAngle plus that angle minus degrees; for
        // example degrees 87, lastAngle 10 and rotation 12 sum to 89, so rotation becomes 10 + 90
        // - 87 = 13.
        if (Math.abs(degrees - collageView.lastAngle + rotation) < 4.0f) {
          rotation = collageView.lastAngle - degrees;
          collageView.snapped = true;
        }
        if (Math.abs(90.0f - (degrees - collageView.lastAngle + rotation)) < 4.0f) {
          rotation = (collageView.lastAngle + 90.0f) - degrees;
          collageView.snapped = true;
        }
        if (Math.abs(180.0f - (degrees - collageView.lastAngle + rotation)) < 4.0f) {
          rotation = (collageView.lastAngle + 180.0f) - degrees;
          collageView.snapped = true;
        }
        if (Math.abs(-180.0f - (degrees - collageView.lastAngle + rotation)) < 4.0f) {
          rotation = (collageView.lastAngle - 180.0f) - degrees;
          collageView.snapped = true;
        }
        if (Math.abs(-90.0f - (degrees - collageView.lastAngle + rotation)) < 4.0f) {
          rotation = (collageView.lastAngle - 90.0f) - degrees;
          collageView.snapped = true;
        } else {
          collageView.snapped = false;
        }
        // The piece turns by the difference between the previous and current angle, and lastAngle
        // is updated afterwards so the next event measures from this one.
        collageView.selectedPiece.rotate(collageView.lastAngle - rotation);
        collageView.lastAngle = rotation;
        collageView.invalidate();
        collageView.requestLayout();
      } else {
        collageView.snapped = true;
      }
    }
  }

  /** Groups the metadata rows of the cursor by their event id. */
  @Override
  public Object apply(Object input) {
    // delegate is the map being filled; rows are read from the cursor's current position to its
    // end, column 0 as the key and columns 1 and 2 as the entry.
    Map<Long, Set<CursorProcessor.Entry>> result = (Map) delegate;
    Cursor data = (Cursor) input;
    while (data.moveToNext()) {
      long id = data.getLong(0);
      Set<CursorProcessor.Entry> paths = result.get(id);
      // The first row for an id creates its set and later rows with the same id add to it;
      // duplicate entries collapse according to Entry's equality.
      if (paths == null) {
        paths = new HashSet<>();
        result.put(id, paths);
      }
      paths.add(new CursorProcessor.Entry(data.getString(1), data.getString(2)));
    }
    // The result only shows through the delegate map, so the return value is null.
    return null;
  }

  @Override
  public void onSelect(int i) {
    CollageActivity collageActivity = (CollageActivity) delegate;
    // The selected value i is passed straight through as the pattern paint color.
    collageActivity.collageView.setPatternPaintColor(i);
  }

  @Override
  public void onQueryPurchasesResponse(BillingResult result, List list) {
    BillingStateListener billingStateListener = (BillingStateListener) delegate;
    // The response code in result is never read; only whether any purchase came back decides the
    // premium state.
    int purchaseSize = list.size();
    PurchaseActivity purchaseActivity = billingStateListener.activity;
    // Any returned purchase marks the user premium, hides the subscription list and hands every
    // purchase to handlePurchase.
    if (purchaseSize > 0) {
      purchaseActivity.premiumHelper.setPremium(true);
      purchaseActivity.subscriptionList.setVisibility(View.GONE);
      for (Purchase purchase : (List<Purchase>) list) {
        purchaseActivity.handlePurchase(purchase);
      }
    } else {
      // With no purchases, a runnable of kind 4 is queued on the UI thread for the listener and
      // premium is cleared.
      purchaseActivity.runOnUiThread(new DispatchRunnable(billingStateListener, 4));
      purchaseActivity.premiumHelper.setPremium(false);
    }
  }

  @Override
  public void onBitmap(Bitmap bitmap) {
    CollageActivity.PieceListener callback = (CollageActivity.PieceListener) delegate;
    // Null or recycled bitmaps are ignored, and view errors are printed and swallowed, leaving the
    // previous photo in place.
    if (bitmap != null && !bitmap.isRecycled()) {
      try {
        callback.collageActivity.collageView.setSelectedBitmap(bitmap, true);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  @Override
  public void e(Bundle bundle) {
    ((lb.a_2) delegate).a.e(bundle);
  }

  public void loadBannerAndConsent(boolean canConsent) {
    MainActivity activity = (MainActivity) delegate;
    // With consent allowed, the banner load is posted to its view and the native ad button uses
    // the normal background; otherwise only the other background is chosen.
    if (canConsent) {
      View view = (LinearLayout) activity.findViewById(R.id.bannerAdView);
      view.post(new BannerRunnable(activity, 1, view));
      if (activity.getApplicationContext() != null) {
        Context applicationContext = activity.getApplicationContext();
        NativeAdManager.buttonBackground =
            androidx.core.content.ContextCompat.getDrawable(applicationContext, R.drawable.bg_button_ads_normal);
      }
    } else if (activity.getApplicationContext() != null) {
      Context applicationContext = activity.getApplicationContext();
      NativeAdManager.buttonBackground = androidx.core.content.ContextCompat.getDrawable(applicationContext, R.drawable.bg_button_ads);
    }
    // The native ad is requested in both cases, in the same container the banner uses.
    ViewGroup group = (ViewGroup) activity.findViewById(R.id.bannerAdView);
    NativeAdManager.showNativeAd(
        group, NativeAdManager.AdSize.LARGE, R.layout.loading_ads_large, R.layout.native_admob_large);
    AdsInitializer adsInitializer = new AdsInitializer(activity, canConsent);
    ConsentGatherer.Companion companion = ConsentGatherer.Companion;
    Context applicationContext = activity.getApplicationContext();
    // Lazily create the shared consent gatherer
    ConsentGatherer gatherer = ConsentGatherer.instance;
    // The instance is read again inside the lock, so two callers racing past the first null check
    // cannot both construct a gatherer.
    if (gatherer == null) {
      synchronized (companion) {
        gatherer = ConsentGatherer.instance;
        if (gatherer == null) {
          gatherer = new ConsentGatherer(applicationContext);
          ConsentGatherer.instance = gatherer;
        }
      }
    }
    // One handler receives both outcomes of the consent update: success through ConsentAdapter and
    // failure through MultiCallback.
    ActionHandler gatheringListener = new ActionHandler(adsInitializer, 0, gatherer);
    ConsentDebugSettings settings = new ConsentDebugSettings.Builder(activity).build();
    ConsentRequestParameters parameters =
        new ConsentRequestParameters.Builder().setConsentDebugSettings(settings).build();
    ConsentAdapter successListener = new ConsentAdapter(activity, 0, gatheringListener);
    MultiCallback failureListener = new MultiCallback(gatheringListener);
    gatherer.consentInformation.requestConsentInfoUpdate(
        activity, parameters, successListener, failureListener);
    // If the stored consent state already allows ad requests, ads start now, without waiting for
    // the update callbacks.
    if (gatherer.consentInformation.canRequestAds()) {
      adsInitializer.start();
    }
  }

  @Override
  public void onComplete(Task task) {
    // Ignores the task's outcome and tries to set a null result on the delegate's b field.
    mc.g0_2.a_2 holder = (mc.g0_2.a_2) delegate;
    holder.b.trySetResult(null);
  }

  /** Segmentation finished either way: the background editor stops its loading view. */
  @Override
  public void onComplete(com.huawei.hmf.tasks.Task task) {
    ((app.collage.editor.BackgroundEditorFragment) delegate).setLoading(false);
  }

  @Override
  public void onFailure(Exception e) {
    // Any failure is reported as no person detected, whatever the exception, and the loading
    // dialog is closed.
    EraseActivity activity = (EraseActivity) delegate;
    Toast.makeText(activity.getApplicationContext(), R.string.txt_not_detect_human, Toast.LENGTH_SHORT).show();
    activity.dismissLoadingDialog();
  }

  @Override
  public void releaseOutputBuffer(com.applovin.exoplayer2.c.i_2 outputBuffer) {
    ((com.applovin.exoplayer2.i.d_2) delegate)
        .releaseOutputBuffer((com.applovin.exoplayer2.i.k_2) outputBuffer);
  }

  /** Extracts the registration token from the messaging response bundle. */
  @Override
  public Object then(Task task) throws IOException {
    // getResult rethrows an IOException from the failed task as is, and a null bundle is treated
    // as service unavailable.
    BaseBundle result = ((Task<Bundle>) task).getResult(IOException.class);
    if (result == null) {
      throw new IOException("SERVICE_NOT_AVAILABLE");
    }
    // Lookup order is registration_id, then unregistered, and whichever is found first is returned
    // as the token.
    String token = result.getString("registration_id");
    if (token == null) {
      token = result.getString("unregistered");
      if (token == null) {
        String error = result.getString("error");
        // An RST error maps to INSTANCE_ID_RESET and any other error string becomes the exception
        // message; a bundle with none of these keys is logged and reported as service unavailable.
        if ("RST".equals(error)) {
          throw new IOException("INSTANCE_ID_RESET");
        }
        if (error != null) {
          throw new IOException(error);
        }
        Log.w("FirebaseMessaging", "Unexpected response: " + result, new Throwable());
        throw new IOException("SERVICE_NOT_AVAILABLE");
      }
    }
    return token;
  }
}
