/*
 * Dialog that shows the photo in a GPU-rendered view and lets the user stack colour adjustments on
 * it. onCreateView wires the view, builds eleven Adjustment objects and a tool list of eleven
 * items in the same order, and gives that list to a touch listener. When the seek panel child
 * fragment reports back, AdjustChangeListener passes the Adjustment to adjustFilter, which keeps
 * selectedIndexes and selectedFilters in step and rebuilds currentFilter from them.
 * CompareTouchListener swaps between currentFilter and the neutral filterState while the compare
 * icon is held, and onCancel clears the loading state through KeepScreenOnTask.
 */
package app.collage.editor;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelbevex.photo.collage.R;

import ads.nativead.NativeAdManager;
import ads.config.AdConfig;
import app.adjust.Adjustment;
import app.adjust.BrightnessAdjustment;
import app.adjust.ContrastAdjustment;
import app.adjust.EmbossAdjustment;
import app.adjust.FilterItem;
import app.adjust.HighlightShadowAdjustment;
import app.adjust.HueAdjustment;
import app.adjust.RecyclerTouchListener;
import app.adjust.RgbAdjustment;
import app.adjust.SaturationAdjustment;
import app.adjust.SharpenAdjustment;
import app.adjust.TemperatureAdjustment;
import app.adjust.ToneCurve;
import app.adjust.VignetteAdjustment;
import app.adjust.WhiteBalanceAdjustment;
import app.callbacks.ClickDispatcher;
import app.callbacks.ShortcutClickListener;
import app.collage.listener.BitmapCallback;
import app.collage.ui.AdjustToolAdapter;
import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.GPUImageView;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageBrightnessFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

/**
 * Relies on the inherited listener field as the host activity, used both as the context for
 * drawables and adjustments and for posting work to the UI thread.
 */
public class AdjustFragment extends BaseDialogFragment {
	public static final int DEFAULT_TAB = 0;

	/**
	 * Must be set and not recycled before the view is created, or onCreateView closes the dialog.
	 */
	public Bitmap originalBitmap;
	public GPUImageView gpuImageView;
	public ConstraintLayout confirmLayout;
	public RecyclerView filterRecyclerView;
	public AdjustToolAdapter designAdapter;
	public app.adjust.AdjustFragment adjustFragment;
	public ArrayList<Adjustment> filterList;
	public ConstraintLayout loadingView;
	public BitmapCallback bitmapCallback;
	/**
	 * Starts empty, which makes the compare icon do nothing until the first adjustment is applied.
	 */
	public GPUImageFilterGroup currentFilter = new GPUImageFilterGroup(null);
	/**
	 * Brightness 0 leaves pixels unchanged, so showing this filter while comparing displays the
	 * unadjusted photo.
	 */
	public final GPUImageBrightnessFilter filterState = new GPUImageBrightnessFilter();
	/**
	 * Parallel to selectedFilters: entry i records which adjustment index produced filter i, and
	 * each index appears at most once.
	 */
	public final ArrayList<Integer> selectedIndexes = new ArrayList<>();
	public final ArrayList<GPUImageFilter> selectedFilters = new ArrayList<>();
	public final AdjustChangeListener adjustChangeListener = new AdjustChangeListener();

	/**
	 * Done (onAdjust) and reset-and-close (onAdjustmentChanged) of the seek panel both end here.
	 */
	public final class AdjustChangeListener implements app.adjust.AdjustFragment.AdjustCallback {
		public final AdjustFragment outer = AdjustFragment.this;

		public final void onAdjust(Adjustment adjustment) {
			onAdjusted(adjustment);
		}

		public final void onAdjustmentChanged(Adjustment adjustment) {
			onAdjusted(adjustment);
		}

		/**
		 * Applies the filter, brings back the confirm bar and removes the seek panel child
		 * fragment, so done and reset both leave the dialog in the same state.
		 */
		public final void onAdjusted(Adjustment adjustment) {
			adjustFilter(adjustment);
			confirmLayout.setVisibility(View.VISIBLE);
			FragmentManager fragmentManager = getChildFragmentManager();
			fragmentManager.getClass();
			FragmentTransaction transaction = fragmentManager.beginTransaction();
			transaction.remove(adjustFragment);
			transaction.commit();
		}
	}

	/**
	 * Taps on the tool list: items and filterList share positions.
	 */
	public final class ItemClickListener implements RecyclerTouchListener.LongPressCallback {
		public final ArrayList<FilterItem> items;
		public final AdjustFragment outer = AdjustFragment.this;

