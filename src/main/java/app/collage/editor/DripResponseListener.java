/*
 * Handles the drip request result for a DripFragment. An error only hides the loading indicator. A
 * non-null success hides it, stores the response as JSON under "key_Drip" in the fragment's
 * preferenceStore, and then shows it.
 */
package app.collage.editor;

import com.pelbevex.libs.resource.api.models.drip.DripResponse;
import com.pelbevex.libs.resource.api.models.drip.GetDripListener;
import json.GsonParser;

public final class DripResponseListener implements GetDripListener {

    public final DripFragment fragment;

    public DripResponseListener(DripFragment dripFragment) {
        fragment = dripFragment;
    }

    @Override
    public void onError(String str) {
        fragment.setLoading(false);
    }

    @Override
    public void onSuccess(DripResponse dripResponse) {
        // A null response returns before setLoading(false), so the loading indicator stays
        // visible.
        if (dripResponse == null) {
            return;
        }
        DripFragment dripFragment = fragment;
        dripFragment.setLoading(false);
        dripFragment.preferenceStore.putString("key_Drip", new GsonParser().toJson(dripResponse, DripResponse.class));
        dripFragment.showDripResponse(dripResponse);
    }
}
