/*
 * Receives the spiral fetch result for a WingsFragment: both outcomes clear its loading overlay. A
 * non-null response is cached as JSON under key_Spiral in spiralConfig before populateWings builds
 * the view from it, and a null one changes nothing more.
 */
package app.collage.editor;

import com.pelbevex.libs.resource.api.models.spiral.GetSpiralListener;
import com.pelbevex.libs.resource.api.models.spiral.SpiralResponse;

import json.GsonParser;

public final class SpiralFetchListener implements GetSpiralListener {
    public final WingsFragment fragment;

    public SpiralFetchListener(WingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess(SpiralResponse response) {
        WingsFragment f = fragment;
        f.setLoading(false);

        if (response == null) return;

        f.spiralConfig.put("key_Spiral", new GsonParser().toJson(response, SpiralResponse.class));
        f.populateWings(response);
    }

    @Override
    public final void onError(String errorMessage) {
        fragment.setLoading(false);
    }
}