		public ItemClickListener(ArrayList<FilterItem> items) {
			this.items = items;
		}
	}
	/**
	 * Mode 0 makes the shared touch listener treat this object as an AdjustFragment.
	 */
	public final CompareTouchListener compareTouchListener = new CompareTouchListener(this, 0);

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Feature 1 and flag 1024 are the platform's no-title feature and full-screen flag,
		// applied only when the fragment is shown as a dialog.
		if (getDialog() != null) {
			getDialog().getWindow().requestFeature(1);
			getDialog().getWindow().setFlags(1024, 1024);
		}

		View view = inflater.inflate(R.layout.fragment_adjust, container, false);
		// Without a usable bitmap nothing below can size or render the preview, so the dialog
		// closes and the bare layout is returned with no listeners attached.
		if (originalBitmap == null || originalBitmap.isRecycled()) {
			dismissSafely();
			return view;
		}

		final AdConfig adConfig = NativeAdManager.timerObserver;
		NativeAdManager.showFunctionBanner(
				(ViewGroup) view.findViewById(R.id.bannerAdView),
				R.layout.loading_ads_banner,
				R.layout.native_admob_banner);

		view.findViewById(R.id.ivCompare).setOnTouchListener(compareTouchListener);
		view.findViewById(R.id.imageViewClose).setOnClickListener(new ClickDispatcher(this, 1));
		view.findViewById(R.id.imageViewSave).setOnClickListener(new ShortcutClickListener(this, 1));

		loadingView = view.findViewById(R.id.loadingView);
		confirmLayout = view.findViewById(R.id.constraint_layout_confirm);
		filterRecyclerView = view.findViewById(R.id.recyclerViewDesign);
		FragmentContainerView controllerView = view.findViewById(R.id.controllerFragment);
		gpuImageView = view.findViewById(R.id.gpuImageview);
		// Casting to float before dividing keeps the fraction: 1080 by 1920 gives 0.5625, where
		// integer division would give 0.
		gpuImageView.setRatio((float) originalBitmap.getWidth() / originalBitmap.getHeight());
		gpuImageView.setScaleType(GPUImage.ScaleType.CENTER_INSIDE);
		gpuImageView.setImage(originalBitmap);

		filterState.setBrightness(0.0F);

		// Built in the same order as the tool items below, so a tap at position i selects entry i
		// here; each Adjustment gets one, two or three ToneCurve entries and the activity as its
		// context.
		filterList = new ArrayList<>(Arrays.asList(
				new WhiteBalanceAdjustment(listener, new ArrayList<>(Arrays.asList(
						new ToneCurve(3600.0F, 5550.0F, 12000.0F, -50.0F, 50.0F),
						new ToneCurve(-100.0F, 0.0F, 100.0F, -50.0F, 50.0F)
				))),
				new BrightnessAdjustment(listener, new ArrayList<>(
						Collections.singletonList(new ToneCurve(-0.6F, 0.0F, 0.6F, -50.0F, 50.0F)))),
				new ContrastAdjustment(listener, new ArrayList<>(
						Collections.singletonList(new ToneCurve(0.5F, 1.0F, 1.7F, -50.0F, 50.0F)))),
				new SaturationAdjustment(listener, new ArrayList<>(
						Collections.singletonList(new ToneCurve(0.0F, 1.0F, 1.7F, -50.0F, 50.0F)))),
				new TemperatureAdjustment(listener, new ArrayList<>(
						Collections.singletonList(new ToneCurve(-0.5F, 0.0F, 1.0F, -50.0F, 50.0F)))),
				new EmbossAdjustment(listener, new ArrayList<>(
						Collections.singletonList(new ToneCurve(0.0F, 0.0F, 4.0F, 0.0F, 100.0F)))),
				new HighlightShadowAdjustment(listener, new ArrayList<>(Arrays.asList(
						new ToneCurve(1.0F, 1.0F, -0.5F, 0.0F, 100.0F),
						new ToneCurve(0.0F, 0.0F, 1.5F, 0.0F, 100.0F)
				))),
				new HueAdjustment(listener, new ArrayList<>(
						Collections.singletonList(new ToneCurve(0.0F, 0.0F, 355.0F, 0.0F, 100.0F)))),
				new RgbAdjustment(listener, new ArrayList<>(Arrays.asList(
						new ToneCurve(0.1F, 1.0F, 2.0F, -50.0F, 50.0F),
						new ToneCurve(0.1F, 1.0F, 2.0F, -50.0F, 50.0F),
						new ToneCurve(0.1F, 1.0F, 2.0F, -50.0F, 50.0F)
				))),
				new SharpenAdjustment(listener, new ArrayList<>(
						Collections.singletonList(new ToneCurve(0.0F, 0.0F, 1.5F, 0.0F, 100.0F)))),
				new VignetteAdjustment(
						listener,
						new ArrayList<>(Arrays.asList(
								new ToneCurve(0.5F, 0.5F, 0.0F, 0.0F, 100.0F),
								new ToneCurve(1.7F, 1.7F, 0.55F, 0.0F, 100.0F)
						))
				)
		));

