/*
 * Receives the frame resource list: it hides the owner's loading state, caches the list as JSON
 * and passes it to setupResources.
 */
package app.collage.editor;

import com.pelbevex.libs.resource.api.models.DataResponse;
import com.pelbevex.libs.resource.api.models.GetDataListener;
import com.pelbevex.libs.resource.api.models.ResourceModel;
import com.google.gson.reflect.TypeToken;

import json.GsonParser;

import java.util.ArrayList;
import java.util.List;

public final class ResourceListCallback implements GetDataListener {
    public final FrameFragment owner;
    public final boolean updateUi;

    public ResourceListCallback(FrameFragment owner) {
        this.owner = owner;
        // This constructor always sets it to true, so a successful load always updates the frame
        // list.
        this.updateUi = true;
    }

    @Override public final void onError(String error) {
        owner.setLoading(false);
    }

    @Override public final void onSuccess(DataResponse data) {
        final FrameFragment fragment = owner;

        // Loading is hidden before the null check, so a null response still clears it.
        fragment.setLoading(false);
        if (data == null) return;

        final ArrayList<ResourceModel> list = ResourceModel.listConvertResource(data);
        // The parameterized List<ResourceModel> type lets Gson serialize each element with its
        // model type; the result is stored under key_Frame.
        fragment.cacheStore.put(
                "key_Frame",
                new GsonParser().toJson(
                        list,
                        TypeToken
                                .getParameterized(List.class, ResourceModel.class)
                                .getType()
                )
        );

        if (updateUi) {
            fragment.setupResources(list);
        }
    }
}
