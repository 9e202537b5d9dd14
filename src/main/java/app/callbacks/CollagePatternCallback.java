/*
 * Handles the outcome of a pattern list request for the collage screen. On a non-null success the
 * response is serialized to JSON and cached under "key_Patterns", then the patterns are shown and
 * loading is hidden. On error a no-connection toast is shown and loading is hidden.
 */
package app.callbacks;

import com.pelbevex.libs.resource.api.models.pattern.GetPatternListener;
import com.pelbevex.libs.resource.api.models.pattern.PatternResponse;
import com.pelbevex.photo.collage.R;
import com.pelbevex.photo.collage.activities.CollageActivity;

import app.collage.ShareUtils;
import json.GsonParser;

public final class CollagePatternCallback implements GetPatternListener {
   public final CollageActivity activity;

   public CollagePatternCallback(CollageActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onError(String message) {
      CollageActivity activity = this.activity;
      ShareUtils.showToast(activity, activity.getResources().getString(R.string.can_not_connect_internet));
      activity.hideLoading();
   }

   @Override
   public final void onSuccess(PatternResponse response) {
      // A null response is ignored, so nothing is cached or shown.
      if (response != null) {
         CollageActivity activity = this.activity;
         // Cached as a JSON string so the list can be read back without another request.
         activity.cache.put("key_Patterns", (new GsonParser()).toJson(response, PatternResponse.class));
         activity.showPatterns(response);
         activity.hideLoading();
      }
   }
}