		// Eleven items, one per filterList entry; reordering either list without the other pairs a
		// tool label with the wrong adjustment.
		designAdapter = new AdjustToolAdapter(new ArrayList<>(Arrays.asList(
				new FilterItem(AppCompatResources.getDrawable(listener, R.drawable.ic_white_balance), getResources().getString(R.string.edit_wb)),
				new FilterItem(AppCompatResources.getDrawable(listener, R.drawable.ic_brightness), getResources().getString(R.string.edit_brightness)),
				new FilterItem(AppCompatResources.getDrawable(listener, R.drawable.ic_contrast), getResources().getString(R.string.edit_contrast)),
				new FilterItem(AppCompatResources.getDrawable(listener, R.drawable.ic_saturation), getResources().getString(R.string.edit_saturation)),
				new FilterItem(AppCompatResources.getDrawable(listener, R.drawable.ic_vibrance), getResources().getString(R.string.edit_vibrance)),
				new FilterItem(AppCompatResources.getDrawable(listener, R.drawable.ic_emboss), getResources().getString(R.string.edit_emboss)),
				new FilterItem(AppCompatResources.getDrawable(listener, R.drawable.ic_shadow), getResources().getString(R.string.text_shadow)),
				new FilterItem(AppCompatResources.getDrawable(listener, R.drawable.ic_hue), getResources().getString(R.string.edit_hue)),
				new FilterItem(AppCompatResources.getDrawable(listener, R.drawable.ic_vignette), getResources().getString(R.string.edit_rgb)),
				new FilterItem(AppCompatResources.getDrawable(listener, R.drawable.ic_sharpen), getResources().getString(R.string.edit_sharpen)),
				new FilterItem(AppCompatResources.getDrawable(listener, R.drawable.ic_vignette), getResources().getString(R.string.edit_vignette))
		)));

		// Gets the adapter's own item list, so the callback resolves positions against exactly
		// what the list shows.
		RecyclerTouchListener touchListener = new RecyclerTouchListener(
				listener,
				filterRecyclerView,
				new ItemClickListener(designAdapter.items)
		);

		// Orientation 0 is horizontal and false turns off reverse layout, giving one left-to-right
		// row of tools.
		filterRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), 0, false));
		filterRecyclerView.setAdapter(designAdapter);
		filterRecyclerView.addOnItemTouchListener(touchListener);

		return view;
	}

	@Override
	public final void onCancel(DialogInterface dialog) {
		// Posts to the UI thread a task that, when the dialog still exists, clears the
		// touch-blocking window flag and hides loadingView, so a cancel during processing does not
		// leave the host window unresponsive.
		listener.runOnUiThread(new KeepScreenOnTask(this, false, 0));
	}

	/**
	 * Example: an adjustment with index 1, then one with index 2, gives selectedIndexes [1, 2];
	 * applying index 1 again replaces position 0, so the order stays [1, 2] and its filter still
	 * runs first in the group.
	 */
	public final void adjustFilter(Adjustment adjustment) {
		// Replace the filter if this adjustment was already applied, otherwise append it
		for (int i = 0; i < selectedIndexes.size(); ++i) {
			if (selectedIndexes.get(i) == adjustment.index) {
				selectedFilters.set(i, adjustment.getFilter());
				// A fresh group is built on every change and set on the view, so the preview
				// always reflects the whole current list.
				currentFilter = new GPUImageFilterGroup(selectedFilters);
				gpuImageView.setFilter(currentFilter);
				return;
			}
		}

		// A first-time adjustment goes to the end, so filters run in the order their tools were
		// first applied.
		selectedIndexes.add(adjustment.index);
		selectedFilters.add(adjustment.getFilter());
		currentFilter = new GPUImageFilterGroup(selectedFilters);
		gpuImageView.setFilter(currentFilter);
	}
}
