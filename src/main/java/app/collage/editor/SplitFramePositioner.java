/*
 * Load callback for one style row of MagicFragment, with the row index fixed at construction. Both
 * outcomes are posted through fragment.listener.runOnUiThread, since they touch views and adapter
 * state; onProgress does nothing.
 */
package app.collage.editor;

import app.collage.ShareUtils;
import app.collage2.FrameCacheLoader;
import com.pelbevex.photo.collage.R;

/**
 * Hears how the download of a picked frame-art style went: once extracted, its layers are loaded
 * from the folder and the row is selected; a failure clears loading and says the connection
 * failed. Runs its work on the main thread.
 */
public final class SplitFramePositioner implements FrameCacheLoader.LoadCallback {
    public final MagicFragment fragment;
    public final int position;

    public SplitFramePositioner(MagicFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void onComplete(String localPath) {
        fragment.listener.runOnUiThread(() -> {
            fragment.setLoading(false);
            // Only the old and new rows are rebound; when they are the same row it is notified
            // twice.
            int previous = fragment.styleAdapter.selectedPosition;
            fragment.styleAdapter.selectedPosition = position;
            fragment.styleAdapter.notifyItemChanged(previous);
            fragment.styleAdapter.notifyItemChanged(position);
            // Loaded after the selection changes, from the folder path the download reports.
            fragment.loadStyleImages(localPath);
        });
    }

    @Override
    public void onProgress() {
    }

    @Override
    public void onError() {
        fragment.listener.runOnUiThread(() -> {
            fragment.setLoading(false);
            // Loading is cleared on failure too, and the selection is left unchanged.
            ShareUtils.showToast(fragment.listener, fragment.listener.getResources().getString(R.string.can_not_connect_internet));
        });
    }
}
