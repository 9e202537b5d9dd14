/*
 * Handles the result of the pixlab style request for PixlabFragment. An error only hides the
 * loading view; a non-null response hides it, is cached as JSON, and is loaded into the style
 * list.
 */
package app.collage.editor;

import com.google.gson.Gson;

import com.pelbevex.libs.resource.api.models.pixlab.GetPixlabListener;
import com.pelbevex.libs.resource.api.models.pixlab.PixlabResponse;

public final class PixlabListener implements GetPixlabListener {
    public final PixlabFragment owner;

    public PixlabListener(PixlabFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onError(String errorMsg) {
        owner.setLoading(false);
    }

    @Override
    public final void onSuccess(PixlabResponse response) {
        if (response == null) {
            return;
        }

        owner.setLoading(false);
        Gson gsonParser = new Gson();
        // Storing the Gson JSON under key_Pixlab makes the next onCreateView read the cache
        // instead of going to the network. It is written before loadItems runs, so the data is
        // cached even if loading the list throws.
        String responseJson = gsonParser.toJson(response, PixlabResponse.class);
        owner.pixlabCache.put("key_Pixlab", responseJson);
        owner.loadItems(response);
    }
}
