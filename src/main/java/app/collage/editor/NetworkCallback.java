/*
 * Handles the outcome of a frame-cache load started from a MagicFragment for one style position.
 * Both error and completion first clear the loading state. An error shows a no-connection toast,
 * but only while the host activity is non-null, not destroyed and not finishing. Completion marks
 * the stored position as selected in the style adapter, when one exists, and loads style images
 * from the returned string. Progress reports are ignored.
 */
package app.collage.editor;

import app.collage.ShareUtils;
import app.collage2.FrameCacheLoader;
import com.pelbevex.photo.collage.R;

public final class NetworkCallback implements FrameCacheLoader.LoadCallback {
    @Override
    public final void onProgress() {
    }

    @Override
    public final void onError() {
        owner.setLoading(false);
        if ((owner.listener != null) && (!owner.listener.isDestroyed()) && (!owner.listener.isFinishing())) {
            ShareUtils.showToast(owner.listener, owner.listener.getResources().getString(R.string.can_not_connect_internet));
        }
    }

    @Override
    public final void onComplete(String str) {
        owner.setLoading(false);
        if (owner.styleAdapter != null) {
            owner.styleAdapter.setSelectedPosition(position);
        }
        owner.loadStyleImages(str);
    }

    public NetworkCallback(MagicFragment owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    public final MagicFragment owner;

    public final int position;
}
