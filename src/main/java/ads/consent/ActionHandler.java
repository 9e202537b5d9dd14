/*
 * Routes several unrelated callbacks through one class, with `kind` and the constructor's `target`
 * and `extra` objects deciding what each callback does. onSuccess handles an image-segmentation
 * result, either for EraseActivity (kind 1) or for MagicFragment (any other kind).
 * onConsentFormResult starts ad setup once the consent form finishes, and invoke forwards its
 * argument to a static helper. then decides whether to chain a follow-up Task. Each method casts
 * `target` and `extra` to the types it expects, so the constructor arguments must match the
 * callback this instance will receive.
 */
package ads.consent;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.Toast;

import androidx.fragment.app.v0_2;

import app.callbacks.AdsInitializer;
import app.collage.editor.MagicFragment;
import app.collage.editor.FrameArtListener;
import app.collage.ShareUtils;
import app.resource.ResourceService;

import com.pelbevex.libs.resource.api.models.frameart.FrameArtResponse;
import com.pelbevex.photo.collage.R;
import com.pelbevex.photo.collage.activities.EraseActivity;
import com.applovin.exoplayer2.e0_2;
import com.applovin.exoplayer2.l.p;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentation;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentationAnalyzer;

import concurrent.InlineExecutor;

import messaging.FcmBroadcastProcessor;

import network.NetworkUtil;

import com.google.android.gms.common.util.PlatformVersion;

import app.segmentation.SegmentationResultListener;

import java.io.IOException;

public final class ActionHandler implements ConsentGatherer.ConsentGatheringListener, SegmentationResultListener, p.a_2, Continuation {
	/**
	 * Only onSuccess reads this value; the other callbacks ignore it.
	 */
	public final int        kind;
	public final Object     target;
	public final Object     extra;

	public ActionHandler( final Object target, final int kind, final Object extra ) {
		this.kind = kind;
		this.target = target;
		this.extra = extra;
	}

	@Override
	public final void onSuccess( final Object result ) {
		switch ( this.kind ) {
			 case 1: ///	EraseActivity
			 {
				 // `extra` is the analyzer that produced the result; both branches stop it after
				 // handling the result, and a null analyzer skips the stop.
				 final MLImageSegmentationAnalyzer analyzer = (MLImageSegmentationAnalyzer) this.extra;
				 MLImageSegmentation result_ = (MLImageSegmentation) result;

				 final EraseActivity this_ = (EraseActivity) this.target;
				 // A null segmentation and a segmentation with no foreground bitmap both end in
				 // the same "not detect human" toast.
				 if ( result_ != null ) {
					 final Bitmap maskBitmap = result_.getForeground();
					 if ( maskBitmap == null ) {
						 Toast.makeText( this_, this_.getResources().getString( R.string.txt_not_detect_human ), Toast.LENGTH_SHORT ).show();
					 } else {
						this_.new ForegroundTask( false ).process(maskBitmap);
					 }
				 } else {
					 Toast.makeText( this_.getApplicationContext(), R.string.txt_not_detect_human, Toast.LENGTH_SHORT ).show();
				 }
				 // The loading dialog is dismissed on every path of this branch, whether or not a
				 // person was found.
				 this_.dismissLoadingDialog();

				 if ( analyzer != null ) {
					 try {
						 // The IOException from stop is swallowed, so a failure to release the
						 // analyzer never aborts the callback.
						 analyzer.stop();
					 } catch ( IOException ignored ) {}
				 }
			 }
			 break;
			 default: {
				 final MagicFragment this_ = (MagicFragment) this.target;
				 final MLImageSegmentationAnalyzer analyzer = (MLImageSegmentationAnalyzer) this.extra;
				 MLImageSegmentation result_ = (MLImageSegmentation) result;
				// Loading is cleared first; the network fetch further down may turn it back on.
				this_.setLoading(false);
				 if (result_ != null) {
					 this_.croppedBitmap = result_.getForeground();
					 if (this_.croppedBitmap == null) {
						 Toast.makeText(this_.listener, R.string.txt_not_detect_human, Toast.LENGTH_SHORT).show();
					 } else {
						 int width = this_.croppedBitmap.getWidth();
						 int height = this_.croppedBitmap.getHeight();
						 // The mask's pixels are copied out and every nonzero pixel is counted as
						 // foreground, e.g. a 200x100 mask gives a 20,000-entry array.
						 int[] pixels = new int[width * height];
						 this_.croppedBitmap.getPixels(pixels, 0, this_.croppedBitmap.getWidth(), 0, 0, this_.croppedBitmap.getWidth(), this_.croppedBitmap.getHeight());
						 int countObject = 0;
						 for (int pixel : pixels) {
							 if (pixel != 0) {
								 countObject++;
							 }
						 }
						 // At least 10,001 nonzero pixels are needed: 12,000 crops to the person,
						 // 5,000 discards the bitmap and shows the toast.
						 if (countObject > 10000) {
							 this_.cropToPerson(this_.croppedBitmap);
							 this_.isProcessing = false;
						 } else {
							 this_.croppedBitmap = null;
							 Toast.makeText(this_.listener, this_.listener.getResources().getString(R.string.txt_not_detect_human), Toast.LENGTH_SHORT).show();
						 }

						 //  api load list frame art
						 String cacheData = this_.frameLoader.getString("key_Frame_Art");
						 // The frame art list loads whenever a foreground bitmap came back, even
						 // if it was too small to crop; cached JSON is used first, and only when
						 // the cache is empty does the network path run.
						 if (cacheData != null) {
							 FrameArtResponse data = (FrameArtResponse) v0_2.e(FrameArtResponse.class, cacheData);
							 if (data != null) {
								 this_.loadFrameArtList(data);
							 }

						 } else {
							 // With no cache and no connection, the fragment is dismissed;
							 // otherwise loading is shown and FrameArtListener receives the
							 // fetched list.
							 if (!NetworkUtil.isConnected(this_.listener)) {
								 ShareUtils.showToast(this_.listener, this_.listener.getResources().getString(R.string.can_not_connect_internet));
								 this_.dismissSafely();
							 } else {
								 this_.setLoading(true);
								 ResourceService apiService = new ResourceService();
								 apiService.fetchFrameArt(new FrameArtListener(this_));
							 }
						 }
					 }

				 } else {
					 Toast.makeText(this_.listener, R.string.txt_not_detect_human, Toast.LENGTH_SHORT).show();
				 }

				 if (analyzer != null) {
					 try {
						 analyzer.stop();
					 } catch (IOException ignored) {}
				 }
			 }
		}
	}

