/*
 * Receives the sticker list from a remote request for the photo editor. On success it saves the
 * response as JSON in preferences under a fixed key and loads the stickers. On error it shows a
 * no-connection toast. Both paths dismiss the loading dialog, except a null response, which
 * returns early and leaves the dialog open.
 */
package app.callbacks;

import android.content.Context;

import com.pelbevex.libs.resource.api.models.sticker.GetStickerListener;
import com.pelbevex.libs.resource.api.models.sticker.StickerResponse;
import com.pelbevex.photo.collage.R;
import com.pelbevex.photo.collage.activities.PhotoEditorActivityApp;

import json.GsonParser;
import app.collage.ShareUtils;

public final class StickerFetchListener implements com.pelbevex.libs.resource.api.models.sticker.GetStickerListener {

    public final PhotoEditorActivityApp app;

    public StickerFetchListener(PhotoEditorActivityApp app) {
        this.app = app;
    }

    @Override
    public void onError(String errorMessage) {
        Context context = this.app;
        ShareUtils.showToast(context, context.getResources().getString(R.string.can_not_connect_internet));
        this.app.dismissLoadingDialog();
    }

    @Override
    public void onSuccess(StickerResponse response) {
        // A null response returns before dismissLoadingDialog, so the loading dialog stays open.
        if (response == null) {
            return;
        }
        PhotoEditorActivityApp owner = this.app;
        String key = "key_Sticker";
        String json = new GsonParser().toJson(response, StickerResponse.class);
        // The response is serialized with its own class and stored first; the same object is then
        // loaded into the editor.
        owner.prefsStore.put(key, json);
        owner.loadStickers(response);
        owner.dismissLoadingDialog();
    }
}
