/*
 * Handles the sticker list request for the template screen. On a non-null success the response is
 * cached as JSON under "key_Sticker", then the stickers are shown and loading is hidden. On error
 * a no-connection toast is shown and loading is hidden.
 */
package app.callbacks;

import com.pelbevex.libs.resource.api.models.sticker.GetStickerListener;
import com.pelbevex.libs.resource.api.models.sticker.StickerResponse;
import com.pelbevex.photo.collage.R;
import com.pelbevex.photo.collage.activities.TemplateActivity;

import app.collage.ShareUtils;
import json.GsonParser;

public final class TemplateStickerCallback implements GetStickerListener {
   public final TemplateActivity activity;

   public TemplateStickerCallback(TemplateActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onError(String message) {
      TemplateActivity activity = this.activity;
      ShareUtils.showToast(activity, activity.getResources().getString(R.string.can_not_connect_internet));
      activity.hideLoading();
   }

   @Override
   public final void onSuccess(StickerResponse response) {
      // A null response is ignored, so nothing is cached or shown.
      if (response != null) {
         TemplateActivity activity = this.activity;
         activity.cache.put("key_Sticker", (new GsonParser()).toJson(response, StickerResponse.class));
         activity.showStickers(response);
         activity.hideLoading();
      }
   }
}
