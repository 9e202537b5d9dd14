/*
 * Result handler for loading a background bitmap at one adapter position in DripFragment. Success
 * moves the background adapter's selection to that position. Failure restores the previous
 * selection and shows a no-connection toast. Either way loading is cleared first, and only rows
 * with a real index (not -1) are refreshed.
 */
package app.collage.editor;

import android.graphics.Bitmap;

import app.base.HostActivity;
import app.collage.ShareUtils;
import app.collage.ui.BackgroundAdapter2;
import loading.LoadCallback;
import com.pelbevex.photo.collage.R;

public final class ItemSwapCallback implements LoadCallback<Bitmap> {
    public final DripFragment fragment;
    public final int position;

    public ItemSwapCallback(DripFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void onSuccess(Bitmap result) {
        DripFragment fragment = this.fragment;
        fragment.setLoading(false);

        BackgroundAdapter2 adapter = fragment.backgroundAdapter;
        int oldIndex = adapter.selectedIndex;
        // The old selection is kept in lastIndex so that a later failure can swap back to it.
        adapter.lastIndex = oldIndex;
        adapter.selectedIndex = position;

        if (oldIndex != -1) {
            adapter.notifyItemChanged(oldIndex);
        }
        int newIndex = adapter.selectedIndex;
        if (newIndex != -1) {
            adapter.notifyItemChanged(newIndex);
        }
    }

    @Override
    public void onFailure() {
        DripFragment fragment = this.fragment;
        fragment.setLoading(false);

        BackgroundAdapter2 adapter = fragment.backgroundAdapter;
        // Swaps lastIndex and selectedIndex. With lastIndex 2 and selectedIndex 5, the selection
        // returns to 2, lastIndex becomes 5, and rows 5 and 2 are refreshed.
        int oldSelected = adapter.lastIndex;
        int oldIndex = adapter.selectedIndex;
        adapter.lastIndex = oldIndex;
        adapter.selectedIndex = oldSelected;

        if (oldIndex != -1) {
            adapter.notifyItemChanged(oldIndex);
        }
        int newIndex = adapter.selectedIndex;
        if (newIndex != -1) {
            adapter.notifyItemChanged(newIndex);
        }

        HostActivity host = fragment.listener;
        ShareUtils.showToast(host, host.getResources().getString(R.string.can_not_connect_internet));
    }
}
