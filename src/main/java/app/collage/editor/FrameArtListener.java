/*
 * Handles the result of a frame-art fetch for a MagicFragment. A failure shows a connectivity
 * toast and closes the fragment. A non-null response is cached as JSON under a fixed key before
 * the list is loaded.
 */
package app.collage.editor;

import com.pelbevex.libs.resource.api.models.frameart.FrameArtResponse;
import com.pelbevex.libs.resource.api.models.frameart.GetFrameArtListener;
import com.pelbevex.photo.collage.R;

import app.collage.ShareUtils;
import json.GsonParser;

public final class FrameArtListener implements GetFrameArtListener {

    public final MagicFragment fragment;

    public FrameArtListener(MagicFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onError(String msg) {
        ShareUtils.showToast(
                fragment.listener,
                fragment.listener.getResources().getString(R.string.can_not_connect_internet)
        );

        // Loading is cleared before dismissing, so the indicator does not outlive the dialog.
        fragment.setLoading(false);
        fragment.dismissSafely();
    }

    @Override
    public final void onSuccess(FrameArtResponse response) {
        // A null response returns early and leaves the loading state untouched.
        if (response == null) return;

        fragment.frameLoader.save(
                "key_Frame_Art",
                new GsonParser().toJson(response, FrameArtResponse.class)
        );

        fragment.setLoading(false);
        fragment.loadFrameArtList(response);
    }
}
