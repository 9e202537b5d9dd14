/*
 * Glide request listener for one background style at position index in SegmentFragment. Success
 * selects that position; failure restores the previous selection and shows a no-connection toast.
 */
package app.collage.editor;

import fragments.SegmentFragment;

import android.graphics.drawable.Drawable;

import com.pelbevex.photo.collage.R;

import app.collage.ShareUtils;
import app.collage.ui.BackgroundAdapter;
import app.base.HostActivity;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public final class ImageLoadCallback implements RequestListener<Drawable> {
	public final SegmentFragment owner;
	public final int index;

	public ImageLoadCallback(SegmentFragment owner, int index) {
		this.owner = owner;
		this.index = index;
	}

	@Override
	public final boolean onResourceReady(Drawable drawable, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
		this.owner.setLoading(false);
		// The selection moves only after the image arrives, so a failed load never highlights the
		// item.
		this.owner.styleAdapter.setSelectedPosition(this.index);
		// Returning false lets Glide still deliver the drawable to its target.
		return false;
	}

	@Override
	public final boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
		this.owner.setLoading(false);
		BackgroundAdapter adapter = owner.styleAdapter;
		adapter.setSelectedPosition(adapter.previousPosition);
		final HostActivity listener = owner.listener;
		ShareUtils.showToast(listener, listener.getResources().getString(R.string.can_not_connect_internet));
		// False here likewise leaves Glide's usual failure handling on the target in place.
		return false;
	}
}
