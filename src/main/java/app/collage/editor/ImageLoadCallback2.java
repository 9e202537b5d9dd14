package app.collage.editor;

import android.graphics.drawable.Drawable;

import app.collage.ShareUtils;
import app.collage.ui.BackgroundAdapter;
import app.base.HostActivity;
import com.pelbevex.photo.collage.R;
import request.ImageRequestListener;

public final class ImageLoadCallback2 implements ImageRequestListener<Drawable> {
    public final FrameFragment owner;

    /**
     * Despite its name, this only decides whether setLoading(false) is called, on both success and
     * failure.
     */
    public final boolean reloadOnFailure;

    public final int placeholderIndex;

    public ImageLoadCallback2(FrameFragment ownerRef, boolean keepRetryOnError, int placeholderIndex) {
        owner = ownerRef;
        reloadOnFailure = keepRetryOnError;
        this.placeholderIndex = placeholderIndex;
    }

    @Override
    public final void a(Object obj) {
        Drawable drawable = (Drawable) obj;
        FrameFragment caller = owner;
        if (reloadOnFailure) {
            caller.setLoading(false);
        }
        // Success marks placeholderIndex as selected.
        caller.styleAdapter.setSelectedPosition(placeholderIndex);
    }

    @Override
    public final void b() {
        FrameFragment caller = owner;
        if (reloadOnFailure) {
            caller.setLoading(false);
        }
        BackgroundAdapter mDataAdapter = caller.styleAdapter;
        // Failure reverts the selection to the adapter's previous position and shows the
        // no-internet message.
        mDataAdapter.setSelectedPosition(mDataAdapter.previousPosition);
        HostActivity activity = caller.listener;
        ShareUtils.showToast(activity, activity.getResources().getString(R.string.can_not_connect_internet));
    }

}
