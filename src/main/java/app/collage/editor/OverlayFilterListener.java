/*
 * Handles the overlay effect request: an error shows a connection toast and hides loading, while
 * success caches the response and loads it.
 */
package app.collage.editor;

import com.pelbevex.libs.resource.api.models.effect.EffectDataResponse;
import com.pelbevex.libs.resource.api.models.effect.GetFilterListener;
import com.pelbevex.photo.collage.R;

import app.collage.ShareUtils;
import json.GsonParser;

public final class OverlayFilterListener implements GetFilterListener {
    public final OverlayEditFragment owner;

    public OverlayFilterListener(OverlayEditFragment owner) {
        this.owner = owner;
    }

    @Override public final void onError(String error) {
        ShareUtils.showToast(owner.listener, owner.listener.getResources().getString(R.string.can_not_connect_internet));
        owner.showLoading(false);
    }

    @Override public final void onSuccess(EffectDataResponse data) {
        if (data == null) return;

        // The response is stored as JSON under key_Overlay before it is shown.
        owner.localDataStore.put(
                "key_Overlay",
                new GsonParser().toJson(data, EffectDataResponse.class)
        );

        owner.loadEffectData(data);
        owner.showLoading(false);
    }
}
