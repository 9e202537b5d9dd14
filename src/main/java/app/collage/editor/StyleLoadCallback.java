/*
 * Handles the sky-style resource fetch for SegmentFragment: on success it converts the response to
 * a ResourceModel list, caches it as JSON under key_Sky and passes the same list to setupStyles.
 */
package app.collage.editor;

import fragments.SegmentFragment;

import com.pelbevex.libs.resource.api.models.DataResponse;
import com.pelbevex.libs.resource.api.models.GetDataListener;
import com.pelbevex.libs.resource.api.models.ResourceModel;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public final class StyleLoadCallback
        implements GetDataListener {
    public final SegmentFragment fragment;

    public StyleLoadCallback(SegmentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onError(String error) {

    }

    @Override
    public final void onSuccess(DataResponse data) {
        // A null response leaves both the cache and the fragment untouched.
        if (data == null) {
            return;
        }
        ArrayList<ResourceModel> listDataModel =
                ResourceModel.listConvertResource(data);
        // The explicit List<ResourceModel> type token keeps the element type in the serialized
        // form, so the cached JSON can be read back as that list type.
        fragment.localStore.put(
                "key_Sky",
                new Gson()
                        .toJson(
                                listDataModel,
                                (Type)
                                        TypeToken.getParameterized(
                                                List.class,
                                                ResourceModel.class)
                                                .getType()));
        fragment.setupStyles(listDataModel);
    }
}
