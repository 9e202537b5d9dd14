/*
 * Implements ActionCallback by starting CreationActivity from the main activity; it keeps no state
 * beyond that activity.
 */
package app.callbacks;

import android.content.Intent;

import com.pelbevex.photo.collage.activities.CreationActivity;
import com.pelbevex.photo.collage.activities.MainActivity;

import actions.ActionCallback;

public final class MainCreationCallback implements ActionCallback {
   public final MainActivity activity;

   public MainCreationCallback(MainActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onAction() {
      MainActivity activity = this.activity;
      Intent intent = new Intent(activity, CreationActivity.class);
      activity.startActivity(intent);
   }
}
