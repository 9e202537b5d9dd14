/*
 * Handles the frame-art template request for the main screen. On a non-null success the response
 * is cached as JSON under "key_Frame_Art" in remoteCache, then the templates are populated. On
 * error only a no-connection toast is shown, because this screen has no loading indicator to hide.
 */
package app.callbacks;

import com.pelbevex.libs.resource.api.models.frameart.FrameArtResponse;
import com.pelbevex.libs.resource.api.models.frameart.GetFrameArtListener;
import com.pelbevex.photo.collage.R;
import com.pelbevex.photo.collage.activities.MainActivity;

import app.collage.ShareUtils;
import json.GsonParser;

public final class MainFrameArtCallback implements GetFrameArtListener {
   public final MainActivity activity;

   public MainFrameArtCallback(MainActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onError(String message) {
      MainActivity activity = this.activity;
      ShareUtils.showToast(activity, activity.getResources().getString(R.string.can_not_connect_internet));
   }

   @Override
   public final void onSuccess(FrameArtResponse response) {
      // A null response leaves the cache and template list unchanged.
      if (response != null) {
         MainActivity activity = this.activity;
         activity.remoteCache.put("key_Frame_Art", (new GsonParser()).toJson(response, FrameArtResponse.class));
         activity.populateTemplates(response);
      }
   }
}
