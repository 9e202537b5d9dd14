/*
 * Completion handler for a MagicFragment photo download at a stored index. Success clears loading,
 * selects the fragment's restored style at that index and loads images from the returned path.
 * Failure clears loading and shows a no-connection toast only while the host activity is alive.
 */
package app.collage.editor;

import app.base.HostActivity;
import app.collage.ShareUtils;
import app.collage2.FrameCacheLoader;
import com.pelbevex.photo.collage.R;

public final class PhotoRequestCallback implements FrameCacheLoader.LoadCallback {
    public final MagicFragment parentFragment;
    public final int index;

    public PhotoRequestCallback(MagicFragment fragment, int index) {
        this.parentFragment = fragment;
        this.index = index;
    }

    @Override
    public void onComplete(String path) {
        MagicFragment fragment = this.parentFragment;
        fragment.setLoading(false);
        // The style name is read from restoredState when the callback fires, not when it is built.
        MagicFragment.selectStyle(fragment, fragment.restoredState.name, index);
        fragment.loadStyleImages(path);
    }

    @Override
    public void onError() {
        MagicFragment fragment = this.parentFragment;
        fragment.setLoading(false);
        if (fragment.listener != null && !fragment.listener.isDestroyed() && !fragment.listener.isFinishing()) {
            HostActivity host = fragment.listener;
            ShareUtils.showToast(host, host.getResources().getString(R.string.can_not_connect_internet));
        }
    }

    @Override
    public void onProgress() {
    }
}
