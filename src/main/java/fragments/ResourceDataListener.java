/*
 * Receives the result of a resource fetch for its fragment; both paths first end the loading
 * state. A non-null response is converted to a list, stored as JSON and then used to build the
 * styles.
 */
package fragments;

import com.google.gson.reflect.TypeToken;
import com.pelbevex.libs.resource.api.models.DataResponse;
import com.pelbevex.libs.resource.api.models.GetDataListener;
import com.pelbevex.libs.resource.api.models.ResourceModel;

import java.util.ArrayList;
import java.util.List;

import json.GsonParser;

/**
 * Handles the sky resource fetch: caches the list as JSON under "key_Sky" and fills the sky
 * screen.
 */
public final class ResourceDataListener implements GetDataListener {
    public final SegmentFragment owner;

    public ResourceDataListener(SegmentFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onError(String error) {
        // An error leaves the cache and the screen as they were.
        owner.setLoading(false);
    }

    @Override
    public final void onSuccess(DataResponse data) {
        owner.setLoading(false);
        if (data == null) {
            return;
        }
        ArrayList<ResourceModel> list = ResourceModel.listConvertResource(data);
        // The parameterized List type lets Gson read the stored text back as a list of
        // ResourceModel; it is stored before the screen is built from the same list.
        owner.localStore.put("key_Sky", new GsonParser().toJson(list,
                TypeToken.getParameterized(List.class, ResourceModel.class).getType()));
        owner.setupStyles(list);
    }
}
