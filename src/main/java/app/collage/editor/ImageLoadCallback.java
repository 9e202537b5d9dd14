package app.collage.editor;

import fragments.SegmentFragment;

import android.graphics.drawable.Drawable;

import com.pelbevex.photo.collage.R;

import app.collage.ShareUtils;
import app.collage.ui.BackgroundAdapter;
import app.base.HostActivity;
import imagerequest.LoadListener;

/**
 * A load for style index only becomes the selection once it succeeds.
 */
public final class ImageLoadCallback implements LoadListener<Drawable> {
	public final SegmentFragment owner;
	public final int index;

	public ImageLoadCallback(SegmentFragment owner, int index) {
		this.owner = owner;
		this.index = index;
	}

	@Override
	public final void onLoaded(Object t) {
		Drawable drawable = (Drawable) t;
		this.owner.setLoading(false);
		this.owner.styleAdapter.setSelectedPosition(this.index);
	}

	@Override
	public final void onFailed() {
		this.owner.setLoading(false);
		BackgroundAdapter adapter = owner.styleAdapter;
		// On failure the selection goes back to the previous item, and a connectivity toast is
		// shown.
		adapter.setSelectedPosition(adapter.previousPosition);
		final HostActivity listener = owner.listener;
		ShareUtils.showToast(listener, listener.getResources().getString(R.string.can_not_connect_internet));
	}
}
