/*
 * Completion handler for a style download started from MagicFragment. Success clears loading,
 * selects the captured style and loads its images from the returned string. Failure clears loading
 * and may show a no-connection toast.
 */
package app.collage.editor;

import app.base.HostActivity;
import app.collage.ShareUtils;
import app.collage2.FrameCacheLoader;
import app.collage2.FrameItem;
import com.pelbevex.photo.collage.R;

public final class CollageUploadCallback implements FrameCacheLoader.LoadCallback {
    public final MagicFragment parentFragment;
    public final FrameItem styleItem;

    public CollageUploadCallback(MagicFragment fragment, FrameItem styleItem) {
        this.parentFragment = fragment;
        this.styleItem = styleItem;
    }

    @Override
    public void onComplete(String result) {
        MagicFragment fragment = this.parentFragment;
        fragment.setLoading(false);
        // The style name comes from the FrameItem captured at construction and the index is always
        // 0; PhotoRequestCallback passes a stored index instead.
        MagicFragment.selectStyle(fragment, styleItem.name, 0);
        fragment.loadStyleImages(result);
    }

    @Override
    public void onError() {
        MagicFragment fragment = this.parentFragment;
        fragment.setLoading(false);
        // The toast needs a live host, so a null, destroyed or finishing activity gets no message,
        // but loading is still cleared.
        if (fragment.listener != null && !fragment.listener.isDestroyed() && !fragment.listener.isFinishing()) {
            HostActivity host = fragment.listener;
            ShareUtils.showToast(host, host.getResources().getString(R.string.can_not_connect_internet));
        }
    }

    @Override
    public void onProgress() {
    }
}
