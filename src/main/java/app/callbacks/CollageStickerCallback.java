/*
 * Handles the outcome of a sticker list request for the collage screen. On a non-null success the
 * response is cached as JSON under "key_Sticker", then the stickers are shown and loading is
 * hidden. On error a no-connection toast is shown and loading is hidden.
 */
package app.callbacks;

import com.pelbevex.libs.resource.api.models.sticker.GetStickerListener;
import com.pelbevex.libs.resource.api.models.sticker.StickerResponse;
import com.pelbevex.photo.collage.R;
import com.pelbevex.photo.collage.activities.CollageActivity;

import app.collage.ShareUtils;
import json.GsonParser;

public final class CollageStickerCallback implements GetStickerListener {
   public final CollageActivity activity;

   public CollageStickerCallback(CollageActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onError(String message) {
      CollageActivity activity = this.activity;
      ShareUtils.showToast(activity, activity.getResources().getString(R.string.can_not_connect_internet));
      activity.hideLoading();
   }

   @Override
   public final void onSuccess(StickerResponse response) {
      // A null response is ignored, so nothing is cached or shown.
      if (response != null) {
         CollageActivity activity = this.activity;
         // Stored as JSON text so the sticker list can be restored from cache later.
         activity.cache.put("key_Sticker", (new GsonParser()).toJson(response, StickerResponse.class));
         activity.showStickers(response);
         activity.hideLoading();
      }
   }
}
