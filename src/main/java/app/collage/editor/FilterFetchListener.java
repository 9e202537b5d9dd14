/*
 * Receives the filter list request result for a FilterFragment. On error it shows a no-connection
 * toast, clears loading and dismisses the fragment if it is still added. On success it caches the
 * response as JSON under key_Filter, clears loading and builds the folders from it.
 */
package app.collage.editor;

import app.collage.ShareUtils;
import com.pelbevex.libs.resource.api.models.effect.EffectDataResponse;
import com.pelbevex.libs.resource.api.models.effect.GetFilterListener;
import com.pelbevex.photo.collage.R;
import app.base.HostActivity;
import json.GsonParser;

public final class FilterFetchListener implements GetFilterListener {

    public final FilterFragment owner;

    @Override
    public final void onError(String error) {
        HostActivity activity = owner.listener;
        ShareUtils.showToast(activity, activity.getResources().getString(R.string.can_not_connect_internet));
        owner.setLoading(false);
        // The isAdded check keeps a detached fragment from being dismissed.
        if (owner.isAdded()) {
            owner.dismissSafely();
        }
    }

    @Override
    public final void onSuccess(EffectDataResponse response) {
        // A null response returns early and leaves the loading state as it was.
        if (response == null) {
            return;
        }
        
        FilterFragment fragment = owner;
        String key = "key_Filter";
        fragment.cacheStore.put(key, new GsonParser().toJson(response, EffectDataResponse.class));
        
        owner.setLoading(false);
        owner.populateFolders(response);
    }

    public FilterFetchListener(FilterFragment owner) {
        this.owner = owner;
    }
}
