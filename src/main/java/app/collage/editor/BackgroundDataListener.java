/*
 * Receives the background resource list for a BackgroundEditorFragment. It stores the list as JSON
 * under a fixed key in the fragment's loadingAdapter, then hands the same list to setupStyleList.
 * Null responses and errors are ignored.
 */
package app.collage.editor;

import com.pelbevex.libs.resource.api.models.DataResponse;
import com.pelbevex.libs.resource.api.models.GetDataListener;
import com.pelbevex.libs.resource.api.models.ResourceModel;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public final class BackgroundDataListener implements GetDataListener {
    public final BackgroundEditorFragment owner;

    public BackgroundDataListener(BackgroundEditorFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onError(String error) {
    }

    @Override
    public final void onSuccess(DataResponse data) {
        if (data == null){
            return;
        }
        ArrayList<ResourceModel> list = ResourceModel.listConvertResource(data);
        Type type = TypeToken.getParameterized(List.class, ResourceModel.class).getType();
        String json = new Gson().toJson(list, type);
        // The list is stored before it is displayed. The JSON uses the parameterized
        // List<ResourceModel> type so it can be read back with the same type.
        owner.loadingAdapter.put("key_Background", json);
        owner.setupStyleList(list);
    }
}