	public final void onConsentFormResult(FormError formError) {
		final AdsInitializer listener = (AdsInitializer) this.target;
		final ConsentGatherer googleMobileAdsConsentManager = (ConsentGatherer) this.extra;

		// Both casts are checked here, so a null target or extra throws before any consent logic
		// runs.
		kotlin.jvm.internal.Intrinsics.checkNotNull( listener, "$listener" );
		kotlin.jvm.internal.Intrinsics.checkNotNull( googleMobileAdsConsentManager, "$googleMobileAdsConsentManager" );

		// A form error still starts ads, so a failing form never blocks setup; without an error,
		// start runs only when consent information allows ad requests.
		if (formError != null) listener.start();
		else {
			final ConsentInformation consentInformation = googleMobileAdsConsentManager.consentInformation;
			if (consentInformation.canRequestAds()) listener.start();
			consentInformation.getPrivacyOptionsRequirementStatus();
		}
	}

	@Override
	public final void invoke( final Object result ) {
		final com.applovin.exoplayer2.a.b_2.a_2 this_ = (com.applovin.exoplayer2.a.b_2.a_2) this.target;
		final String action = (String) this.extra;
		// The callback's argument is the listener, and it is passed through together with the
		// stored target and action string.
		final com.applovin.exoplayer2.a.b_2 listener = (com.applovin.exoplayer2.a.b_2) result;
		com.applovin.exoplayer2.a.a_2.c( this_, action, listener );
	}

	@Override
	public final Object then( final Task task ) {
		final Context context = (Context) this.target;
		final Intent data = (Intent) this.extra;

		// The Task's result is only read on Android O and later, and Task.getResult throws if the
		// task failed. A result of 402 swaps in a new task from FcmBroadcastProcessor; anything
		// else returns the original task unchanged.
		if (PlatformVersion.isAtLeastO()) {
			final int reason = ((Integer) task.getResult()).intValue();
			if (reason == 402) {
				return FcmBroadcastProcessor.bindToMessagingService(context, data).continueWith(new InlineExecutor(2), new e0_2(6));
			}
		}

		return task;
	}
}
