/*
 * Glide listener for an image that FrameFragment requests for one style position. On success it
 * selects that position in the style adapter. On failure it restores the adapter's previous
 * selection and shows a no-internet toast. Both paths return false, so Glide still delivers the
 * image or the error to the target.
 */
package app.collage.editor;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import app.collage.ShareUtils;
import app.collage.ui.BackgroundAdapter;
import app.base.HostActivity;
import com.pelbevex.photo.collage.R;

public final class ImageLoadCallback2 implements RequestListener<Drawable> {
    public final FrameFragment owner;

    /**
     * When true, both outcomes end the fragment's loading state; when false, the loading state is
     * left for the caller to clear.
     */
    public final boolean reloadOnFailure;

    /**
     * Adapter position that gets highlighted once the image arrives.
     */
    public final int placeholderIndex;

    public ImageLoadCallback2(FrameFragment ownerRef, boolean keepRetryOnError, int placeholderIndex) {
        owner = ownerRef;
        reloadOnFailure = keepRetryOnError;
        this.placeholderIndex = placeholderIndex;
    }

    @Override
    public final boolean onResourceReady(Drawable drawable, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        FrameFragment caller = owner;
        if (reloadOnFailure) {
            caller.setLoading(false);
        }
        caller.styleAdapter.setSelectedPosition(placeholderIndex);
        return false;
    }

    @Override
    public final boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        FrameFragment caller = owner;
        if (reloadOnFailure) {
            caller.setLoading(false);
        }
        BackgroundAdapter mDataAdapter = caller.styleAdapter;
        // Reverts the highlight to previousPosition, so the list does not show a style whose image
        // failed to load.
        mDataAdapter.setSelectedPosition(mDataAdapter.previousPosition);
        HostActivity activity = caller.listener;
        ShareUtils.showToast(activity, activity.getResources().getString(R.string.can_not_connect_internet));
        return false;
    }

}
