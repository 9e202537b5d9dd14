/*
 * Handles the frame-art request for the template screen. Whatever the outcome, it first posts a
 * WindowFlagRunnable to the UI thread. On a non-null success the JSON is cached under
 * "key_Frame_Art" in localCache and the built template list is set up; on error a no-connection
 * toast follows.
 */
package app.callbacks;

import com.pelbevex.libs.resource.api.models.frameart.FrameArtResponse;
import com.pelbevex.libs.resource.api.models.frameart.GetFrameArtListener;
import com.pelbevex.photo.collage.R;
import com.pelbevex.photo.collage.activities.TemplateAllMagicActivity;

import app.collage.ShareUtils;
import json.GsonParser;

public final class TemplateFrameArtCallback implements GetFrameArtListener {
   public final TemplateAllMagicActivity activity;

   public TemplateFrameArtCallback(TemplateAllMagicActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onError(String message) {
      TemplateAllMagicActivity activity = this.activity;
      activity.runOnUiThread(new WindowFlagRunnable(activity, false, 1));
      ShareUtils.showToast(activity, activity.getResources().getString(R.string.can_not_connect_internet));
   }

   @Override
   public final void onSuccess(FrameArtResponse response) {
      TemplateAllMagicActivity activity = this.activity;
      // This runs before the null check, so even a null response triggers it.
      activity.runOnUiThread(new WindowFlagRunnable(activity, false, 1));
      if (response != null) {
         activity.localCache.put("key_Frame_Art", (new GsonParser()).toJson(response, FrameArtResponse.class));
         // buildTemplateList turns the response into the list that setupTemplates consumes.
         activity.setupTemplates(activity.buildTemplateList(response));
      }
   }
}
