/*
 * Receives the result of the frame art request for the preview screen. A non-null success response
 * is serialised with Gson and stored under key_Frame_Art in the activity's cache, and then its
 * templates are shown. A null response is ignored, and an error shows a toast saying the app
 * cannot connect to the internet.
 */
package app.callbacks;

import com.pelbevex.libs.resource.api.models.frameart.FrameArtResponse;
import com.pelbevex.libs.resource.api.models.frameart.GetFrameArtListener;
import com.pelbevex.photo.collage.R;
import com.pelbevex.photo.collage.activities.PreviewAndShareActivity;

import app.collage.ShareUtils;

public final class FrameArtListener implements GetFrameArtListener {
    public final PreviewAndShareActivity activity;

    public FrameArtListener(PreviewAndShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onError(String s) {
        ShareUtils.showToast(activity, activity.getResources().getString(R.string.can_not_connect_internet));
    }

    @Override
    public final void onSuccess(FrameArtResponse photoFrameResponse) {
        if (photoFrameResponse == null) return;

        activity.frameArtCache.put("key_Frame_Art", new com.google.gson.Gson().toJson(photoFrameResponse, FrameArtResponse.class));
        activity.showFrameArtTemplates(photoFrameResponse);
    }
}
